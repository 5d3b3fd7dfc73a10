/*
 * Supplies the single preference fragment for this activity, showing the web view preference
 * screen.
 */
package de.lorlevo.app.webviews;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BasePreferenceFragment;
import unnamed.SingleFragmentActivity;
import unnamed.WebViewSettingsFragment;

/** Displays and manages the web view preferences. */
public class WebViewSettingsActivity extends SingleFragmentActivity {

	@Override public final BasePreferenceFragment createFragment() {
		WebViewSettingsFragment fragment = (WebViewSettingsFragment)
				getSupportFragmentManager().findFragmentByTag(WebViewSettingsFragment.class.getName());
		// An existing fragment found by its class-name tag is reused, so a recreated activity does
		// not add a second copy; commitAllowingStateLoss keeps the commit from throwing after
		// state is saved.
		if (fragment == null) { fragment = new WebViewSettingsFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(2131297303, fragment, WebViewSettingsFragment.class.getName());
			transaction.commitAllowingStateLoss();
		}
		Bundle bundle = new Bundle(1);
		// PreferenceFragmentCompat reads this argument to choose which preference screen it shows
		// as its root.
		bundle.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", "web_view_preference_key");
		fragment.setArguments(bundle);
		return fragment;
	}

}
