/*
 * Runs the app's one-time startup in onCreate as a fixed series of stages, logging each stage's
 * elapsed milliseconds under the main activity's class name. The stages migrate old preference
 * keys, create the notification channel and request a messaging token, and start periodic config
 * sync plus a user sync when the stored signature verifies. They also point static preference
 * fields of several stores at their own preference files, create the shared text-to-speech engine,
 * ensure a word database exists and delete older ones, and start ads when settings allow.
 * attachBaseContext stores the base context before onCreate, which reads it, and the static fields
 * assigned here stay unset until their stage runs.
 */
package de.lorlevo.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import io.noties.markwon.Markwon;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.color.DynamicColors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.AdInitListener;
import unnamed.Analytics;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.ChatStore;
import unnamed.CompletionCallback;
import unnamed.DelayedAction;
import unnamed.ConfigSync;
import unnamed.CrashReporter;
import unnamed.DbFileFilter;
import unnamed.Notifications;
import unnamed.SearchOverviewStore;
import unnamed.Translators;
import unnamed.TtsInitListener;
import unnamed.UiUtils;
import unnamed.UserSyncTask;
import unnamed.UtteranceListener;
import unnamed.Vibrations;
import unnamed.WordDatabase;
import unnamed.WordDisplayUtils;
import unnamed.WordScoreHelper;
import unnamed.WordStore;

public class App extends Application
{
    /**
     * Holds the base context, not the Application itself, and is set in attachBaseContext before
     * onCreate runs.
     */
    public static Context appContext;
    /**
     * Fully qualified MainActivity class name, used here only as the log tag for the per-stage
     * timing lines.
     */
    public static final String mainActivityName = MainActivity.class.getName();

    @Override
    public void attachBaseContext (Context base)
    {
        // The assignment happens inside the call, so appContext is already set when onCreate reads
        // preferences through it.
        super.attachBaseContext (appContext = base);
    }

    @Override
    public final void onCreate()
    {
        // Stays false if reading preferences throws, so dynamic colors are then skipped.
        boolean dynamicColorsEnabled = false;

        try
        {
            // A missing key reads as true, so dynamic colors are on unless the user turned them
            // off.
            dynamicColorsEnabled = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("dynamic_colors", true);
        }
        catch (NullPointerException e)
        {
            Log.e("d20", e.getMessage(), e);
        }

        if (dynamicColorsEnabled)
        {
            DynamicColors.applyToActivitiesIfAvailable(this);
        }

        super.onCreate();

        // Reset after each timing log, so every log line reports only its own stage.
        long started = System.currentTimeMillis();

        AppPreferences.appContext = AppPreferences.wrapContextWithLocale(appContext);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        //
        // Check for preference table upgrade
        //
        {
            // Two-step migration, each step moving a set to the next key and adding fields: a set
            // {a} under word_info6 becomes {a, example_translation} under word_info7, then {a,
            // example_translation, translation_2_icon, phonetics} under word_info8; apply updates
            // the in-memory values at once, so the read of word_info7 below sees the first step.
            Set<String> displayFields = prefs.getStringSet("word_info6", null);

            if (displayFields != null)
            {
                // The set returned by getStringSet must not be modified, so fields are added to a
                // copy.
                Set<String> newFields = new HashSet<>(displayFields);
                newFields.add("example_translation");

                prefs.edit()
                     .remove("word_info6")
                     .putStringSet("word_info7", newFields).apply();
            }

            displayFields = prefs.getStringSet("word_info7", null);

            if (displayFields != null)
            {
                Set<String> newFields = new HashSet<>(displayFields);
                newFields.add("translation_2_icon");
                newFields.add("phonetics");

                prefs.edit()
                      .remove("word_info7")
                      .putStringSet("word_info8", newFields).apply();
            }

            // The old multi-value language setting becomes a single string; whichever element the
            // set's iterator yields first is kept, and an empty set is left untouched.
            Set<String> translationLanguages = prefs.getStringSet("translation_languages", null);

            if (translationLanguages != null && !translationLanguages.isEmpty())
            {
                String translationLanguage = translationLanguages.iterator().next();

                prefs.edit()
                      .remove("translation_languages")
                      .putString("translation_language", translationLanguage).apply();
            }
        }

        AppPreferences.resetDefaultPreferences();

        Log.v(mainActivityName, "Configurations.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Notifications
        //

        FirebaseApp.initializeApp(this);

        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel channel = new NotificationChannel("default_channel", getString(2131886164), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(2131886163));

            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            if (notificationManager != null)
            {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Request the messaging token only once
        if (Notifications.token.get() == null && !Notifications.tokenRequested)
        {
            // Set before the asynchronous request, so another pass through here while the token is
            // still null does not start a second request.
            Notifications.tokenRequested = true;

            // The callback stores the token in Notifications.token on the main thread.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CompletionCallback(6));
        }

        Log.v(mainActivityName, "Notifications.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Users
        //

        ConfigSync.prefs = getSharedPreferences("de.lorlevo.app.users", 0);

        // Ends with a slash, so the journal path built below contains a double slash; File treats
        // that as a single separator.
        String configsPath = new ContextWrapper(this).getFilesDir().getAbsolutePath() + "/configs/";
        Log.i("ec3", "Configs absolute path: ".concat(configsPath));

        File configsDir = new File(configsPath);

        if (!configsDir.exists())
        {
            Log.i("ec3", "Create configs base dir: ".concat(configsPath));
            configsDir.mkdir();
        }

        ConfigSync.configFilePath = configsPath.concat("/journal.val");
        Log.i("ec3", "Configs absolute journal file path: " + ConfigSync.configFilePath);

        // The first run starts with no delay, then repeats every minute on the shared sync
        // executor.
        ConfigSync.syncExecutor.scheduleAtFixedRate(new DelayedAction(2), 0L, 1L, TimeUnit.MINUTES);

        Log.v("ec3", "Client id: ".concat(ConfigSync.getClientId()));
        Log.v("ec3", "Config Group id: " + ConfigSync.getConfigGroupId());

        // User sync starts only when the stored name and signature pass verification; if neither
        // is stored, both arguments are null.
        if (ConfigSync.verifySignature(ConfigSync.prefs.getString("user_name", null), ConfigSync.prefs.getString("user_signature", null)))
        {
            // All three consumers only write log lines; none changes app state.
            Consumer<Object> resultListener = error -> Log.w("ec3", "User sync failed: " + error);
            Consumer<Object> resultHandler = user -> Log.v("ec3", "User synced: " + user);
            Consumer<Object> errorHandler = message -> Log.w("ec3", "User sync refused: " + message);

            // Runs on a fresh single-thread executor, so the sync work stays off the main thread.
            Executors.newSingleThreadExecutor().execute(new UserSyncTask(resultListener, true, resultHandler, errorHandler, this));
        }

        Log.v(mainActivityName, "Users.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Log.v(mainActivityName, "Trackings.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Views
        //

        WordDisplayUtils.appContext = AppPreferences.wrapContextWithLocale(getApplicationContext());

        // Markwon's builder adds its core plugin first, renders into spannable text and fills in
        // the default theme sizes (8, 24, 4, 1, 1, 4 dp) and resolvers.
        WordDisplayUtils.renderer = Markwon.builder(this).bufferType(TextView.BufferType.SPANNABLE).build();

        Log.v(mainActivityName, "Views.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Vibrations.init(this);

        Log.v(mainActivityName, "Vibrations.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        try
        {
            // Matches one or more Unicode combining marks in a row, such as U+0301, which follows
            // the plain e in the decomposed form of e-acute.
            WordStore.accentPattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]+");
        }
        catch (PatternSyntaxException e)
        {
            Log.e("fk3", e.getMessage(), e);
            // The fallback keeps WordStore.accentPattern non-null.
            WordStore.accentPattern = Pattern.compile("");
        }

        // Each store gets its own private preference file (mode 0), so their keys cannot clash.
        WordStore.prefs = getSharedPreferences("de.lorlevo.app.words", 0);

        Log.v(mainActivityName, "Words.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        WordScoreHelper.prefs = getSharedPreferences("de.lorlevo.app.games", 0);

        Log.v(mainActivityName, "Games.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        ChatStore.preferences = getSharedPreferences("de.lorlevo.app.chats", 0);

        Log.v(mainActivityName, "Chats.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Translators.preferences = getSharedPreferences("de.lorlevo.app.translators", 0);

        Log.v(mainActivityName, "Translators.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        SearchOverviewStore.prefs = getSharedPreferences("de.lorlevo.app.sentences", 0);

        Log.v(mainActivityName, "Sentences.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        try
        {
            // If the constructor throws, UiUtils.tts stays unassigned; if only setting the
            // listener throws, the engine is assigned but has no progress listener.
            TtsInitListener ttsInitListener = new TtsInitListener();
            (UiUtils.tts = new TextToSpeech(this, ttsInitListener)).setOnUtteranceProgressListener(new UtteranceListener());
        }
        catch (Exception e)
        {
            Log.e("mt4", e.getMessage(), e);
            CrashReporter.getInstance().recordException(e);
        }

        Log.v(mainActivityName, "Voices.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        AppSettings.preferences = getSharedPreferences("de.lorlevo.app.payments", 0);

        Log.v(mainActivityName, "Payments.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Databases
        //

        WordDatabase.databaseDir = new ContextWrapper(this).getFilesDir().getAbsolutePath() + "/databases/";
        Log.i("od0", "Database root path: " + WordDatabase.databaseDir);

        // The bundled database is copied only when none opens; a copy failure is stored in
        // openError instead of being thrown, so startup continues.
        if (WordDatabase.getDatabase() == null)
        {
            try
            {
                WordDatabase.copyBundledDatabase(this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                WordDatabase.openError = e;
            }
        }

        // listFiles returns null when the directory is missing or unreadable, hence the check
        // below.
        File[] oldDatabases = new File(WordDatabase.databaseDir).listFiles(new DbFileFilter());

        if (oldDatabases != null)
        {
            // Each matching file is deleted on its own, so one failure is printed and the loop
            // moves on.
            for (File oldDatabase : oldDatabases)
            {
                try
                {
                    Log.i("od0", "Delete all older databases: " + oldDatabase);
                    oldDatabase.delete();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        Log.v(mainActivityName, "Databases.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        // The ads SDK starts only when settings allow ads; a failure is reported and does not stop
        // startup.
        if (AppSettings.shouldShowAds())
        {
            try
            {
                MobileAds.initialize(this, new AdInitListener());
            }
            catch (Exception e)
            {
                CrashReporter.getInstance().recordException(e);
                Log.e("e5", e.getMessage(), e);
            }
        }

        Log.v(mainActivityName, "Ads.init: " + (System.currentTimeMillis() - started) + " ms");
    }

    @Override
    public final void onTerminate()
    {
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // cleanup does not run.
        super.onTerminate();

        // Null when creating the engine threw during onCreate.
        if (UiUtils.tts != null)
        {
            UiUtils.tts.stop();
            UiUtils.tts.shutdown();
        }
    }
}
