/*
 * Drives MainActivity under Robolectric through the Games and Sentences tabs against a local
 * AppServer, whose URL the class publishes through a system property before any activity exists.
 * Each test starts offline on the bundled words, taps a bottom-navigation tab, then uses the
 * helpers to pick choices in the toolbar's filter submenu, press buttons, lay out result lists and
 * tap links. It checks view-model state, stored preferences, shown views, log lines and started
 * intents. The helpers run the paused main looper and also sleep, so background loads can post
 * their results before assertions read them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.games.GameCardFragment;
import de.lorlevo.app.games.TranslationCardFragment;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.purchases.PurchaseActivity;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of the Games and Sentences tabs, each from the app's start (a fresh install, offline
 * on the bundled sample words), reached by tapping the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesSentencesTabTest {

    /**
     * The Robolectric application, used for preferences and for resolving strings that menu titles
     * are compared against.
     */
    Context context;
    MainActivity activity;
    /**
     * Static so one server serves every test in the class; it exists before any activity is built.
     */
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        // Set before any activity is built, so every load goes to this server; the
        // unreachable-server test overrides it and restores server.url() itself.
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so code that runs after this class does not keep reading a dead
        // URL.
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, so its very first start already runs offline.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_mode", true).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posts queued during setup, so every test begins with the first screen fully
        // shown.
        settle();
    }

    /** As in a new process, the next App start copies the bundled database and opens it. */
    @After
    public void endProcess() {
        // Left set, the next test's activity would reuse this database handle and see this test's
        // changes.
        WordDatabase.database = null;
    }

    static void settle() {
        // idle runs only what is due now on the paused looper and does not advance its clock, so
        // delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Background loads finish and their results reach the main thread. */
    static void waitBriefly() {
        // Thirty rounds of idling and 10 ms sleeps give background threads about 300 ms of real
        // time; each idle delivers what has arrived so far, and the last settle catches a post
        // made during the final sleep.
        for (int i = 0; i < 30; i++) {
            settle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        settle();
    }

    void openTab(int itemId) {
        // Setting the selected item fires the navigation listener as a tap would; waitBriefly then
        // lets the tab's loads finish.
        activity.bottomNavigation.setSelectedItemId(itemId);
        waitBriefly();
    }

    /** The filter submenu titled titleId, if it is shown. */
    SubMenu section(int titleId) {
        SubMenu filters = activity.toolbar.getMenu().findItem(R.id.menuFilter).getSubMenu();
        for (int i = 0; i < filters.size(); i++) {
            MenuItem item = filters.getItem(i);
            // Only visible items match, so a section hidden on the current tab gives null; titles
            // are compared with the localized resource text.
            if (item.isVisible() && item.getTitle().toString().equals(context.getString(titleId))) return item.getSubMenu();
        }
        return null;
    }

    void tapChoice(int sectionTitleId, String choice) {
        SubMenu section = section(sectionTitleId);
        assertNotNull("filter " + context.getString(sectionTitleId) + " shown", section);
        for (int i = 0; i < section.size(); i++) {
            MenuItem item = section.getItem(i);
            if (item.getTitle().toString().equals(choice)) {
                ((androidx.appcompat.view.menu.MenuItemImpl) item).invoke();
                waitBriefly();
                return;
            }
        }
        // Reached when the section is shown but none of its items has this exact title.
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void gamesAndSentencesFiltersGameTypeAndTenseAreChosenInTheFilterMenu() {
        // Clearing the log first means the open_games line checked next comes from this tab
        // switch.
        ShadowLog.clear();
        openTab(R.id.bottomNavigationGames);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menuFilter).isVisible());
        // Before any game type is chosen, the logged type is 0.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("open_games") && log.msg.contains("type=0")));

        tapChoice(R.string.filter_word_types, context.getString(R.string.word_type_noun_label));
        // The choice is stored under games_word_type and takes effect at once, since the current
        // word is already a noun.
        assertEquals(EnumSet.of(WordType.NOUN), AppPreferences.getEnumSetPref(WordType.class, "games_word_type"));
        assertEquals(WordType.NOUN, activity.gamesViewModel.getWord().getType());
        assertTrue(section(R.string.filter_word_types).getItem(2).isChecked());

        // Entry 3 of game_types is expected to become game type 200 and to put a NounArticlePicker
        // in the Games fragment's container.
        tapChoice(R.string.filter_game_type, context.getResources().getStringArray(R.array.game_types)[3]);
        assertEquals(200, activity.gamesViewModel.getGameType());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(WordInfoFragment.class.getName())
                .getChildFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof NounArticlePicker);

        // The tense section has one item fewer than TENSES, as the imperative is left out.
        assertEquals(TenseFragment.TENSES.length - 1, section(R.string.filter_tense).size()); // no imperative
        tapChoice(R.string.filter_tense, context.getString(R.string.indicative_past));
        assertEquals(FormsType.INDICATIVE_PAST, WordScoreHelper.loadVerbFormsType());

        openTab(R.id.bottomNavigationSentences);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menuFilter).isVisible());
        // A null section means the irregular filter is not visible on the Sentences tab.
        assertEquals(null, section(R.string.filter_irregular));
        tapChoice(R.string.filter_levels, WordStore.getLevelLabel(context, 11));
        // Choosing level 11 leaves the single value 11 in the Sentences view model's set.
        assertEquals(Collections.singleton(11), activity.sentencesViewModel.getWordTypesSet());

        // the next start logs the chosen game type when Games opens
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        openTab(R.id.bottomNavigationGames);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("open_games") && log.msg.contains("type=200")));
    }

    @Test
    public void theSecondButtonStaysAfterTheNextWord() {
        openTab(R.id.bottomNavigationGames);
        WordInfoFragment games = (WordInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(WordInfoFragment.class.getName());
        // Advances the looper clock two seconds, so any delayed showing of the secondary button
        // has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, games.fabSecondary.getVisibility());
        Word first = activity.gamesViewModel.getWord();
        games.fabPrimary.performClick();
        waitBriefly();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // assertNotSame checks only that a different Word object is shown, not different text.
        assertNotSame(first, activity.gamesViewModel.getWord());
        assertEquals(View.VISIBLE, games.fabSecondary.getVisibility());
        // Alpha must be exactly 1, so any fade started by the word change has ended fully opaque
        // within the two seconds.
        assertEquals(1f, games.fabSecondary.getAlpha(), 0f);
    }

    @Test
    public void theArticleExerciseDoesNotShowTheArticleAbove() {
        openTab(R.id.bottomNavigationGames);
        tapChoice(R.string.filter_game_type, context.getResources().getStringArray(R.array.game_types)[3]);
        WordInfoFragment games = (WordInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(WordInfoFragment.class.getName());
        Noun noun = (Noun) activity.gamesViewModel.getWord();
        assertTrue(games.pronounceText.getText().toString().contains(noun.getWord()));
        String article = WordStore.getGenderArticle(noun.getGenus()).trim();
        // The article may not show in a visible subtitle; trim drops surrounding spaces from the
        // stored article before the search.
        assertFalse(games.subtitleText.getVisibility() == View.VISIBLE && games.subtitleText.getText().toString().contains(article));
    }

    @Test
    public void everyTenseThatHoldsTheFormIsRight() {
        openTab(R.id.bottomNavigationGames);
        tapChoice(R.string.filter_game_type, context.getResources().getStringArray(R.array.game_types)[2]);
        WordInfoFragment games = (WordInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(WordInfoFragment.class.getName());
        // Fetched once; the loop keeps reading this same fragment's formEntries after each next
        // word.
        TenseFragment tense = (TenseFragment) games.getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
        // next words until the shown form stands in more than one tense (as "machten")
        List<Integer> holding = new ArrayList<>();
        // Up to 40 next words, stopping as soon as the shown form occurs in at least two tenses.
        for (int i = 0; i < 40 && holding.size() < 2; i++) {
            games.fabPrimary.performClick();
            waitBriefly();
            // Reset for every word, so holding lists only the tenses of the current form.
            holding.clear();
            if (tense.formEntries.isEmpty()) continue;
            // The prompt wraps the form in b tags and may end in ": ..."; stripping both turns
            // "<b>machten</b>: ..." into "machten".
            String form = tense.formEntries.get(0).prompt.replaceAll("</?b>|: \\.\\.\\.", "");
            for (int t = 0; t < TenseFragment.TENSES.length; t++) {
                // getForms gives one tense's cells, or null when the word has none for it, which
                // is skipped.
                String[] cells = activity.gamesViewModel.getForms().getForms(TenseFragment.TENSES[t]);
                if (cells != null && Arrays.asList(cells).contains(form)) holding.add(t);
            }
        }
        int score = WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0);
        // The tense index is used as the option's child index; the last tense holding the form
        // must also count as right, raising the score by one.
        tense.optionsLayout.getChildAt(holding.get(holding.size() - 1)).performClick();
        assertEquals(score + 1, WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0));
    }

    @Test
    public void theOfflineRowLinksOpenTheNetworkSettingsAndTheUpgrade() {
        openTab(R.id.bottomNavigationSentences);
        VerbSearchFragment sentences = (VerbSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(VerbSearchFragment.class.getName());
        RecyclerView list = sentences.resultList;
        // The list has no laid-out parent here, so it is measured and laid out at 1080 by 1920 by
        // hand to create its view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolling and laying out again binds the last row, the offline hint;
        // findViewHolderForAdapterPosition only finds bound rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.layout(0, 0, 1080, 1920);
        settle();
        HintLayoutViewHolder row = (HintLayoutViewHolder) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(context.getString(R.string.info_no_internet_title), row.title.getText().toString());
        tapLink(row.summary);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // upgrade's intent.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tapLink(row.action);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSentenceRowsMenuListsTheDictionaries() {
        openTab(R.id.bottomNavigationSentences);
        RecyclerView list = ((VerbSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(VerbSearchFragment.class.getName())).resultList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        settle();
        ((SentenceViewHolder) list.findViewHolderForAdapterPosition(0)).openButton.performClick();
        TranslatorTabTest.shownMenu().findItem(R.id.menu_item_dictionaries).getSubMenu().performIdentifierAction(R.id.menu_dict_wiktionary, 0);
        // Only that some activity was started is checked, not which one.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theDatabasesSentencesStayWhenTheServerCannotBeReached() throws Exception {
        // Binding a free port and closing it leaves a port with nothing listening, so connections
        // to it are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty(Internet.SERVER_PROPERTY, "http://localhost:" + closed.getLocalPort());
        try {
            // With offline mode off, the search also tries the online page after the database's.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_mode", false).apply();
            // the first load finds the server unreachable
            openTab(R.id.bottomNavigationSentences);
            VerbSearchFragment sentences = (VerbSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(VerbSearchFragment.class.getName());
            sentences.searchInput.setText("Tisch");
            sentences.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            // the database's page, then the failed online page, both before the main thread shows either
            AsyncLoader.executor.submit(() -> { }).get();
            waitBriefly();
            // The database's two sentences stay shown although the online page failed.
            assertEquals(2, sentences.searchViewModel.sentences.getValue().size());
        } finally {
            // In finally, so even a failed assertion leaves later tests on the running server with
            // the status online.
            System.setProperty(Internet.SERVER_PROPERTY, server.url());
            Internet.status = Internet.Status.ONLINE;
        }
    }

    static void tapLink(TextView text) {
        // Spans are read over the whole text; the cast needs the text to be Spanned.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // onClick is called directly, as no touch events reach the view here.
        links[0].onClick(text);
    }

    @Test
    public void translationCardsAskAboveAndAnswerOnTheBackInBothDirections() {
        openTab(R.id.bottomNavigationGames);
        // Entry 4 of game_types is expected to show a TranslationCardFragment.
        tapChoice(R.string.filter_game_type, context.getResources().getStringArray(R.array.game_types)[4]);
        WordInfoFragment games = (WordInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(WordInfoFragment.class.getName());
        TranslationCardFragment card = (TranslationCardFragment) games.getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
        Word word = activity.gamesViewModel.getWord();
        // front to back: the word view asks for the German word, which is on the card's back
        assertFalse(card.mainFormText.isShown());
        assertFalse(games.pronounceText.isShown());
        card.frontLayout.performClick();
        // The flip is animated; one second on the looper clock lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(card.mainFormText.isShown());
        assertTrue(card.mainFormText.getText().toString().contains(word.getWord()));
        assertFalse(card.questionLayout.isShown());

        // back to front: the word view shows the German word (also for the first word of this
        // exercise), the card's back holds its meaning
        ((Spinner) card.getView().findViewById(R.id.card_direction_spinner)).setSelection(1);
        waitBriefly();
        assertEquals(GameCardFragment.Direction.BACK_FRONT, card.getDirection());
        assertTrue(games.pronounceText.isShown());
        assertTrue(games.pronounceText.getText().toString().contains(word.getWord()));
        assertTrue(card.questionLayout.isShown());
        assertFalse(card.answerLayout.isShown());
        // translation1Text sits two levels inside answerLayout, so the meaning stays hidden until
        // the answer is shown.
        assertEquals(card.answerLayout, ((View) card.translation1Text.getParent()).getParent());
    }
}
