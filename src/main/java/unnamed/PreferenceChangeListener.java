/*
 * Turns each changed preference key into one ConfigSync.recordConfigChange entry: a namespace, a
 * reference and a string value, where null stands for an absent value. Prefixed keys carry their
 * reference after the prefix, such as a word URI. Fixed keys use constant references. Values are
 * read back at the time of the change from the preferences or from WordStore, WordScoreHelper and
 * AppPreferences, so each entry holds the current state rather than a delta. A key that matches no
 * branch is not recorded.
 */
package unnamed;

import android.content.SharedPreferences;

import java.net.URI;

/**
 * Journals the synced preference changes (ConfigSync.recordConfigChange) under the namespaces and
 * in the value forms that UserSyncConsumer uses for the first full sync.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Each row gives one entry: namespace from column 1, reference from column 2, and column 3 or
     * 4 as the value depending on whether AppPreferences.containsWordInfo finds column 0. The vw
     * rows are inverted: level present gives vw/lvl = 0, and absent gives 1.
     */
    private static final String[][] WORD_INFOS = {
            // word info, namespace, ref1, value when the word info is present, value when absent
            {"highlight", "mrk", "mrk", "1", "0"},
            {"level", "vw", "lvl", "0", "1"}, {"basics", "vw", "bas", "0", "1"},
            {"translation", "vw", "trn", "0", "1"}, {"usages", "vw", "use", "0", "1"},
            {"definitions", "vw", "def", "0", "1"}, {"example", "vw", "exm", "0", "1"},
            {"translation_full", "cut", "trn", "1", "0"}, {"definitions_full", "cut", "def", "1", "0"},
            {"usages_full", "cut", "use", "1", "0"}, {"example_full", "cut", "exm", "1", "0"}};

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key names no single preference, so nothing is recorded.
        if (key == null) {
            return;
        }
        if (key.startsWith("de.lorlevo.app.favorite_category_")) {
            String uri = key.substring("de.lorlevo.app.favorite_category_".length());
            // The value comes from WordStore, not from the changed preference; a null category is
            // recorded as null.
            Integer category = WordStore.getCategoryOf(URI.create(uri));
            ConfigSync.recordConfigChange("cs", uri, category == null ? null : category.toString());
        } else if (key.startsWith("de.lorlevo.app.recent_access_time_")) {
            // A missing key reads as -1 and is recorded as null; a stored -1 would be recorded as
            // null too.
            long time = preferences.getLong(key, -1L);
            ConfigSync.recordConfigChange("t", key.substring("de.lorlevo.app.recent_access_time_".length()), time == -1L ? null : Long.toString(time));
        } else if (key.startsWith("de.lorlevo.app.note_")) {
            ConfigSync.recordConfigChange("n", key.substring("de.lorlevo.app.note_".length()), preferences.getString(key, null));
        } else if (key.startsWith("de.lorlevo.app.games.word_score_")) {
            Integer wordScore = WordScoreHelper.getWordScore(URI.create(key.substring("de.lorlevo.app.games.word_score_".length())));
            ConfigSync.recordConfigChange("sc", key.substring("de.lorlevo.app.games.word_score_".length()), wordScore == null ? null : wordScore.toString());
        } else if (key.equals("de.lorlevo.app.games.score")) {
            // The total score has no reference, and a missing key records 0, not null.
            ConfigSync.recordConfigChange("ts", null, Integer.toString(preferences.getInt(key, 0)));
        } else if (key.matches("category_[2-9]_name")) {
            // The regex allows exactly one digit from 2 to 9, so the char after the prefix is that
            // digit: category_3_name gives 3, recorded under reference "3".
            int category = key.charAt("category_".length()) - '0';
            ConfigSync.recordConfigChange("cn", Integer.toString(category), AppPreferences.getCategoryName(category, false));
        } else if (key.equals(AppPreferences.KEY_APP_LANGUAGE)) {
            ConfigSync.recordConfigChange("lng", "app", AppPreferences.getAppLanguage());
        } else if (key.equals(AppPreferences.KEY_TRANSLATION_LANGUAGE)) {
            ConfigSync.recordConfigChange("lng", "trn", preferences.getString(key, null));
        } else if (key.equals(AppPreferences.KEY_TRANSLATION_2_LANGUAGE)) {
            ConfigSync.recordConfigChange("lng", "trn2", preferences.getString(key, null));
        } else if (key.equals(AppPreferences.KEY_SEARCH_LANGUAGE_SETTING)) {
            // The value is the setting's enum text in lower case.
            ConfigSync.recordConfigChange("lng", "set", AppPreferences.getSearchLanguageSetting().toString().toLowerCase());
        } else if (key.equals(AppPreferences.KEY_DEBUG_MODE)) {
            ConfigSync.recordConfigChange("dbg", "mod", AppPreferences.isDebugMode() ? "1" : "0");
        } else if (key.equals(AppPreferences.KEY_NO_DATABASE_MODE)) {
            ConfigSync.recordConfigChange("dbg", "ndb", AppPreferences.isNoDatabaseMode() ? "1" : "0");
        } else if (key.equals(AppPreferences.KEY_OFFLINE_MODE)) {
            ConfigSync.recordConfigChange("dbg", "off", AppPreferences.isOfflineMode() ? "1" : "0");
        } else if (key.equals(AppPreferences.KEY_WORD_INFOS)) {
            // Any change of the set rewrites all eleven entries, because the change event does not
            // say which word info was added or removed.
            for (String[] wordInfo : WORD_INFOS) {
                ConfigSync.recordConfigChange(wordInfo[1], wordInfo[2], AppPreferences.containsWordInfo(wordInfo[0]) ? wordInfo[3] : wordInfo[4]);
            }
        }
    }
}
