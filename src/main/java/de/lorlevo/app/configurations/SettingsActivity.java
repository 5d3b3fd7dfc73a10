/*
 * Supplies the main settings preference fragment. It reuses one already registered under its
 * class-name tag, and otherwise adds a fresh one in a transaction that is committed even after
 * state has been saved.
 */
package de.lorlevo.app.configurations;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BasePreferenceFragment;
import unnamed.SettingsPreferenceFragment;
import unnamed.SingleFragmentActivity;

public class SettingsActivity extends SingleFragmentActivity {

    @Override
    public final BasePreferenceFragment createFragment() {
        // Check to see if we have retained the custom fragment.
        SettingsPreferenceFragment prefFragment = (SettingsPreferenceFragment) getSupportFragmentManager()
                .findFragmentByTag(SettingsPreferenceFragment.class.getName());
        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // copy.
        if (prefFragment == null) {
            prefFragment = new SettingsPreferenceFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(2131297303, prefFragment, SettingsPreferenceFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
        return prefFragment;
    }
}
