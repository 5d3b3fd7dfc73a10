/*
 * Starts MainActivity, fires four options menu items through the toolbar menu one after another,
 * and checks that each launches the expected activity class. It then builds that screen from the
 * launched intent and checks that the screen has not closed itself. After the test the static
 * database handle is closed and nulled so the next test starts fresh.
 */
package de.lorlevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import de.lorlevo.app.configurations.SettingsActivity;
import de.lorlevo.app.help.HelpActivity;
import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.users.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The options menu items that open a screen: each opens its activity, which starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
    /** The process ends: the next test's App copies and opens its own database. */
    @After
    public void endProcess()
    {
        if (unnamed.WordDatabase.database != null) unnamed.WordDatabase.database.close();
        unnamed.WordDatabase.database = null;
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items and screens are parallel arrays: index i pairs a menu id with the class it must
        // start.
        int[] items = {R.id.menuSettings, R.id.menuHelp, R.id.menuPurchase, R.id.menuComments};
        Class<?>[] screens = {SettingsActivity.class, HelpActivity.class, PurchaseActivity.class, UserActivity.class};

        for (int i = 0; i < items.length; i++)
        {
            activity.toolbar.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A screen started through the application context is not queued on the activity, so
            // the application's queue is checked as well.
            if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());

            // Building the screen from the very intent exercises its start-up with the extras the
            // menu supplied; isFinishing false means it stayed open.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
        }
    }
}
