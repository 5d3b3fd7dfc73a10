/*
 * Labels each tab of the help pager with its position plus one, so the tab at position 0 reads "1"
 * and the tab at position 4 reads "5".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab texts of the help pager: kind 0 numbers the tabs from 1.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(Integer.toString(position + 1));
    }
}
