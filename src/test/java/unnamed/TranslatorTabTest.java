/*
 * Drives the translator tab end to end against a local AppServer, starting MainActivity from its
 * launch intent and switching to the translator before each test. Helpers type text and press Go,
 * then poll the fragment's view model until it reports done. They lay out the result list so its
 * rows can be read and tapped, and they dig the menu out of the most recent popup window. The
 * tests cover translation in two directions, the history shown on the next start, the row menus,
 * the no-results row, and the layout while the keyboard is shown. The server is shared by all
 * tests through a static field and a system property. The database handle is cleared after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.Hint;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Translator tab from the app's start (a fresh install, English the translation language):
 * texts translated through the server stand-in, the history, the result rows' menus.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTabTest {

    static AppServer server;
    MainActivity activity;
    TranslatorFragment translator;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        // The URL is published before any activity is built, so code that reads
        // Internet.SERVER_PROPERTY reaches this server for every test in the class.
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later test classes do not point at a
        // server that no longer runs.
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Building from the launch intent starts the activity the way the home screen does, and
        // setup() carries it through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        settle();
        // Switching to the translator tab is what adds the fragment that the next lookup finds.
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationTranslator);
        settle();
        // The lookup uses the class name as the tag, so it returns null if the activity adds the
        // fragment under another tag.
        translator = (TranslatorFragment) activity.getSupportFragmentManager().findFragmentByTag(TranslatorFragment.class.getName());
    }

    @After
    public void endProcess() {
        // Clears the static handle so the next test's start works on a fresh database rather than
        // this test's history.
        WordDatabase.database = null;
    }

    static void settle() {
        // Runs every task queued on the main looper, such as posted LiveData values and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text, presses Go and waits for the server's answer. */
    void translate(String text) throws InterruptedException {
        translator.inputField.setText(text);
        translator.inputField.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitDone();
    }

    void waitDone() throws InterruptedException {
        // Polls about 200 times with a 10 ms sleep, so it gives up after roughly two seconds; a
        // null or false state means still busy, and a timeout is not reported here but surfaces in
        // the assertions that follow.
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(translator.viewModel.state.getValue()); i++) {
            Thread.sleep(10);
            settle();
        }
        // A final idle delivers whatever the last state change posted, for example the adapter
        // update with the results.
        settle();
    }

    String row(int position) {
        return ((android.widget.TextView) rowView(position).findViewById(R.id.translation_text)).getText().toString();
    }

    View rowView(int position) {
        RecyclerView list = translator.resultList;
        // findViewHolderForAdapterPosition only returns holders that have been laid out, so the
        // list gets a fixed 1080 by 1500 size first; a row outside that area would come back null
        // and the next line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The menu of the popup shown last (an AndroidX PopupMenu's list). */
    static Menu shownMenu() {
        settle();
        // Robolectric records the last shown PopupWindow, and an AndroidX popup menu shows its
        // items in a ListView as the content view.
        ListView list = (ListView) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = list.getAdapter();
        // When the popup has a header the adapter is wrapped in a HeaderViewListAdapter, so it is
        // unwrapped to reach the MenuAdapter and its backing menu.
        return ((MenuAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).getAdapterMenu();
    }

    @Test
    public void twoTextsInTwoDirectionsAreTranslatedAndTheHistoryReopensThem() throws Exception {
        // the chooser lists the app server's translator
        translator.swapButton.performClick();
        // The chooser dialog's list must hold exactly one entry, the app server's translator.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        translate("table");
        // One translation gives two rows: row 0 echoes the input and row 1 holds its translation.
        assertEquals(2, translator.resultList.getAdapter().getItemCount());
        assertEquals("table", row(0));
        assertEquals("Tisch", row(1));

        // the target button's language menu: French makes the direction German -> French
        translator.targetButton.performClick();
        // The menu action is performed directly on the menu, so the popup's own click handling is
        // not exercised.
        shownMenu().performIdentifierAction(R.id.translation_language_fr, 0);
        settle();
        translate("gehen");
        assertEquals("gehen", row(0));
        assertEquals("aller", row(1));

        // the next start shows the history, newest first; a tap translates the entry again
        start();
        // start() rebuilt the activity and the fragment, so these two rows come from the history
        // the two translate calls left behind.
        assertEquals(2, translator.resultList.getAdapter().getItemCount());
        assertEquals("gehen", row(0));
        assertEquals("table", row(1));
        rowView(1).performClick();
        waitDone();
        // Reopening the older entry restores its own direction, so the language chosen for the
        // later entry is replaced by English again.
        assertEquals("en", AppPreferences.getTranslationLanguage());
        assertEquals("Tisch", row(1));
    }

    @Test
    public void rowMenusOpenDictionariesAndChatTopicsAndAnErrorShowsAsError() throws Exception {
        // Choosing German as the source makes the German word translate into the default English.
        translator.sourceButton.performClick();
        shownMenu().performIdentifierAction(R.id.menuItemSearchLanguageGerman, 0);
        translate("Tisch");
        assertEquals("table", row(1));

        rowView(0).findViewById(R.id.translation_menu_button).performClick();
        shownMenu().performIdentifierAction(R.id.menu_dict_wiktionary, 0);
        // A non-null started intent shows the dictionary item launched an outside activity.
        assertNotNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());

        rowView(1).findViewById(R.id.translation_menu_button).performClick();
        Menu menu = shownMenu();
        // The dictionary entry is offered on the translation row as well as on the source row.
        assertTrue(menu.findItem(R.id.menu_dict_wiktionary).isVisible());
        menu.performIdentifierAction(R.id.menu_open_grammar, 0);
        settle();
        // The grammar item leaves the translator and makes the chat the current navigation item.
        assertEquals(NavItemType.CHAT, activity.appViewModel.getNavItem());

        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationTranslator);
        settle();
        translate("xyzxyz");
        // An unknown word gives a single hint row instead of the usual pair of rows.
        assertEquals(1, translator.resultList.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.hint_no_results), row(0));
        // The hint row hides its menu button, so no dictionary or chat action can start from it.
        assertEquals(View.GONE, rowView(0).findViewById(R.id.translation_menu_button).getVisibility());
        // the server works: Browse shows no server problems row
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationBrowse);
        settle();
        // An empty answer from a working server must not be counted as a server problem on the
        // Browse tab.
        assertNotEquals(Hint.HINT_SERVER_PROBLEMS, ((BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName())).wordAdapter.getHint());
    }

    @Test
    public void whileTheKeyboardIsShownTheInputSpansTheWidthAboveTheButtons() {
        View input = translator.rootLayout.findViewById(R.id.input_container);
        // Insets that mark the IME as visible are dispatched straight to the fragment's root,
        // without a real keyboard.
        ViewCompat.dispatchApplyWindowInsets(translator.getView(), new WindowInsetsCompat.Builder().setVisible(WindowInsetsCompat.Type.ime(), true).build());
        settle();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) input.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.startToStart);
        // With the bottom constraint unset, the input container is no longer pinned to the bottom
        // edge.
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params.bottomToBottom);
    }
}
