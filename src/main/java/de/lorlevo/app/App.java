package de.lorlevo.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import j$.util.DesugarCollections;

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
import unnamed.BaseApplication;
import unnamed.ChatStore;
import unnamed.CollectionErrors;
import unnamed.ColorSet;
import unnamed.CompleteListenerEntry;
import unnamed.CompletionCallback;
import unnamed.ConfigSync;
import unnamed.ConfigureAction;
import unnamed.CrashReporter;
import unnamed.DbFileFilter;
import unnamed.DefaultResolver;
import unnamed.DynamicColorCallbacks;
import unnamed.FirebaseSupport;
import unnamed.LinkPlugin;
import unnamed.MainThreadExecutor;
import unnamed.MarkupParser;
import unnamed.MarkupRenderer;
import unnamed.MessagingRunnable;
import unnamed.NoOpHighlighter;
import unnamed.Notifications;
import unnamed.ParserOptions;
import unnamed.PathProcessor;
import unnamed.PendingTask;
import unnamed.PrefsProvider;
import unnamed.RenderConfig;
import unnamed.RenderConfigBuilder;
import unnamed.RenderPlugin;
import unnamed.RenderVisitorFactory;
import unnamed.ResultHandler;
import unnamed.ResultListener;
import unnamed.SearchOverviewStore;
import unnamed.SizeResolver;
import unnamed.SpanFactoryMap;
import unnamed.SpanRegistry;
import unnamed.StateErrors;
import unnamed.SyncRunnable;
import unnamed.TaskExecutorHolder;
import unnamed.TaskSource;
import unnamed.TaskUtils;
import unnamed.ThemeDimensions;
import unnamed.Translators;
import unnamed.TtsInitListener;
import unnamed.UiUtils;
import unnamed.UserSyncTask;
import unnamed.UtteranceListener;
import unnamed.Vibrations;
import unnamed.VisitorRegistry;
import unnamed.WordDatabase;
import unnamed.WordDisplayUtils;
import unnamed.WordScoreHelper;
import unnamed.WordStore;

/**
 * Process-wide startup: onCreate fills static fields on helper classes, and each stage logs how
 * many milliseconds it took.
 */
public class App extends BaseApplication
{
    public static Context appContext;
    public static final String mainActivityName = MainActivity.class.getName();

    @Override
    public void attachBaseContext (Context base)
    {
        // appContext is assigned before super runs, so it is already set when onCreate reads
        // preferences through it.
        super.attachBaseContext (appContext = base);
    }

    @Override
    public final void onCreate()
    {
        // Stays false if reading the preference throws, so dynamic colors are then off rather than
        // on by default.
        boolean dynamicColorsEnabled = false;

        try
        {
            dynamicColorsEnabled = PrefsProvider.getPrefs(appContext).getBoolean("dynamic_colors", true);
        }
        catch (NullPointerException e)
        {
            Log.e("d20", e.getMessage(), e);
        }

        if (dynamicColorsEnabled)
        {
            // Registered before any activity is created, so every activity receives these
            // callbacks.
            registerActivityLifecycleCallbacks(new DynamicColorCallbacks(new ColorSet(2)));
        }

        super.onCreate();

        long started = System.currentTimeMillis();

        AppPreferences.context = AppPreferences.wrapContextWithLocale(appContext);

        SharedPreferences prefs = PrefsProvider.getPrefs(appContext);

        //
        // Check for preference table upgrade
        //
        {
            // Migrations run in order 6 → 7 → 8 so a user still on version 6 reaches 8 in one
            // start. Example: {a} becomes {a, example_translation} under word_info7, then {a,
            // example_translation, translation_2_icon, phonetics} under word_info8.
            Set<String> displayFields = prefs.getStringSet("word_info6", null);

            if (displayFields != null)
            {
                // The stored set is copied before adding, because a set returned by getStringSet
                // must not be modified.
                Set<String> newFields = new HashSet<>(displayFields);
                newFields.add("example_translation");

                prefs.edit()
                     .remove("word_info6")
                     .putStringSet("word_info7", newFields).apply();
            }

            // apply() updates the in-memory preferences at once, so this read already sees the
            // word_info7 written just above.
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

            // Older versions stored several languages; only the first one the set's iterator
            // yields is kept. An empty set is left as it is.
            Set<String> translationLanguages = prefs.getStringSet("translation_languages", null);

            if (translationLanguages != null && !translationLanguages.isEmpty())
            {
                String translationLanguage = translationLanguages.iterator().next();

                prefs.edit()
                      .remove("translation_languages")
                      .putString("translation_language", translationLanguage).apply();
            }
        }

        // Runs after the migration block, so preference reads from here on see only the migrated
        // keys.
        AppPreferences.initialize();

        // Each stage logs the time since `started`, then resets it for the next stage.
        Log.v(mainActivityName, "Configurations.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Notifications
        //

        FirebaseSupport.initializeApp(this);

        // Notification channels exist only from API 26. Creating a channel with an existing id
        // again does not change its importance.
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
            // Set before the request is made, so the token is requested at most once per process.
            Notifications.tokenRequested = true;

            FirebaseMessaging messaging;

            synchronized (FirebaseMessaging.class)
            {
                messaging = FirebaseMessaging.getInstance(FirebaseSupport.getDefaultApp());
            }

            PendingTask tokenTask;

            // If this check is true, the token task is created already failed. The completion
            // callback below is attached in both cases, so it also receives that failure.
            if (messaging.d.E())
            {
                tokenTask = TaskUtils.failed(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
            }
            else
            {
                // The task completes when the runnable on the messaging executor sets a result on
                // the source.
                TaskSource taskSource = new TaskSource();
                messaging.g.execute(new MessagingRunnable(messaging, 3, taskSource));
                tokenTask = taskSource.task;
            }

            CompletionCallback completionCallback = new CompletionCallback(6);
            MainThreadExecutor mainThread = TaskExecutorHolder.mainThread;
            CompleteListenerEntry listenerEntry = new CompleteListenerEntry(mainThread, completionCallback);

            // The listener is queued before the flush, so a task that has already finished, like
            // the pre-failed one, still reaches it. It runs on the main thread executor.
            tokenTask.listeners.enqueue(listenerEntry);
            tokenTask.flushListeners();
        }

        Log.v(mainActivityName, "Notifications.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Users
        //

        ConfigSync.preferences = getSharedPreferences("de.lorlevo.app.users", 0);

        String configsPath = new ContextWrapper(this).getFilesDir().getAbsolutePath() + "/configs/";
        Log.i("ec3", "Configs absolute path: ".concat(configsPath));

        File configsDir = new File(configsPath);

        if (!configsDir.exists())
        {
            Log.i("ec3", "Create configs base dir: ".concat(configsPath));
            // mkdir creates only the last level; getFilesDir() has already created its parent.
            configsDir.mkdir();
        }

        ConfigSync.journalPath = configsPath.concat("/journal.val");
        Log.i("ec3", "Configs absolute journal file path: " + ConfigSync.journalPath);

        // The first run starts at once, then one runs every minute. Runs never overlap. If one run
        // throws, all later runs are cancelled.
        ConfigSync.scheduler.scheduleAtFixedRate(new SyncRunnable(2), 0L, 1L, TimeUnit.MINUTES);

        Log.v("ec3", "Client id: ".concat(ConfigSync.getClientId()));
        Log.v("ec3", "Config Group id: " + ConfigSync.getGroupId());

        // Background user sync starts only when a stored name and signature pass the check.
        // Missing values are passed as null.
        if (ConfigSync.hasValidSignature(ConfigSync.preferences.getString("user_name", null), ConfigSync.preferences.getString("user_signature", null)))
        {
            ResultListener resultListener = new ResultListener(1);
            ResultHandler resultHandler = new ResultHandler(0);
            ResultHandler errorHandler = new ResultHandler(1);

            // A new single-thread executor runs the sync off the main thread.
            Executors.newSingleThreadExecutor().execute(new UserSyncTask(resultListener, true, resultHandler, errorHandler, this));
        }

        Log.v(mainActivityName, "Users.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Log.v(mainActivityName, "Trackings.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Views
        //

        WordDisplayUtils.context = AppPreferences.wrapContextWithLocale(getApplicationContext());

        List<RenderPlugin> plugins = new ArrayList<>(3);
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        plugins.add(new LinkPlugin());
        plugins.add(new ConfigureAction());

        if (plugins.isEmpty())
        {
            StateErrors.fail("No plugins were added to this builder. Use #usePlugin method to add them");
            return;
        }

        List<RenderPlugin> orderedPlugins = new ArrayList<>(plugins.size());
        Set<RenderPlugin> visitingPlugins = new HashSet<>(3);

        // Builds the plugin order: duplicates by equals() are skipped, and LinkPlugin subclasses
        // move to the front. Example: [ConfigureAction, LinkPlugin] becomes [LinkPlugin,
        // ConfigureAction].
        for (RenderPlugin plugin : plugins)
        {
            if (orderedPlugins.contains(plugin))
            {
                continue;
            }

            if (visitingPlugins.contains(plugin))
            {
                CollectionErrors.fail(visitingPlugins, "Cyclic dependency chain found: ");
                return;
            }

            visitingPlugins.add(plugin);
            visitingPlugins.remove(plugin);

            if (!orderedPlugins.contains(plugin))
            {
                // LinkPlugin instances are always placed first
                if (LinkPlugin.class.isAssignableFrom(plugin.getClass()))
                {
                    // Each insert at 0 goes ahead of earlier ones, so several LinkPlugins end up
                    // in reverse order.
                    orderedPlugins.add(0, plugin);
                }
                else
                {
                    orderedPlugins.add(plugin);
                }
            }
        }

        ParserOptions parserOptions = new ParserOptions(6);

        float density = getResources().getDisplayMetrics().density;

        ThemeDimensions dimensions = new ThemeDimensions();
        // dp to px, rounded half up. At density 2.75: 8 → 23, 24 → 66, 4 → 11, 1 → 3 px.
        dimensions.mediumSpacing = (int) (8.0F * density + 0.5F);
        dimensions.largeSpacing = (int) (24.0F * density + 0.5F);
        int smallSpacing = dimensions.smallSpacing = (int) (4.0F * density + 0.5F);
        dimensions.secondaryLineWidth = dimensions.lineWidth = (int) (1.0F * density + 0.5F);
        dimensions.secondarySmallSpacing = smallSpacing;

        RenderConfigBuilder configBuilder = new RenderConfigBuilder();
        VisitorRegistry visitorRegistry = new VisitorRegistry(10);
        SpanRegistry spanRegistry = new SpanRegistry(0);

        // Plugins configure in list order, so a later plugin can overwrite values set by an
        // earlier one.
        for (RenderPlugin plugin : orderedPlugins)
        {
            plugin.configureConfiguration(configBuilder);
            plugin.configureVisitors(visitorRegistry);
            plugin.configureSpans(spanRegistry);
        }

        // A separate instance, so the render config does not share the object used above.
        ThemeDimensions dimensionsCopy = new ThemeDimensions();
        dimensionsCopy.largeSpacing = dimensions.largeSpacing;
        dimensionsCopy.smallSpacing = dimensions.smallSpacing;
        dimensionsCopy.lineWidth = dimensions.lineWidth;
        dimensionsCopy.mediumSpacing = dimensions.mediumSpacing;
        dimensionsCopy.secondaryLineWidth = dimensions.secondaryLineWidth;
        dimensionsCopy.secondarySmallSpacing = dimensions.secondarySmallSpacing;

        // Consumers of the render config get a read-only wrapper of the factories.
        Map spanFactories = DesugarCollections.unmodifiableMap(spanRegistry.factories);
        SpanFactoryMap spanFactoryMap = new SpanFactoryMap(13, spanFactories);

        configBuilder.dimensions = dimensionsCopy;
        configBuilder.spans = spanFactoryMap;

        // Fill in defaults for everything no plugin has configured
        if (configBuilder.colors == null)
        {
            configBuilder.colors = new ColorSet(17);
        }

        if (configBuilder.resolver == null)
        {
            configBuilder.resolver = new DefaultResolver(22);
        }

        if (configBuilder.highlighter == null)
        {
            configBuilder.highlighter = new NoOpHighlighter(1);
        }

        if (configBuilder.sizeResolver == null)
        {
            configBuilder.sizeResolver = new SizeResolver(27);
        }

        if (configBuilder.pathProcessor == null)
        {
            configBuilder.pathProcessor = new PathProcessor(27);
        }

        RenderConfig renderConfig = new RenderConfig(configBuilder);
        RenderVisitorFactory visitorFactory = new RenderVisitorFactory(visitorRegistry, 0, renderConfig);
        MarkupParser markupParser = new MarkupParser(parserOptions);
        List<RenderPlugin> pluginList = DesugarCollections.unmodifiableList(orderedPlugins);

        WordDisplayUtils.renderer = new MarkupRenderer(markupParser, visitorFactory, pluginList);

        Log.v(mainActivityName, "Views.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Vibrations.init(this);

        Log.v(mainActivityName, "Vibrations.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        try
        {
            // Matches one or more combining marks, e.g. the U+0308 in a decomposed "ü".
            WordStore.diacriticsPattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]+");
        }
        catch (PatternSyntaxException e)
        {
            Log.e("fk3", e.getMessage(), e);
            // The fallback keeps WordStore.diacriticsPattern non-null.
            WordStore.diacriticsPattern = Pattern.compile("");
        }

        // Each feature keeps its own private preference file (mode 0 is MODE_PRIVATE).
        WordStore.preferences = getSharedPreferences("de.lorlevo.app.words", 0);

        Log.v(mainActivityName, "Words.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        WordScoreHelper.preferences = getSharedPreferences("de.lorlevo.app.games", 0);

        Log.v(mainActivityName, "Games.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        ChatStore.preferences = getSharedPreferences("de.lorlevo.app.chats", 0);

        Log.v(mainActivityName, "Chats.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        Translators.preferences = getSharedPreferences("de.lorlevo.app.translators", 0);

        Log.v(mainActivityName, "Translators.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        SearchOverviewStore.preferences = getSharedPreferences("de.lorlevo.app.sentences", 0);

        Log.v(mainActivityName, "Sentences.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        try
        {
            // If construction fails, the error is logged and reported and startup continues.
            // UiUtils.tts may then be null.
            TtsInitListener ttsInitListener = new TtsInitListener();
            (UiUtils.tts = new TextToSpeech(this, ttsInitListener)).setOnUtteranceProgressListener(new UtteranceListener());
        }
        catch (Exception e)
        {
            Log.e("mt4", e.getMessage(), e);
            CrashReporter.getInstance().record(e);
        }

        Log.v(mainActivityName, "Voices.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        AppSettings.preferences = getSharedPreferences("de.lorlevo.app.payments", 0);

        Log.v(mainActivityName, "Payments.init: " + (System.currentTimeMillis() - started) + " ms"); started = System.currentTimeMillis();

        //
        // Databases
        //

        WordDatabase.rootPath = new ContextWrapper(this).getFilesDir().getAbsolutePath() + "/databases/";
        Log.i("od0", "Database root path: " + WordDatabase.rootPath);

        // Opens only when no database is already open. A failure is stored in openError rather
        // than thrown, so startup continues.
        if (WordDatabase.getDatabase() == null)
        {
            try
            {
                WordDatabase.open(this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                WordDatabase.openError = e;
            }
        }

        // listFiles returns null if the directory is missing or cannot be read. This runs after
        // opening the current database.
        File[] oldDatabases = new File(WordDatabase.rootPath).listFiles(new DbFileFilter());

        if (oldDatabases != null)
        {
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

        // Ads are initialized only when shouldShowAds() allows it. A failure is reported and does
        // not stop startup.
        if (AppSettings.shouldShowAds())
        {
            try
            {
                MobileAds.initialize(this, new AdInitListener());
            }
            catch (Exception e)
            {
                CrashReporter.getInstance().record(e);
                Log.e("e5", e.getMessage(), e);
            }
        }

        Log.v(mainActivityName, "Ads.init: " + (System.currentTimeMillis() - started) + " ms");
    }

    /**
     * Android calls onTerminate only on emulated processes, never on production devices.
     */
    @Override
    public final void onTerminate()
    {
        super.onTerminate();

        // Null when TextToSpeech creation failed in onCreate.
        if (UiUtils.tts != null)
        {
            UiUtils.tts.stop();
            UiUtils.tts.shutdown();
        }
    }
}
