/*
 * A Robolectric test that starts the app as the launcher would and checks the first screen, tab
 * switching and the About dialog. A local AppServer runs once for the whole class, with its URL
 * set under Internet.SERVER_PROPERTY, and after each test the static WordDatabase is closed and
 * cleared. print and collectTexts write the visible texts to standard output in depth-first view
 * order.
 */
package de.lorlevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as Android does it: App from the manifest, then the LAUNCHER activity, with the
 * server stand-in running. Prints what the screen shows (this is the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    /** The process ends: the next test's App copies and opens its own database. */
    @After
    public void endProcess()
    {
        // database is static and outlives the activity, so without this the next test would reuse
        // this test's open database.
        if (unnamed.WordDatabase.database != null) unnamed.WordDatabase.database.close();
        unnamed.WordDatabase.database = null;
    }

    /**
     * Shared by every test of the class: started once before them and stopped after them.
     */
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 lets the server take any free port, and url() reports the one it got.
        server = AppServer.start(0);
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer()
    {
        // The property is cleared before the server stops, so later test classes do not use its
        // address.
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void startsOnTheStoredTabAndSwitchesTabs() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);

        // The launch intent names the activity the manifest marks as LAUNCHER; the cast to
        // MainActivity fails if that is another class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and makes it visible.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        List<String> texts = new ArrayList<>();

        // The word list loads in the background: wait for its rows (two seconds at most).
        for (int i = 0; i < 40 && texts.size() < 3; i++)
        {
            // 40 rounds of 50 ms make the limit; each round idles the main looper so posted
            // results reach the views, and the loop ends once three texts are found.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.findViewById(R.id.frameNavigation), texts);
        }

        print(activity);

        BottomNavigationView navigation = activity.bottomNavigation;
        // On a fresh start Browse is expected as the selected tab, and size() counts all six menu
        // items, hidden ones included.
        assertEquals(R.id.bottomNavigationBrowse, navigation.getSelectedItemId());
        assertEquals(6, navigation.getMenu().size());

        // Selecting Collections must store its index 1 under nav_item and show the
        // CollectionsFragment, which is found by its class name used as tag.
        navigation.setSelectedItemId(R.id.bottomNavigationCollections);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("nav_item", -1));
        assertEquals(R.id.bottomNavigationCollections, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(unnamed.CollectionsFragment.class.getName()).isVisible());

        // performIdentifierAction runs the toolbar item's handler as a tap would; the dialog read
        // next is the most recently shown one.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menuAbout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("v7.1.17 words (482)", ((TextView) about.findViewById(R.id.ver)).getText().toString());
        assertEquals("v20_fts.db", ((TextView) about.findViewById(R.id.db)).getText().toString());
    }

    /**
     * Toolbar title, the bottom navigation items that are shown, and the other visible texts.
     */
    static void print (MainActivity activity)
    {
        System.out.println("Toolbar: " + activity.toolbar.getTitle());
        Menu items = activity.bottomNavigation.getMenu();
        List<String> tabs = new ArrayList<>();

        for (int i = 0; i < items.size(); i++)
        {
            MenuItem item = items.getItem(i);
            // Hidden items are left out, and the checked one is shown in brackets, as "[title]".
            if (item.isVisible()) tabs.add((item.isChecked() ? "[" + item.getTitle() + "]" : item.getTitle().toString()));
        }

        System.out.println("Bottom navigation: " + String.join(" | ", tabs));
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.frameNavigation), texts);
        System.out.println("Screen: " + String.join(" / ", texts));
    }

    static void collectTexts (View view, List<String> texts)
    {
        // A view that is not VISIBLE is skipped together with all its children, and empty texts
        // are not collected.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
        {
            // Children are visited in index order, so texts come out depth first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
