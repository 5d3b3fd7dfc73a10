/*
 * Drives the Browse tab of MainActivity through Robolectric. Each test starts the activity with
 * Browse as the saved navigation item, offline and with the top purchase stored as bought, then
 * waits for the search view model to report a loaded page. The tests then act through the
 * fragment's widgets and the app's listener classes. The helpers share the activity and fragment
 * fields: settle() runs queued main-thread work, waitLoaded() polls the loaded flag, and layout()
 * measures a list so that its rows are bound. An AppServer runs for the class to answer the one
 * online search.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchOverview;
import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.time.Duration;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The jobs of the Browse tab, each from the app's start (MainActivity with Browse selected), on
 * the bundled sample words (24, a page is 15), offline (the offline_mode preference) with the
 * paid licence set by the test unless a job needs the free version. The server stand-in runs for
 * the one job done online.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabTest {

    Context context;
    MainActivity activity;
    BrowseFragment browse;
    /**
     * Shared by the whole class; only the online search test sends requests to it.
     */
    static AppServer server;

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

    @Before
    public void startOnBrowse() {
        context = RuntimeEnvironment.getApplication();
        // offline_mode keeps searches on the bundled database, and nav_item makes the activity
        // open on Browse.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("offline_mode", true)
                .putInt("nav_item", NavItemType.BROWSE.getValue())
                .apply();
        AppPreferences.addWordInfo("translation");
        AppPreferences.setTranslationLanguage("en");
        // State 1 on the top product is the bought state that AppSettingsTest shows unlocking it.
        AppSettings.preferences = context.getSharedPreferences("de.lorlevo.app.payments", Context.MODE_PRIVATE);
        AppSettings.preferences.edit().putInt("de.lorlevo.app.top", 1).apply();
        // Starting last means the activity reads every setting above.
        start();
    }

    /** As in a new process, the next App start copies the bundled database, opens it and sets up speech. */
    @After
    public void endProcess() {
        WordDatabase.database = null;
        UiUtils.ttsAvailable = false;
    }

    void start() {
        // setup() takes the activity through create, start and resume; settle() then runs the
        // posted fragment work, so the Browse fragment can be found by its class name as tag.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
        waitLoaded();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the background load published its page and the list is bound. */
    void waitLoaded() {
        // Loads run off the main thread, so each round runs queued main-thread work and then
        // sleeps 10 ms. At most 500 rounds give the load about five seconds before the assertion
        // reports a list that never loaded.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(browse.searchViewModel.loaded.getValue()); i++) {
            settle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        settle();
        assertTrue("list loaded", Boolean.TRUE.equals(browse.searchViewModel.loaded.getValue()));
    }

    List<Word> words() {
        // The word rows the adapter is showing; the cast is unchecked.
        return (List<Word>) browse.wordAdapter.words;
    }

    void search(String text) {
        browse.searchInput.setText(text);
        // Sends the keyboard's search action as a user would, which starts a new load.
        browse.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitLoaded();
    }

    WordViewHolder firstRow() {
        RecyclerView list = browse.wordList;
        // Rows are bound only after a layout, and 1920 px of height is enough for the first row to
        // be bound.
        layout(list, 1920);
        return (WordViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    static void layout(RecyclerView list, int height) {
        // Exact measure specs give the list a fixed 1080-px-wide box, since no window lays it out
        // in the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        settle();
    }

    @Test
    public void openBrowseShowsWordRowsAndPullToRefreshReloads() {
        assertFalse(words().isEmpty());
        assertEquals(words().get(0).getWord(), firstRow().mainText.getText().toString());
        // Calls the refresh handler directly rather than swiping the list, then waits for the
        // reload.
        new ItemEventHandler(browse, 5).onRefresh();
        waitLoaded();
        assertFalse(words().isEmpty());
    }

    @Test
    public void germanSearchPutsExactHitFirstAndShowsActionRow() {
        // "bande": a form of Band (volume), then a form prefix of Band (ribbon)
        search("bande");
        // "bande" gives two hits, with the exact form hit (FEQ or FEQX) first. Position 2, just
        // past the two words, has view type 2, the action row.
        assertEquals("volume", words().get(0).getTranslationsString(Locale.ENGLISH, null));
        assertTrue(words().get(0).getSearchType() == SearchType.FEQ || words().get(0).getSearchType() == SearchType.FEQX);
        assertEquals(2, words().size());
        assertEquals(2, browse.wordAdapter.getItemViewType(2));
        assertTrue(firstRow().mainText.getText().toString().contains("Band"));
        // Clearing the input reloads the unfiltered list, which shows at least one full page of
        // 15.
        browse.clearButton.performClick();
        waitLoaded();
        assertEquals("", browse.searchInput.getText().toString());
        assertTrue(words().size() >= 15);
    }

    @Test
    public void onlineGermanSearchShowsTheServerHits() {
        // With offline_mode off and the status ONLINE, the search goes to the server.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_mode", false).apply();
        Internet.status = Internet.Status.ONLINE;
        search("bande");
        assertEquals(2, words().size());
        assertEquals(3, words().get(0).getSource()); // from the server (WordIterator), not the database (2)
        assertEquals("volume", words().get(0).getTranslationsString(Locale.ENGLISH, null));
        assertTrue(words().get(0).getSearchType() == SearchType.FEQ || words().get(0).getSearchType() == SearchType.FEQX);
        // The second hit is the prefix hit, FSW or FSWX.
        assertTrue(words().get(1).getSearchType() == SearchType.FSW || words().get(1).getSearchType() == SearchType.FSWX);
        assertTrue(firstRow().mainText.getText().toString().contains("Band"));
    }

    @Test
    public void translationSearchAfterSwitchingTheSearchLanguage() {
        // The icon object is kept so that its replacement can be detected by identity.
        Object germanFlag = browse.languageButton.getIcon();
        // Choosing the translation item sets the search language to the translation language, en,
        // and swaps the button's icon.
        new ItemEventHandler(browse, 6).onMenuItemClick(new RoboMenuItem(R.id.menuItemSearchLanguageTranslation));
        waitLoaded();
        assertEquals("en", AppPreferences.getSearchLanguage());
        assertNotSame(germanFlag, browse.languageButton.getIcon());
        search("table");
        assertEquals("Tisch", words().get(0).getWord());
    }

    @Test
    public void searchHistoryStoresRestoresDeletesAndClears() {
        search("tisch");
        // Moves the clock one second ahead between the two searches, and the history then lists
        // the later one, gehen, first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search("gehen");
        List<SearchOverview> history = WordStore.loadSearchOverviews();
        assertEquals("gehen", history.get(0).getText());
        browse.historyButton.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The history sheet's list is found by its resource id; item 1 is the older search, and
        // clicking it runs that search again, so Tisch comes first.
        OverviewAdapter adapter = (OverviewAdapter) ((RecyclerView) sheet.findViewById(2131296897)).getAdapter();
        new KindItemClickListener(adapter, 9, adapter.items.get(1)).onClick(browse.historyButton);
        waitLoaded();
        assertEquals("Tisch", words().get(0).getWord());
        browse.historyButton.performClick();
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(2131296897);
        layout(list, 1000);
        // This listener, built for the first bound row, deletes that entry, which leaves one saved
        // search fewer.
        new KindItemClickListener((OverviewAdapter) list.getAdapter(), 10, list.findViewHolderForAdapterPosition(0)).onClick(list);
        assertEquals(history.size() - 1, WordStore.loadSearchOverviews().size());
        // The sheet's other button clears the whole history.
        sheet.findViewById(2131296890).performClick();
        assertTrue(WordStore.loadSearchOverviews().isEmpty());
    }

    @Test
    public void filtersAreFollowedAndSurviveARestart() {
        // The noun filter leaves 6 words, fewer than one page. The same 6 are shown again after
        // start() builds a new activity, so the filter is stored.
        activity.browseViewModel.setWordTypeFilter(EnumSet.of(WordType.NOUN));
        waitLoaded();
        assertEquals(6, words().size());
        start();
        assertEquals(EnumSet.of(WordType.NOUN), browse.searchViewModel.getWordTypes());
        assertEquals(6, words().size());
        // A null filter lifts it again, and at least a full page returns.
        activity.browseViewModel.setWordTypeFilter(null);
        waitLoaded();
        assertTrue(words().size() >= 15);
    }

    @Test
    public void scrollingToTheEndLoadsMore() {
        // A page is 15 words; the list asks for the next one when it is scrolled close to its end.
        for (int i = 0; i < 5 && words().size() <= 15; i++) {
            // Each round lays the list out, scrolls to its last row and 100 px past it, then
            // waits; this goes on for up to five rounds or until more than 15 words are shown.
            firstRow();
            browse.wordList.scrollToPosition(words().size() - 1);
            browse.wordList.scrollBy(0, 100);
            waitLoaded();
        }
        assertTrue(words().size() > 15);
    }

    @Test
    public void rowMenuCopiesSharesSpeaksAndPreviews() {
        Word word = words().get(0);
        // Each row-menu item is picked by its id; this one puts the word on the clipboard.
        new WordMenuItemListener(browse, word, 1).onMenuItemClick(new RoboMenuItem(2131296625));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(word.getWord(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing starts a chooser intent.
        new WordMenuItemListener(browse, word, 1).onMenuItemClick(new RoboMenuItem(2131297305));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // This item searches for the word itself, so the word becomes the query.
        new WordMenuItemListener(browse, word, 1).onMenuItemClick(new RoboMenuItem(2131296402));
        waitLoaded();
        assertEquals(word.getWord(), browse.searchViewModel.query.getValue());
        WordViewHolder row = firstRow();
        // Robolectric's engine never answers: the test reports it ready and speaking German
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        // Calling the captured init listener with SUCCESS makes the app treat speech as ready
        // before the speaker is tapped.
        shadowOf(UiUtils.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row.imageMainSpeaker.performClick();
        settle();
        // the spoken text is the row's plain text, which ends in whitespace (WordDisplayUtils.getPlainText)
        assertEquals(row.word.getWord(), shadowOf(UiUtils.tts).getLastSpokenText().trim());
        // The preview item opens a PreviewBottomSheet dialog.
        new WordMenuItemListener(browse, row.word, 0).onMenuItemClick(new RoboMenuItem(2131296956));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewBottomSheet);
    }

    @Test
    public void noHitShowsTheNoResultsRowAndOfflineWithoutDatabaseItsHint() {
        search("xyzxyz");
        assertTrue(words().isEmpty());
        assertEquals(Hint.HINT_NO_RESULTS, browse.wordAdapter.getHint());
        // Clearing the purchases returns to the free version, and with no_database_mode on, the
        // empty list shows the offline hint instead of no results.
        AppSettings.preferences.edit().clear().apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("no_database_mode", true).apply();
        browse.clearButton.performClick();
        waitLoaded();
        assertTrue(words().isEmpty());
        assertEquals(Hint.HINT_OFFLINE, browse.wordAdapter.getHint());
        // The hint row exists only after a layout, so its heading can then be found and must carry
        // text.
        layout(browse.wordList, 1920);
        TextView heading = browse.wordList.findViewById(R.id.hint_heading);
        assertNotNull(heading);
        assertFalse(heading.getText().toString().isEmpty());
    }
}
