/*
 * Maps the tapped menu item id to its tab through MainActivity.navItemOf and passes the tab to the
 * app view model.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import de.lorlevo.app.MainActivity;

/**
 * A tap on a bottom navigation item selects its tab in the app view model, which stores it.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.appViewModel.selectNavItem(MainActivity.navItemOf(item.getItemId()));
        // Returning true lets the navigation bar show the tapped item as selected.
        return true;
    }
}
