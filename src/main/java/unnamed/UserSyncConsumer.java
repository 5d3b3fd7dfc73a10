/*
 * Handles the User that a sync request returns. A null user or one whose signature fails
 * verification clears ConfigSync.currentUser and reports a localized message to onFailure.
 * Otherwise the user becomes current and, if it has a current client, the client id and sync flag
 * are saved to preferences. When no "is_synced" flag exists yet, the local config file is deleted
 * and every local setting is queued as a config change. The consumer then schedules DelayedAction
 * tasks on the sync executor when the connection allows it and hands the user to onSuccess. The
 * failure path returns early, so onSuccess is not called for a rejected user.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.util.Consumer;
import android.content.ContextWrapper;
import android.util.Log;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.User;
import de.lorlevo.app.tools.Internet;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class UserSyncConsumer implements Consumer<Object> {

    public final boolean storeProfile;
    public final Consumer<Object> onSuccess;
    public final Consumer<Object> onFailure;
    public final ContextWrapper context;

    public UserSyncConsumer(boolean storeProfile, Consumer<Object> onSuccess, Consumer<Object> onFailure, ContextWrapper context) {
        this.storeProfile = storeProfile;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        User user = (User) obj;
        // The null check runs first so that user.n and user.s are never read from a null user.
        if (user == null || !ConfigSync.verifySignature(user.n, user.s)) {
            ConfigSync.currentUser = null;
            onFailure.accept(context.getResources().getString(R.string.clientsync_message_verify_signature_failed));
            return;
        }

        ConfigSync.currentUser = user;

        // Name and signature are written only when storeProfile is false.
        if (!storeProfile) {
            String userName = user.n;
            ConfigSync.prefs.edit().putString("user_name", userName).apply();
            String userSignature = user.s;
            ConfigSync.prefs.edit().putString("user_signature", userSignature).apply();
        }

        // A user without a current client skips all client preferences and queuing but still
        // reaches onSuccess.
        User.Client client = user.getCurrentClient();
        if (client != null) {
            String cid = client.cid;
            // A null cid leaves any previously stored group id in place.
            if (cid != null)
                ConfigSync.prefs.edit().putString("config_group_id4", cid).apply();

            // Send the whole configuration when no sync state is stored yet
            if (!ConfigSync.prefs.contains("is_synced")) {
                // Writing "is_synced" here means the next call takes the else branch, so the full
                // upload below runs only while the flag is absent.
                boolean isSync = user.isClientSyncing(client);
                ConfigSync.prefs.edit().putBoolean("is_synced", isSync).apply();

                // remove the local config file
                File configFile = new File(ConfigSync.configFilePath);
                // Deletion happens under the ConfigSync class lock; any exception is logged and
                // sent to Crashlytics, and the upload carries on regardless.
                synchronized (ConfigSync.class) {
                    try {
                        configFile.delete();
                    } catch (Exception ex) {
                        Log.e("ec3", ex.getMessage(), ex);
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }

                // category names
                for (int i = 2; i <= 9; ++i) {
                    if (AppPreferences.getCategoryName(i, false) != null)
                        ConfigSync.queueConfigChange("cn", Integer.toString(i), AppPreferences.getCategoryName(i, false));
                }
                // category part of
                for (URI uri : (HashSet<URI>) WordStore.getCategoryUris(null)) {
                    Integer category = WordStore.getCategoryOf(uri);
                    // A URI with no category is queued with a null value.
                    ConfigSync.queueConfigChange("cs", uri.toString(), category == null ? null : category.toString());
                }
                // access time
                HashSet<URI> recentWords = new HashSet<URI>();
                // Keys that fail to parse as URIs are dropped silently, and the HashSet removes
                // duplicates.
                for (String word : (HashSet<String>) WordStore.getRecentWordKeys(null)) {
                    try {
                        URI uri = new URI(word);
                        recentWords.add(uri);
                    } catch (URISyntaxException ex) {
                    }
                }
                for (URI uri : recentWords) {
                    long time = WordStore.prefs.getLong("de.lorlevo.app.recent_access_time_" + uri.toString(), -1L);
                    // -1 marks a missing access time, which is queued as null; a stored 42 is
                    // queued as "42".
                    Long accessTime = time == -1L ? null : time;
                    ConfigSync.queueConfigChange("t", uri.toString(), accessTime == null ? null : accessTime.toString());
                }
                // note
                HashSet<URI> noteWords = new HashSet<URI>();
                HashSet<String> noteWordsSrc = new HashSet<>();
                // Every entry in WordStore.prefs is scanned, and only keys with the note prefix
                // are kept.
                for (Map.Entry<String, ?> entry : WordStore.prefs.getAll().entrySet()) {
                    // Cutting off the note prefix "de.lorlevo.app.note_" leaves the word URI.
                    if (entry.getKey().startsWith("de.lorlevo.app.note_"))
                        noteWordsSrc.add(entry.getKey().substring("de.lorlevo.app.note_".length()));
                }
                for (String note : noteWordsSrc) {
                    try {
                        URI uri = new URI(note);
                        noteWords.add(uri);
                    } catch (URISyntaxException ex) {
                    }
                }
                for (URI uri : noteWords) {
                    String note = WordStore.getNote(uri);
                    ConfigSync.queueConfigChange("n", uri.toString(), note);
                }

                // total score
                int totalScore = WordScoreHelper.prefs.getInt("de.lorlevo.app.games.score", 0);
                // A total score of 0 is not queued.
                if (totalScore != 0)
                    ConfigSync.queueConfigChange("ts", null, Integer.valueOf(totalScore).toString());
                // word score
                HashSet<URI> words = new HashSet<URI>();
                List<String> scores = new ArrayList<String>();
                for(Map.Entry<String, ?> score: WordScoreHelper.prefs.getAll().entrySet()) {
                    // Cutting off the prefix "de.lorlevo.app.games.word_score_" leaves the word URI.
                    if (score.getKey().startsWith("de.lorlevo.app.games.word_score_"))
                        scores.add(score.getKey().substring("de.lorlevo.app.games.word_score_".length()));
                }
                Collections.sort(scores, new ComparatorFactory(7));
                for (String score: scores) {
                    // URI.create throws IllegalArgumentException for a key that does not parse,
                    // unlike the loops above, which skip such keys.
                    words.add(URI.create(score));
                }
                for(URI uri : words) {
                    Integer wordScore = WordScoreHelper.getWordScore(uri);
                    ConfigSync.queueConfigChange("sc", uri.toString(), wordScore == null ? null : wordScore.toString());
                }

                String appLang = AppPreferences.getStringPref("app_language");
                // Unset or "default" languages are not queued; the app language is sent as the
                // value from getAppLanguage, not the raw preference.
                if (appLang != null && !"default".equals(appLang))
                    ConfigSync.queueConfigChange("lng", "app", AppPreferences.getAppLanguage());
                String transLang = AppPreferences.getStringPref("translation_language");
                if (transLang != null && !transLang.equals("default"))
                    ConfigSync.queueConfigChange("lng", "trn", transLang);
                String trans2Lang = AppPreferences.getStringPref("translation_2_language");
                if (trans2Lang != null && !trans2Lang.equals("default"))
                    ConfigSync.queueConfigChange("lng", "trn2", trans2Lang);
                // The search language is queued in lowercase, and only when it differs from
                // GERMAN.
                if (AppPreferences.getSearchLanguageSetting() != SearchLanguageSetting.GERMAN)
                    ConfigSync.queueConfigChange("lng", "set", AppPreferences.getSearchLanguageSetting().toString().toLowerCase());
                if (AppPreferences.isDebugMode())
                    ConfigSync.recordBooleanChange("dbg", "mod", true);
                if (AppPreferences.isNoDatabaseMode())
                    ConfigSync.recordBooleanChange("dbg", "ndb", true);
                if (AppPreferences.isOfflineMode())
                    ConfigSync.recordBooleanChange("dbg", "off", true);
                // A missing word-info key queues a change: "0" for highlight and a true "vw" flag
                // for each view section.
                if (!AppPreferences.containsWordInfo("highlight"))
                    ConfigSync.queueConfigChange("mrk", "mrk", "0");
                if (!AppPreferences.containsWordInfo("level"))
                    ConfigSync.recordBooleanChange("vw", "lvl", true);
                if (!AppPreferences.containsWordInfo("basics"))
                    ConfigSync.recordBooleanChange("vw", "bas", true);
                if (!AppPreferences.containsWordInfo("translation"))
                    ConfigSync.recordBooleanChange("vw", "trn", true);
                if (!AppPreferences.containsWordInfo("usages"))
                    ConfigSync.recordBooleanChange("vw", "use", true);
                if (!AppPreferences.containsWordInfo("definitions"))
                    ConfigSync.recordBooleanChange("vw", "def", true);
                if (!AppPreferences.containsWordInfo("example"))
                    ConfigSync.recordBooleanChange("vw", "exm", true);
                // The "_full" keys work the other way round: a present key queues a true "cut"
                // flag.
                if (AppPreferences.containsWordInfo("translation_full"))
                    ConfigSync.recordBooleanChange("cut", "trn", true);
                if (AppPreferences.containsWordInfo("definitions_full"))
                    ConfigSync.recordBooleanChange("cut", "def", true);
                if (AppPreferences.containsWordInfo("usages_full"))
                    ConfigSync.recordBooleanChange("cut", "use", true);
                if (AppPreferences.containsWordInfo("example_full"))
                    ConfigSync.recordBooleanChange("cut", "exm", true);
            } else {
                boolean isSync = user.isClientSyncing(client);
                ConfigSync.prefs.edit().putBoolean("is_synced", isSync).apply();
            }

            // DelayedAction(3) is queued whenever the connection status is neither of the two
            // listed; DelayedAction(2) is added below only when the stored sync flag is also true.
            if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF)) {
                ConfigSync.syncExecutor.execute(new DelayedAction(3));
            }
            if (Internet.isNoneStatus(Internet.Status.OFFLINE_SETTING, Internet.Status.INTERNET_OFF) && ConfigSync.prefs.getBoolean("is_synced", false)) {
                ConfigSync.syncExecutor.execute(new DelayedAction(2));
            }
        }
        onSuccess.accept(user);
    }
}
