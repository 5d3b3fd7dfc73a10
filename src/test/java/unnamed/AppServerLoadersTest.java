/*
 * Runs the app's network loaders against a local AppServer that is started once for the class, and
 * checks what comes back: words, forms, examples and texts, searches, configuration sync, login
 * and chat answers. The server's URL is published through the Internet.SERVER_PROPERTY system
 * property, where the loaders find it. Each test starts with the default preferences set to
 * English and French translation languages and Internet.status forced to ONLINE. Each test ends by
 * closing and dropping the static WordDatabase. Several tests also look up an unknown word and
 * assert that the status is still ONLINE afterwards, so a not-found answer must not switch the app
 * offline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import de.lorlevo.app.beans.Auxiliary;
import de.lorlevo.app.beans.Configuration;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.Examples;
import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.Genus;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.MessageGroup;
import de.lorlevo.app.beans.Noun;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.SearchType;
import de.lorlevo.app.beans.Sentence;
import de.lorlevo.app.beans.User;
import de.lorlevo.app.beans.Verb;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.beans.WordType;
import de.lorlevo.app.chats.ChatViewModel;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own loaders against the server stand-in (stubs/server), started on a free loopback
 * port and named by the network helper's setting: one test per family of endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerLoadersTest {

    /**
     * Shared by every test of the class; it is started before the first test and stopped after the
     * last.
     */
    static AppServer server;
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the address is read back from url() rather
        // than built from a fixed number.
        server = AppServer.start(0);
        // Set before any test runs, so every loader in the class reaches this server.
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so the address does not outlive this class and its server.
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    /** The process ends: the next test's App copies and opens its own database. */
    @After
    public void endProcess() {
        // The null check covers a test that never opened the database; setting the field to null
        // afterwards is what makes the next App open its own copy.
        if (WordDatabase.database != null) WordDatabase.database.close();
        WordDatabase.database = null;
    }

    @Before
    public void online() {
        // apply() updates the in-memory preferences at once, so the loaders in the same test
        // already see English and French; the French setting is what the French translation
        // assertions below depend on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppPreferences.KEY_TRANSLATION_LANGUAGE, "en")
                .putString(AppPreferences.KEY_TRANSLATION_2_LANGUAGE, "fr")
                .putString(AppPreferences.CHAT_ASSISTANT_LANGUAGE, "fr")
                .apply();
        // Each test starts ONLINE, so a later assertion that the status is still ONLINE shows that
        // the loader itself did not change it.
        Internet.status = Internet.Status.ONLINE;
    }

    /** wordforms: word/... and forms/... */
    @Test
    public void wordsAndFormsLoadFromTheServer() {
        // The cast holds only if a "verb:" id yields a Verb. Source 3 marks a word that came from
        // the server, compared with 2 for the database in the browse test.
        Verb gehen = (Verb) WordStore.loadWordFromRemote(URI.create("verb:gehen"));
        assertEquals(3, gehen.getSource());
        assertEquals("gehen", gehen.getWord());
        assertEquals(Boolean.TRUE, gehen.getIrregular());
        assertEquals(Auxiliary.SEIN, gehen.getAuxiliary());
        // Translations are joined with ", " in the order the server lists them, one string per
        // locale.
        assertEquals("go, walk", gehen.getTranslationsString(Locale.ENGLISH, null));
        assertEquals("aller, marcher", gehen.getTranslationsString(Locale.FRENCH, null));
        // The id writes the umlaut as "a3", while the loaded word carries the real ä.
        Noun madchen = (Noun) WordStore.loadWordFromRemote(URI.create("substantiv:Ma3dchen"));
        assertEquals("M\u00e4dchen", madchen.getWord());
        assertEquals(Genus.NEUTRAL, madchen.getGenus());
        assertEquals("girl", madchen.getTranslationsString(Locale.ENGLISH, null));
        // With the fragment after #, the loaded Band is the masculine one, and it carries three
        // ids.
        Noun band = (Noun) WordStore.loadWordFromRemote(URI.create("substantiv:Band#Band_mask_seu"));
        assertEquals(Genus.MASKULIN, band.getGenus());
        assertEquals(3, band.getIds().size());

        // Present indicative has six person slots in order, while the past form keeps the server's
        // <b> markup around "ging".
        Forms verbForms = WordStore.loadRemoteForms(URI.create("verb:gehen"));
        assertEquals(Arrays.asList("gehe", "gehst", "geht", "gehen", "geht", "gehen"),
                Arrays.asList(verbForms.getForms(FormsType.INDICATIVE_PRESENT)));
        assertEquals("<b>ging</b>", verbForms.getForms(FormsType.INDICATIVE_PAST)[0]);
        Forms nounForms = WordStore.loadRemoteForms(URI.create("substantiv:Ma3dchen"));
        assertEquals("M\u00e4dchens", nounForms.getForms(FormsType.SINGULAR)[3]);
        // Noun forms have no SINGULAR_OPTION row, so that lookup gives null rather than an empty
        // array.
        assertNull(nounForms.getForms(FormsType.SINGULAR_OPTION));
        assertEquals("M\u00e4dchen", nounForms.getForms(FormsType.PLURAL)[0]);
        assertEquals(Internet.Status.ONLINE, Internet.status);

        // An unknown word gives null from both loaders, and the status stays ONLINE in between.
        assertNull(WordStore.loadWordFromRemote(URI.create("verb:fliegen")));
        assertEquals(Internet.Status.ONLINE, Internet.status);
        assertNull(WordStore.fetchRemoteForms(URI.create("verb:fliegen")));
    }

    /** conjugation-service: sentences/... and texts/..., through the word details' loader. */
    @Test
    public void examplesAndTextsLoadFromTheServer() {
        WordInfoViewModel tisch = detailsOf("substantiv:Tisch");
        // doInBackground runs on the test thread, each task paired with one token (examples with
        // 0, texts with 2). The results reach the LiveData only after the main looper is idled, so
        // the reads come after settle.
        new DataLoadTask(tisch, tisch.examplesToken, 0).doInBackground();
        new DataLoadTask(tisch, tisch.textsToken, 2).doInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        List<Sentence> sentences = ((Examples) tisch.examplesData.getValue()).sentences;
        assertEquals(2, sentences.size());
        // getExample(true, false, false) keeps the <m><q m> markup around the matched word.
        assertEquals("Das M\u00e4dchen macht die Hausaufgaben am <m><q m>Tisch</q></m>.", sentences.get(0).getExample(true, false, false));
        assertEquals("The girl is doing her homework at the table.", sentences.get(0).getTranslation("en"));
        assertEquals("La fille fait ses devoirs \u00e0 table.", sentences.get(0).getTranslation("fr"));
        // Texts are checked through their JSON form, so the test relies only on the field names
        // "text" and "type".
        String texts = new Gson().toJson(tisch.textsData.getValue());
        assertTrue(texts, texts.contains("\"text\":\"table\"") && texts.contains("\"type\":\"SYN\""));

        WordInfoViewModel gut = detailsOf("adjektiv:gut");
        new DataLoadTask(gut, gut.examplesToken, 0).doInBackground();
        new DataLoadTask(gut, gut.textsToken, 2).doInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Examples) gut.examplesData.getValue()).sentences.get(0).getText().contains("gut"));
        assertTrue(new Gson().toJson(gut.textsData.getValue()).contains("\"text\":\"good\""));

        WordInfoViewModel missing = detailsOf("verb:fliegen");
        new DataLoadTask(missing, missing.examplesToken, 0).doInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown word leaves examplesData unset (null) rather than holding an empty Examples.
        assertNull(missing.examplesData.getValue());
        assertEquals(Internet.Status.ONLINE, Internet.status);
    }

    /**
     * Builds a details view model that holds a bare word of the class chosen for the id, made
     * through its URI constructor; the loaders then fill the details in from the id alone.
     */
    WordInfoViewModel detailsOf(String id) {
        WordInfoViewModel viewModel = new WordInfoViewModel(RuntimeEnvironment.getApplication());
        try {
            viewModel.wordData.setValue(WordStore.getWordClass(URI.create(id)).getConstructor(URI.class).newInstance(URI.create(id)));
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test instead of making every caller declare them.
            throw new AssertionError(e);
        }
        return viewModel;
    }

    /** search/words.json and search/sentences.json, through WordIterator and SentenceIterator. */
    @Test
    public void onlineSearchesAnswerFromTheServer() throws Exception {
        // Only the query text and search language are set and the other filters are left null. The
        // inflected "geht" finds gehen with search type FEQ.
        Word geht = (Word) WordStore.searchWordsLimited(null, null, "geht", SearchLanguageSetting.GERMAN, null, null, null,
                null, null, null, null, null, null, null, null, null, 0, 10).next();
        assertEquals(URI.create("verb:gehen"), geht.getId());
        assertEquals(SearchType.FEQ, geht.getSearchType());
        // A TRANSLATIONS search matches the translation side, so the English "table" leads to
        // Tisch.
        Iterator table = WordStore.searchWordsLimited(null, null, "table", SearchLanguageSetting.TRANSLATIONS, null, null, null,
                null, null, null, null, null, null, null, null, null, 0, 10);
        assertEquals(URI.create("substantiv:Tisch"), ((Word) table.next()).getId());
        assertFalse(WordStore.searchWordsLimited(null, null, "fliegen", SearchLanguageSetting.GERMAN, null, null, null,
                null, null, null, null, null, null, null, null, null, 0, 10).hasNext());
        assertEquals(Internet.Status.ONLINE, Internet.status);

        // Nouns in the set {11}, limited to feminine and neutral genus. Draining the iterator
        // gives exactly Frau and Mädchen, which shows that the genus filter reaches the server.
        WordIterator nouns = WordStore.createCollectionIterator(new ArrayList<>(EnumSet.of(WordType.NOUN)), new HashSet<>(Collections.singleton(11)),
                null, null, null, null, EnumSet.of(Genus.FEMININ, Genus.NEUTRAL), null, null, null, null, null, null, 10);
        HashSet<URI> ids = new HashSet<>();
        while (nouns.hasNext()) {
            ids.add(((Word) nouns.next()).getId());
        }
        assertEquals(new HashSet<>(Arrays.asList(URI.create("substantiv:Frau"), URI.create("substantiv:Ma3dchen"))), ids);

        SentenceIterator heute = new SentenceIterator("heute", null, null, 0, 21);
        List<String> found = new ArrayList<>();
        while (heute.hasNext()) {
            found.add(heute.next().getId());
        }
        // Compared as a list, because the hits come back in the server's order, which is not
        // sorted by id.
        assertEquals(Arrays.asList("100006", "100001", "100015"), found);
        // The noun word type and the set {12} narrow "Tisch" to a single sentence, so hasNext is
        // false after the first.
        SentenceIterator tisch = new SentenceIterator("Tisch", EnumSet.of(WordType.NOUN), new HashSet<>(Collections.singleton(12)), 0, 21);
        Sentence lamp = tisch.next();
        assertEquals("100014", lamp.getId());
        assertEquals("The lamp hangs above the table.", lamp.getTranslation("en"));
        assertFalse(tisch.hasNext());
    }

    /** verbs: configs/..., configs/sync/... and login/signature/... through ConfigSync. */
    @Test
    public void configsAndLoginGoThroughTheServer() throws Exception {
        String client = ConfigSync.getClientId();
        long now = System.currentTimeMillis();
        // Three configurations are sent and two come back as accepted, the first of them carrying
        // value 3; the list fetched afterwards must contain both.
        ArrayList<Configuration> accepted = ConfigSync.postConfigsToServer(Arrays.asList(
                new Configuration(client, now, "sc", "verb:gehen", null, "3"),
                new Configuration(client, now, "sc", "substantiv:Tisch", null, "-1"),
                new Configuration(client, 0, "sc", "adjektiv:gut", null, "2")));
        assertEquals(2, accepted.size());
        assertEquals(Integer.valueOf(3), accepted.get(0).getValueAsInteger());
        ArrayList<Configuration> stored = ConfigSync.fetchServerConfigs();
        assertTrue(stored.containsAll(accepted));

        // commit() writes synchronously, so the login connection opened next reads this name and
        // the signature taken from the server's USERS table.
        ConfigSync.prefs.edit().putString("user_name", "lea").putString("user_signature", AppServer.USERS[0][1]).commit();
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<Integer> error = new AtomicReference<>();
        // readUserResponse reports through exactly one of the two callbacks: the user on success,
        // or the HTTP status on failure.
        HttpURLConnection connection = ConfigSync.openLoginConnection(null, null);
        ConfigSync.readUserResponse(connection, user::set, error::set);
        assertNull(error.get());
        assertEquals("lea", user.get().n);
        // The signed-in user's current client carries this install's config group id and a
        // positive synchronisation timestamp.
        assertEquals(ConfigSync.getConfigGroupId(), user.get().getCurrentClient().cid);
        assertTrue(user.get().getCurrentClient().getSynchronisationTimestamp() > 0);

        // A name that does not match the stored signature is refused, which shows up as 403
        // through the error callback.
        ConfigSync.prefs.edit().putString("user_name", "tom").commit();
        ConfigSync.readUserResponse(ConfigSync.openLoginConnection(null, null), user::set, error::set);
        assertEquals(Integer.valueOf(403), error.get());
    }

    /** conjugation-app: chat/complete/, through the chat's view model and its answer thread. */
    @Test
    public void chatAnswersAboutTheNamedWords() throws Exception {
        ChatViewModel chat = new ChatViewModel(RuntimeEnvironment.getApplication());
        Conversation conversation = new Conversation(1);
        conversation.addMessageGroup(new MessageGroup(MessageGroup.Type.INPUT, new Message(Message.Role.U, "Was hei\u00dft gehen, was Tisch?")));
        chat.conversation.setValue(conversation);
        // requestResponse answers on its own thread. The test waits up to ten seconds for that
        // thread and then idles the main looper, so the answer is visible in the conversation.
        chat.requestResponse();
        chat.responseThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        String text = null;
        // Keeps the last assistant message found across the latest groups; that is the answer,
        // which must name both words in bold together with their translations.
        for (MessageGroup group : chat.conversation.getValue().getLatestGroups()) {
            for (Message message : group.getMessages()) {
                if (message.getRole() == Message.Role.A) {
                    text = message.getText();
                }
            }
        }
        assertNotNull(text);
        assertTrue(text, text.contains("**gehen**") && text.contains("aller, marcher") && text.contains("**Tisch**") && text.contains("table"));
        // Sending is enabled again once the answer is complete.
        assertEquals(Boolean.TRUE, chat.sendEnabled.getValue());
    }
}
