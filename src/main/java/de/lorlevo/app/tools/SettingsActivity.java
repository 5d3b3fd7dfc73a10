/*
 * Supplies the settings screen's preference fragment. It reuses the instance the fragment manager
 * already holds under the class-name tag, and otherwise adds a new one over the activity content.
 */
package de.lorlevo.app.tools;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import core.BaseSettingsActivity;
import core.PreferenceFragment;
import core.SettingsFragment;

public class SettingsActivity extends BaseSettingsActivity
{
	@Override
	public final PreferenceFragment createPreferenceFragment()
	{
		// The tag lookup finds a fragment the system restored after re-creation, so a second copy
		// is not stacked on top of it.
		SettingsFragment fragment = (SettingsFragment)contextHelper.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName());
		if(fragment == null)
		{
			fragment = new SettingsFragment();
			FragmentManager fragmentManager = contextHelper.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(android.R.id.content, fragment, SettingsFragment.class.getName());
			// commitAllowingStateLoss lets the add go through even after state was saved. The
			// commit only schedules the add, so the returned fragment may not be attached yet.
			transaction.commitAllowingStateLoss();
		}
		return fragment;
	}
}
