/*
 * Supplies the single preference fragment for the collections screen. createFragment reuses a
 * fragment already registered under its class-name tag and adds a new one only when none is found.
 * In both cases it sets arguments that open the screen at the "collections_preference_key" root.
 */
package de.lorlevo.app.configurations;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BasePreferenceFragment;
import unnamed.CollectionsPreferenceFragment;
import unnamed.SingleFragmentActivity;

public class CollectionsSettingsActivity extends SingleFragmentActivity {

    @Override
    public final BasePreferenceFragment createFragment() {
        // Restore custom fragment
        CollectionsPreferenceFragment prefFragment = (CollectionsPreferenceFragment) getSupportFragmentManager()
                .findFragmentByTag(CollectionsPreferenceFragment.class.getName());
        // A fragment found by tag is reused, so a recreated activity does not get a second copy
        // added.
        if (prefFragment == null) {
            prefFragment = new CollectionsPreferenceFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(2131297303, prefFragment, CollectionsPreferenceFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }

        // Select preference with given key
        Bundle args = new Bundle(1);
        // The root key is stored under the argument name PreferenceFragmentCompat reads to pick
        // its root preference screen.
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", "collections_preference_key");
        prefFragment.setArguments(args);

        return prefFragment;
    }


}
