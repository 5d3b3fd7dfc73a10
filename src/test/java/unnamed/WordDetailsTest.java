/*
 * Robolectric UI tests that start MainActivity offline on the Browse screen, wait for the first
 * word search to finish and report the speech engine ready for German before each test. Each test
 * then drives the real views: it searches through the input field, lays out lists to reach their
 * rows, taps icons, popup menu items and dialog buttons, and checks spoken text, dialog messages
 * and shown lists. The helpers share the activity and fragment set in startOnBrowse. After each
 * test the static database and speech flag are reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.Word;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The word row's and the details' icons, the details tabs' texts and spoken examples, the tag
 * search, the second translation language and the collected-words limit, each from the app's start
 * on Browse with the bundled words (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class WordDetailsTest {

    /**
     * Set afresh in startOnBrowse before each test; every helper below reads them.
     */
    Context context;
    MainActivity activity;
    BrowseFragment browse;

    @Before
    public void startOnBrowse() {
        context = RuntimeEnvironment.getApplication();
        // Written before the activity is built, so MainActivity starts in offline mode on the
        // Browse item.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("offline_mode", true)
                .putInt("nav_item", NavItemType.BROWSE.getValue())
                .apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pending fragment transactions must run before findFragmentByTag can find the Browse
        // fragment.
        settle();
        browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
        waitLoaded();
        // Robolectric's engine never answers: the test reports it ready and speaking German
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        shadowOf(UiUtils.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** As in a new process, the next App start copies the bundled database and sets up speech. */
    @After
    public void endProcess() {
        WordDatabase.database = null;
        UiUtils.ttsAvailable = false;
    }

    static void settle() {
        // Robolectric's paused main looper runs queued tasks only when asked; this runs those due
        // now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause() {
        settle();
        // The 10 ms sleep gives background loading threads time between looper runs.
        try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    void waitLoaded() {
        // At most 500 rounds, so a load that never ends lets the test go on and fail at its
        // assertions instead of hanging; a null loaded value counts as not loaded.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(browse.searchViewModel.loaded.getValue()); i++) {
            pause();
        }
        settle();
    }

    List<Word> words() {
        return (List<Word>) browse.wordAdapter.words;
    }

    void search(String text) {
        browse.searchInput.setText(text);
        // Acts like the keyboard's search key; waitLoaded then waits for the result list.
        browse.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitLoaded();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView creates view holders only after a measure and layout pass; the fixed
        // 1080×4000 px area decides which positions get one, and a position outside it returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    WordViewHolder firstRow() {
        return (WordViewHolder) row(browse.wordList, 0);
    }

    /** The menu of the popup shown last (an AndroidX PopupMenu's list). */
    static Menu shownMenu() {
        settle();
        ListView list = (ListView) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = list.getAdapter();
        // The popup's list may wrap its adapter in a HeaderViewListAdapter, which is unwrapped to
        // reach the MenuAdapter and its menu.
        return ((MenuAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).getAdapterMenu();
    }

    /** Taps the first row and waits until the details tab's list holds more than the word row. */
    BaseListFragment openDetailsTab(int tab, int rows) {
        firstRow().rowView.performClick();
        settle();
        WordDetailsFragment details = (WordDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(WordDetailsFragment.class.getName());
        details.tabLayout.getTabAt(tab).select();
        settle();
        BaseListFragment fragment = details.pagerAdapter.fragments.get(tab);
        // rows counts the word row too: with rows 2 the loop waits for at least one row after it,
        // again up to 500 rounds.
        for (int i = 0; i < 500 && fragment.getAdapter().getItemCount() < rows; i++) {
            pause();
        }
        return fragment;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    String spoken() {
        return shadowOf(UiUtils.tts).getLastSpokenText();
    }

    @Test
    public void translationIconsSpeakTheirTranslationOrShowTheInformation() {
        search("gehen");
        WordViewHolder row = firstRow();
        assertEquals(View.VISIBLE, row.translationIcon.getVisibility());
        row.translationIcon.performClick();
        // Speech gets the translation's plain text, so what is spoken must match the shown text
        // with its markup removed.
        assertEquals(WordDisplayUtils.getPlainText(row.translationFullText), spoken());
        assertTrue(spoken().contains("go"));
        row.translationFeaturedIcon.performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getText(R.string.info_dialog_message).toString(), message(info));
        info.dismiss();

        // Position 0 of the first details tab is the word's own detail row.
        WordDetailViewHolder details = (WordDetailViewHolder) row(openDetailsTab(0, 1).recyclerView, 0);
        details.translationPlayIcon.performClick();
        assertEquals(WordDisplayUtils.getPlainText(details.translationDetailTextView), spoken());
        assertTrue(spoken().contains("walk"));
        details.translationInfoIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void usagesShowRequiredClausesWithoutBrackets() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(WordDatabase.database.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Written straight into the database file the app opened, so the next search reads it; the
        // NULL column leaves OB required, hence "Ob" unbracketed next to the optional "(Dass)".
        db.execSQL("INSERT INTO attributes VALUES (4, 40, 'OB', NULL, 6)");
        db.close();
        search("freuen");
        String usages = firstRow().usagesText.getText().toString();
        assertTrue(usages, usages.contains("(Dass)") && usages.contains("Ob") && !usages.contains("(Ob)"));
    }

    @Test
    public void definitionsTabListsTheLoadedTexts() {
        search("gehen");
        BaseListFragment definitions = openDetailsTab(1, 2);
        RecyclerView list = definitions.recyclerView;
        StringBuilder shown = new StringBuilder();
        // Starts at 1 to skip the word row at position 0.
        for (int i = 1; i < definitions.getAdapter().getItemCount(); i++) {
            ViewGroup page = (ViewGroup) row(list, i).itemView;
            shown.append(((TextView) page.findViewById(R.id.forms_label)).getText()).append(": ")
                    .append(((TextView) page.findViewById(R.id.forms_translation)).getText()).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().contains("Synonyms: laufen, sich begeben\n"));
        assertTrue(shown.toString(), shown.toString().contains("Idioms: jemandem auf die Nerven gehen, Wie geht es dir?\n"));
        assertTrue(shown.toString(), shown.toString().contains("Word family: der Gang, der Fußgänger\n"));
    }

    @Test
    public void exampleSpeakerSpeaksPlainText() {
        search("gehen");
        BaseListFragment examples = openDetailsTab(2, 2);
        ExampleViewHolder page = (ExampleViewHolder) row(examples.recyclerView, 1);
        View speaker = null;
        // The speaker is the third child of the first sentence group with exactly three children;
        // if none has three, speaker stays null and the click throws NullPointerException.
        for (int i = 0; i < page.sentencesLayout.getChildCount() && speaker == null; i++) {
            View child = page.sentencesLayout.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 3) {
                speaker = ((ViewGroup) child).getChildAt(2);
            }
        }
        speaker.performClick();
        settle();
        assertEquals("Ich gehe heute mit meiner Frau ins Kino.", spoken());
    }

    void writeNote(int position, String note) {
        // Lays the list out first so the holder at that position exists before the cast.
        row(browse.wordList, position);
        ((WordViewHolder) browse.wordList.findViewHolderForAdapterPosition(position)).primaryActionView.performClick();
        shownMenu().performIdentifierAction(2131297121, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.epopup_text)).setText(note);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void tagSearchDoesNotNarrowTheNextOne() {
        // Row 0 gets both tags, row 1 only #verb, so a two-tag search finds one word; the later
        // #verb search must find both, which fails if the first search's tags still narrow it.
        writeNote(0, "#verb #reise");
        writeNote(1, "#verb");
        search("#verb #reise");
        assertEquals(1, words().size());
        search("#verb");
        assertEquals(2, words().size());
    }

    @Test
    public void secondTranslationLanguageIsChosenShownAndSearched() {
        browse.languageButton.performClick();
        // performIdentifierAction returns true only when the menu holds the item and handles it.
        assertTrue(shownMenu().performIdentifierAction(R.id.translation_2_language_fr, 0));
        settle();
        assertEquals("fr", AppPreferences.getTranslation2Language());
        // Choosing the second language also switches the search to TRANSLATIONS_2, which is why
        // the French query "marcher" finds "gehen".
        assertEquals(SearchLanguageSetting.TRANSLATIONS_2, AppPreferences.getSearchLanguageSetting());
        search("marcher");
        assertEquals("gehen", words().get(0).getWord());
        assertTrue(firstRow().translation2Text.getText().toString().contains("marcher"));
    }

    @Test
    public void collectedWordsLimitSaysAllCollectionsCount() {
        // 50 words collected before, 25 in each of two collections: the free version's limit
        for (int i = 0; i < 50; i++) {
            // i % 2 + 1 alternates collections 1 and 2, giving 25 words in each.
            WordStore.saveWordCategory(URI.create("substantiv:Wort" + i), i % 2 + 1);
        }
        firstRow().primaryActionView.performClick();
        shownMenu().performIdentifierAction(R.id.category_3_plus, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message is formatted with 50, the total over both collections and not the
        // 25 of one.
        assertEquals(context.getString(R.string.collection_word_limit_message, 50), message(dialog));
        assertTrue(message(dialog).contains("all collections together"));
    }
}
