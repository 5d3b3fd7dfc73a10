/*
 * When the current bottom navigation item is tapped again, maps its menu item id to its tab and
 * selects that tab again in the app view model. This is the same call the selection listener
 * makes, so the app view model decides what a repeated selection does.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import de.lorlevo.app.MainActivity;

/**
 * Kind 12: a tap on the bottom navigation item that is already selected selects it again, which
 * posts the tab's second function.
 */
public final class NavItemReselectedListener implements NavigationBarView.OnItemReselectedListener {
    public final int kind;
    public final MainActivity activity;

    public NavItemReselectedListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        activity.appViewModel.selectNavItem(MainActivity.navItemOf(item.getItemId()));
    }
}
