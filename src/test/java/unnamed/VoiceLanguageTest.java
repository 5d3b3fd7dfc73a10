/*
 * Checks which language the speech recognizer is started in, depending on the screen and on the
 * language choices made first. Each test builds MainActivity after registering a recognition
 * service and granting the microphone permission, so the voice buttons start listening at once.
 * The tests read the language extra of the last recognizer intent through Robolectric's speech
 * recognizer shadow. The popup-menu helper is borrowed from TranslatorTabTest. A local AppServer
 * is shared by the class through a system property, and the static database handle is cleared
 * after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.view.Menu;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.chats.ChatFragment;
import de.lorlevo.app.tools.Internet;
import de.lorlevo.stub.AppServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Voice input from the app's start on a device with a speech recognizer and the microphone
 * allowed: the search listens in the search language or the one chosen by a long press, the
 * translator in its source language, the chat in its input language.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLanguageTest {

    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        // Set before any activity is built, so every test's start reaches this server.
        System.setProperty(Internet.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(Internet.SERVER_PROPERTY);
        server.stop();
    }

    @After
    public void endProcess() {
        // Clears the static handle so the next test's start does not reuse this test's preferences
        // and data.
        WordDatabase.database = null;
    }

    static String listeningLanguage() {
        // The click's work may be posted to the main looper, so it is drained before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the EXTRA_LANGUAGE of the intent passed to the latest recognizer's startListening;
        // it throws if no recognizer has been created.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    /** The app started on a device with a speech recognizer and the microphone allowed. */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        // SpeechRecognizer.isRecognitionAvailable looks for a service that handles
        // RecognitionService.SERVICE_INTERFACE, so the service and its intent filter are both
        // registered.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // With RECORD_AUDIO already granted, a voice button starts listening instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchListensInTheSearchOrLongPressLanguageAndTheTranslatorInItsSource() {
        MainActivity activity = start();
        BrowseFragment browse = (BrowseFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());

        // English as the translation language (the search language button) is listened in; then German again
        browse.languageButton.performClick();
        // The language button's popup is read through TranslatorTabTest's helper, since both
        // screens use AndroidX popup menus.
        TranslatorTabTest.shownMenu().performIdentifierAction(R.id.translation_language_en, 0);
        browse.voiceButton.performClick();
        assertEquals("en", listeningLanguage());
        // The voice button is pressed a second time before the search language is switched back to
        // German.
        browse.voiceButton.performClick();
        browse.languageButton.performClick();
        TranslatorTabTest.shownMenu().performIdentifierAction(R.id.menuItemSearchLanguageGerman, 0);

        // the long press offers German and English; English is listened for and searched
        browse.voiceButton.performLongClick();
        Menu languages = TranslatorTabTest.shownMenu();
        // Only the two languages in play are offered: German and the translation language.
        assertEquals(2, languages.size());
        // The item is chosen by its numeric id, 1, which is English as the comment above says.
        languages.performIdentifierAction(1, 0);
        assertEquals("en", listeningLanguage());
        // Choosing English in the long-press menu also makes the search run over the translations.
        assertEquals(SearchLanguageSetting.TRANSLATIONS, AppPreferences.getSearchLanguageSetting());

        // the translator's default direction is English -> German
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationTranslator);
        shadowOf(Looper.getMainLooper()).idle();
        TranslatorFragment translator = (TranslatorFragment) activity.getSupportFragmentManager().findFragmentByTag(TranslatorFragment.class.getName());
        // The suggestion controller's anchor view starts voice input for the translator.
        translator.suggestionController.anchorView.performClick();
        assertEquals("en", listeningLanguage());
    }

    @Test
    public void chatListensInTheChatInputLanguage() {
        MainActivity activity = start();
        activity.bottomNavigation.setSelectedItemId(R.id.bottomNavigationChat);
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getName());
        // the input language toggles to German and back to the chat's language, English
        chat.languageButton.performClick();
        chat.languageButton.performClick();
        // Two presses toggle to German and back, so the stored chat input language ends as
        // English.
        assertEquals("en", AppPreferences.getChatInputLanguage());
        chat.speechButton.performClick();
        // The chat recognizer follows the stored input language.
        assertEquals("en", listeningLanguage());
    }
}
