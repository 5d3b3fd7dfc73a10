package de.lorlevo.app.tools;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import common.BaseSettingsActivity;
import common.SettingsFragment;
import common.WebViewSettingsFragment;

/** Displays and manages the web view preferences. */
public class WebViewSettingsActivity extends BaseSettingsActivity {

	@Override public final SettingsFragment createContentFragment() {
		// A fragment already attached under its class-name tag is reused, so it is added only
		// once.
		WebViewSettingsFragment fragment = (WebViewSettingsFragment)
				O.h().findFragmentByTag(WebViewSettingsFragment.class.getName());
		if (fragment == null) { fragment = new WebViewSettingsFragment();
			FragmentManager fm = O.h();
			BackStackRecord transaction = new BackStackRecord(fm);
			transaction.i(android.R.id.content, fragment, WebViewSettingsFragment.class.getName());
			transaction.d(true);
		}
		// The preference root goes into the fragment arguments for both a new fragment and a
		// reused one.
		Bundle bundle = new Bundle(1);
		bundle.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", "web_view_preference_key");
		fragment.X(bundle);
		return fragment;
	}

}
