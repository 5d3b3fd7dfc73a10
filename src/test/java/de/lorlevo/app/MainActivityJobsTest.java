/*
 * Drives MainActivity under Robolectric through the jobs it starts from intents, taps, dialogs and
 * toolbar items, then checks view models, views, dialogs and WordStore. An AppServer is started
 * once for the class, and its address goes into the system property that Internet reads, so
 * lookups reach it. After each test the static database handle is closed and nulled and the
 * recorded consent requests are cleared, so every test starts fresh. start builds and resumes the
 * activity and drains the main looper. waitFor polls for the results of background work, and the
 * dialog helpers read or click the latest AlertDialog. The RecordedConsent shadow replaces
 * UserMessagingPlatform so consent requests are captured rather than sent.
 */
package de.lorlevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.ConsentListener;
import unnamed.SearchFragmentBase;
import unnamed.WordDatabase;
import unnamed.WordStore;
import unnamed.WordViewHolder;

/**
 * The jobs MainActivity starts: text and links handed to the app, Back on the word details, the
 * review question, the Collections tab's import, export and clear, the consent request at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.ump", shadows = MainActivityJobsTest.RecordedConsent.class)
public class MainActivityJobsTest
{
    /**
     * Shared by all tests of the class: started before the first test and stopped after the last.
     */
    static AppServer server;
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Port 0 lets the system pick a free port; url() then gives the address to publish.
        server = AppServer.start(0);
        // This is set before any activity starts, because Internet reads the property to find its
        // server.
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer()
    {
        // The property is cleared so the address doesn't outlive this class's server.
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    /** The process ends: the next test's App copies and opens its own database. */
    @After
    public void endProcess()
    {
        // Guarded because the field is null when nothing opened a database.
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
        // requests is static, so without clearing, counts would carry into the next test, and the
        // consent test expects exactly one.
        RecordedConsent.requests.clear();
    }

    /** Records the consent requests: the activity and whether the form is shown anyway. */
    @Implements(UserMessagingPlatform.class)
    public static class RecordedConsent
    {
        /**
         * Static because the shadowed method is static; tests read each entry's activity and
         * showForm fields.
         */
        static final List<ConsentListener> requests = new ArrayList<>();

        @Implementation
        public static ConsentInformation getConsentInformation(Context context)
        {
            // Every call returns a new ConsentInformation that only records the request, reports
            // consent as not required and no form available, and never calls either listener.
            return new ConsentInformation()
            {
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure)
                {
                    // The cast assumes the app passes its ConsentListener as the success listener;
                    // any other type fails here with ClassCastException.
                    requests.add((ConsentListener) success);
                }

                public int getConsentStatus()
                {
                    return ConsentStatus.NOT_REQUIRED;
                }

                public boolean isConsentFormAvailable()
                {
                    return false;
                }
            };
        }
    }

    /**
     * setup() runs create, start, resume and visible; settle then runs what those steps posted to
     * the main looper. A null intent means a plain launch.
     */
    void start(Intent intent)
    {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    static void settle()
    {
        // Runs every task queued on the paused main looper, including results that finished
        // background work has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (two seconds at most) until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception
    {
        // Each round sleeps so background threads can progress, then idles so their posted results
        // reach the view models and views.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(10);
            settle();
        }
        // If the condition is still false after the last round, the test fails here instead of
        // going on silently.
        assertTrue(condition.getAsBoolean());
    }

    List<Word> listWords(Class<? extends SearchFragmentBase> tab)
    {
        // The fragment is found by the tag of its class name and cast to SearchFragmentBase; the
        // result is the word list its view model holds.
        return ((SearchFragmentBase) activity.getSupportFragmentManager().findFragmentByTag(tab.getName())).searchViewModel.getWords();
    }

    AlertDialog latestDialog()
    {
        // This is the latest dialog Robolectric recorded, whether it is showing or already
        // dismissed; the cast assumes an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void answer(int button)
    {
        // settle after the click, so a follow-up dialog exists before the caller reads message().
        latestDialog().getButton(button).performClick();
        settle();
    }

    String message()
    {
        return ((android.widget.TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sharedTextSelectedTextAndLinksAreHandled() throws Exception
    {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Tisch");
        Intent select = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "gehen");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lorlevo.example/app/verbs/anrufen"));

        for (Intent intent : new Intent[] {share, select, link})
        {
            // Checks that the manifest's intent filters route all three intents to MainActivity
            // before the activity handles any of them.
            assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }

        start(share);
        // Shared text opens the translator tab with the text as its query.
        assertTrue(activity.appViewModel.isNavItem(NavItemType.TRANSLATOR));
        assertEquals("Tisch", activity.translatorViewModel.getQuery());

        // newIntent hands the intent to the running activity rather than starting a new one.
        // Selected text opens Browse, whose list loads in the background, hence waitFor on its
        // first word.
        controller.newIntent(select);
        settle();
        assertTrue(activity.appViewModel.isNavItem(NavItemType.BROWSE));
        waitFor(() -> !listWords(unnamed.BrowseFragment.class).isEmpty() && "gehen".equals(listWords(unnamed.BrowseFragment.class).get(0).getWord()));

        // A link naming a verb opens Browse on that word; no settle is needed because waitFor
        // idles the looper.
        controller.newIntent(link);
        waitFor(() -> !listWords(unnamed.BrowseFragment.class).isEmpty() && "anrufen".equals(listWords(unnamed.BrowseFragment.class).get(0).getWord()));
    }

    @Test
    public void backClosesTheWordDetailsThenEndsTheApp() throws Exception
    {
        start(null);
        waitFor(() -> !listWords(unnamed.BrowseFragment.class).isEmpty());
        RecyclerView list = activity.findViewById(R.id.wordList);
        // Robolectric does no real layout, so the list is measured and laid out at 1080×1920;
        // without this, findViewHolderForAdapterPosition finds no holder for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        settle();
        ((WordViewHolder) list.findViewHolderForAdapterPosition(0)).rowView.performClick();
        settle();
        // Tapping the first row opens the word details, which hides the content frame.
        assertEquals(View.GONE, activity.contentFrame.getVisibility());

        // The first Back closes the details and shows the content frame again without finishing;
        // the second Back finishes the activity.
        activity.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, activity.contentFrame.getVisibility());
        assertEquals(View.GONE, activity.wordViewContainer.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewQuestionIsAskedUntilAnswered()
    {
        start(null);
        // First start: the question is shown. Positive leads to the enjoy text, and neutral
        // ("later") leaves it unanswered, so the next start asks again.
        assertEquals(context.getString(R.string.review_question), message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.review_enjoy_text), message());
        answer(AlertDialog.BUTTON_NEUTRAL); // later

        start(null);
        assertEquals(context.getString(R.string.review_question), message());
        // Negative leads to the feedback text, and declining there counts as an answer.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(context.getString(R.string.review_feedback_text), message());
        answer(AlertDialog.BUTTON_NEGATIVE); // no, thanks
        // Kept so the third start can show that no new dialog appeared: the latest dialog is still
        // this same instance.
        AlertDialog answered = latestDialog();

        start(null);
        assertSame(answered, latestDialog());
    }

    /** The user has named collection 1 and chooses it by tapping the Collections tab again. */
    void openCollectionOne()
    {
        // The name is set before start, so the activity is built with it already stored.
        AppPreferences.setCategoryName(1, "Reise");
        start(null);
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationCollections);
        settle();
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationCollections);
        settle();
        // These checks confirm that collection 1 is current and that the import item is offered,
        // which importFile and importUri rely on.
        assertEquals(Integer.valueOf(1), activity.getCurrentCollectionId());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menuImport).isVisible());
    }

    /** Picks a file of words in the import's document picker. */
    void importFile(String lines) throws Exception
    {
        // The file is written as UTF-8 with one word per line and fields separated by "|".
        File file = File.createTempFile("words", ".csv");
        Files.write(file.toPath(), lines.getBytes(StandardCharsets.UTF_8));
        importUri(Uri.fromFile(file));
    }

    /** Picks the document at this address in the import's document picker. */
    void importUri(Uri uri) throws Exception
    {
        activity.toolbar.getMenu().performIdentifierAction(R.id.menuImport, 0);
        // The picker request is taken so a result can be handed back for it, and the check
        // confirms it was an open-document request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivity().getAction());
        // Delivers RESULT_OK with the given uri, as if the user had picked that document.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits first for the progress dialog to close, then for the view model to report loaded,
        // so the store and the list reflect the import.
        waitFor(() -> !latestDialog().isShowing());
        waitFor(() -> Boolean.TRUE.equals(activity.collectionsViewModel.loaded.getValue()));
    }

    @Test
    public void collectionImportsExportsAsASharedFileIsClearedAndImportsTheSharedFile() throws Exception
    {
        openCollectionOne();
        // Of three lines, the first has word, type and note, the second only a word, and the third
        // matches no word; only two words join collection 1, keyed as verb:gehen and
        // substantiv:Tisch, and Tisch gets the note.
        importFile("Tisch|Substantiv|#reise\ngehen\nxyzxyz\n");
        assertEquals(2, WordStore.getCategoryUris(1).size());
        assertTrue(WordStore.getCategoryUris(1).contains(new URI("verb:gehen")));
        assertEquals("#reise", WordStore.getNote(new URI("substantiv:Tisch")));
        assertEquals(2, listWords(unnamed.CollectionsFragment.class).size());

        activity.toolbar.getMenu().performIdentifierAction(R.id.menuExport, 0);
        // Export runs in the background, so the test waits until a chooser is started; its wrapped
        // send intent carries the file's content uri as EXTRA_STREAM.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri file = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.lorlevo.app.fileprovider", file.getAuthority());
        try (java.io.InputStream in = context.getContentResolver().openInputStream(file))
        {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Reading through the content resolver shows "|"-separated lines: word, the type in
            // English, the note (empty for gehen) and the level.
            assertTrue(text, text.startsWith("Tisch|noun|#reise|A1|") && text.contains("\ngehen|verb||A1|"));
        }

        // Clearing asks first. After Positive the store is empty at once, while the list only
        // empties after the view model reloads.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menuClearCollection, 0);
        settle();
        assertEquals(context.getString(R.string.clear_collection_question), message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(WordStore.getCategoryUris(1).isEmpty());
        waitFor(() -> Boolean.TRUE.equals(activity.collectionsViewModel.loaded.getValue()) && listWords(unnamed.CollectionsFragment.class).isEmpty());

        // the shared file, picked by its content: address, brings the words back
        importUri(file);
        // Importing the shared content uri restores both words and Tisch's note.
        assertEquals(2, WordStore.getCategoryUris(1).size());
        assertEquals("#reise", WordStore.getNote(new URI("substantiv:Tisch")));
    }

    @Test
    public void consentIsRequestedAtStartWithoutFormWhileAdsAreShown()
    {
        start(null);
        // A single start makes exactly one request, bound to this activity and without the form.
        assertEquals(1, RecordedConsent.requests.size());
        assertSame(activity, RecordedConsent.requests.get(0).activity);
        assertFalse(RecordedConsent.requests.get(0).showForm);

        // apply() changes the in-memory preferences at once, so the next start sees the value. The
        // list is only cleared after the test, so a count still at 1 means this second start made
        // no request.
        AppSettings.preferences.edit().putInt("de.lorlevo.app.top", 1).apply();
        start(null);
        assertEquals(1, RecordedConsent.requests.size());
    }
}
