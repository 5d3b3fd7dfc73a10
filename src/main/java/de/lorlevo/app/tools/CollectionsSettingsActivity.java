/*
 * createFragment reuses the CollectionsFragment found under its class-name tag, or adds a new one
 * under that tag into android.R.id.content. It then hands the fragment a bundle whose androidx
 * PREFERENCE_ROOT key is "collections_preference_key" before returning it.
 */
package de.lorlevo.app.tools;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import common.BaseSettingsActivity;
import common.CollectionsFragment;
import common.SettingsFragment;

import f8.c_2;

public class CollectionsSettingsActivity extends BaseSettingsActivity {
	
	
	@Override
	public final SettingsFragment createFragment() { // finds or creates fragment
		c_2 fragments = O;
		// Adding with the same tag below is what lets this lookup find the fragment next time.
		CollectionsFragment fragment = (CollectionsFragment) fragments.h().C(CollectionsFragment.class.getName());
		if (fragment == null) {
			fragment = new CollectionsFragment();
			FragmentManager fm = fragments.h();
			a_2 transaction = new a_2(fm);
			transaction.i(android.R.id.content, fragment, CollectionsFragment.class.getName());
			transaction.d(true);
		}
		Bundle bundle = new Bundle(1);
		bundle.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
				"collections_preference_key");
		fragment.X(bundle);
		return fragment;
	}
}
