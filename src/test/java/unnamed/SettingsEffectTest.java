/*
 * Starts MainActivity from the launcher intent under Robolectric against a local AppServer and
 * checks that settings changed in SettingsActivity show on the main screen. Tests open Settings
 * from the toolbar or the translator sheet and build SettingsActivity from the intent the main
 * screen started. They change preferences, then go back, replaying the main screen's lifecycle and
 * result by hand and waiting for the browse list to load again. After each test the database is
 * closed and cleared and night mode reset, so each start acts like a new process; the dark theme
 * test also does this midway to restart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.App;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.configurations.SettingsActivity;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings take effect, from a fresh install: every settings file's defaults at the start, a
 * change in Settings on the open screen and tabs, the toolbar title, the dark theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEffectTest {

    static AppServer server;
    /**
     * Kept to drive the main screen's lifecycle while Settings covers it and on its return.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    /** As in a new process: the database is copied and opened again, the night mode unset. */
    @After
    public void endProcess() {
        // Closed only when open, then cleared, so the next start copies and opens the database
        // again.
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
        // Night mode is static AppCompat state; resetting it keeps dark_theme from carrying into
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Built from the launch intent so the activity starts as it would from the launcher.
        controller = Robolectric.buildActivity(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        waitLoaded();
    }

    void waitLoaded() {
        BrowseFragment browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
        // Polls up to 500 times with 10 ms sleeps, about five seconds; Boolean.TRUE.equals treats
        // a null value as not yet loaded. When time runs out it goes on without failing.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(browse.searchViewModel.loaded.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    WordViewHolder firstRow() {
        RecyclerView list = ((BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName())).wordList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return (WordViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** Opens Settings from the menu; the main screen stops while they are shown. */
    PreferenceFragmentCompat openSettings() {
        activity.toolbar.getMenu().performIdentifierAction(R.id.menuSettings, 0);
        return settingsShown();
    }

    /** The Settings just opened; the main screen stops while they are shown. */
    PreferenceFragmentCompat settingsShown() {
        // The menu action only records the intent; the test builds Settings from it itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Pausing and stopping first mirrors Settings covering the main screen, so restart and
        // resume in back run the screen's real return path.
        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag(SettingsPreferenceFragment.class.getName());
    }

    /** Back from Settings to the main screen, which gets their result. */
    void back(PreferenceFragmentCompat settings) {
        settings.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        controller.restart();
        // Delivers a cancelled result with no data, matched to the request that started
        // SettingsActivity.
        shadowOf(activity).receiveResult(new Intent(activity, SettingsActivity.class), Activity.RESULT_CANCELED, null);
        controller.resume();
        // After resuming, the browse list may reload, so the test waits for it before reading
        // rows.
        waitLoaded();
    }

    @Test
    public void defaultsChangesAndTitleFollowTheSettings() {
        start();
        // a fresh install's first row shows its translation (the word info defaults of settings_pro12)
        WordViewHolder row = firstRow();
        assertEquals(View.VISIBLE, row.translationFullText.getVisibility());
        assertFalse(row.translationFullText.getText().toString().isEmpty());
        assertEquals("Browse", activity.toolbar.getTitle().toString());

        // Settings: Chat off, Translation unticked in the word info
        PreferenceFragmentCompat settings = openSettings();
        settings.findPreference("chat_button").performClick();
        // Opens the word info dialog, which the next lines read from the latest shown dialog.
        settings.findPreference("word_info8").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog wordInfo = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the dialog's list is Translation; clicking it unticks it before the
        // positive button saves.
        wordInfo.getListView().performItemClick(null, 1, 1); // "Translation"
        wordInfo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back(settings);

        // back on the open list and tabs
        row = firstRow();
        // assertNotEquals accepts both gone and invisible.
        assertNotEquals(View.VISIBLE, row.translationFullText.getVisibility());
        assertFalse(activity.bottomNavigation.getMenu().findItem(R.id.bottomNavigationChat).isVisible());

        // the title follows a tapped tab
        activity.bottomNavigation.findViewById(R.id.bottomNavigationGames).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Games", activity.toolbar.getTitle().toString());
    }

    @Test
    public void translatorSettingsButtonChangeShowsOnTheTranslator() {
        start();
        activity.bottomNavigation.findViewById(R.id.bottomNavigationTranslator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TranslatorFragment translator = (TranslatorFragment) activity.getSupportFragmentManager().findFragmentByTag(TranslatorFragment.class.getName());
        // the translators sheet's settings button, then another translation language
        translator.swapButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.translator_dialog_settings).performClick();
        PreferenceFragmentCompat settings = settingsShown();
        ListPreference language = settings.findPreference("translation_language");
        language.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, language.findIndexOfValue("fr"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        back(settings);
        // the source flag shows the new language
        assertEquals(WordDisplayUtils.getLanguageFlagId("fr"), shadowOf(translator.sourceButton.getIcon()).getCreatedFromResId());
    }

    @Test
    public void darkThemeTakesEffectAtTheNextStart() throws Exception {
        start();
        PreferenceFragmentCompat settings = openSettings();
        // Toggles dark_theme; the check below expects it to apply only at the next start.
        settings.findPreference("dark_theme").performClick();
        back(settings);
        // the next process start
        controller.pause().stop().destroy();
        endProcess();
        // A new process holds no activity that earlier tests left open (AppCompat would recreate them).
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        start();
        // Masking uiMode keeps only the night bits, which must say night.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
