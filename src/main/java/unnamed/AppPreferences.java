/*
 * Reads and writes the app's settings in the default SharedPreferences obtained from
 * App.appContext, turning stored strings, booleans, ints and string sets into locales, enums,
 * category labels, web view addresses and success-level filters. Language getters treat a missing
 * value or "default" as "use the device languages". Those come from getSystemLocales, which drops
 * German and is never empty, so callers may take its first element directly. Settings kept per
 * navigation item choose between a collections key and a browse key by NavItemType, and changing a
 * translation language clears WordStore.wordCache. Several readers catch NullPointerException and
 * return a fixed default when no preferences can be read.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;

import de.lorlevo.app.App;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.InputLanguageSetting;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.SortFilter;
import de.lorlevo.app.beans.SuccessFilter;
import de.lorlevo.app.beans.TranslatorDirectionSetting;
import de.lorlevo.app.help.HelpActivity;
import de.lorlevo.app.webviews.WebViewSettingsActivity;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static access to every app preference through PreferenceManager.getDefaultSharedPreferences(App.appContext). Booleans and
 * ints are stored as real types by some setters and as strings by others, so each getter reads the
 * form its setter writes.
 */
public abstract class AppPreferences {

    /**
     * Browse screen's chosen collection id, stored as a decimal string and parsed back by
     * getNavCategoryId.
     */
    private static final String BROWSE_WORD_LIST_COLLECTION = "word_list_browse_collection";

    /**
     * Browse screen's sort order as a real boolean: true reads back as SortFilter.DESC, false as
     * SortFilter.ASC.
     */
    private static final String BROWSE_WORD_LIST_RECENTS = "word_list_browse_recents";

    /**
     * Collections screen's chosen collection id, stored as a decimal string; when absent
     * getNavCategoryId falls back to KEY_FAVORITES_CATEGORY.
     */
    private static final String COLLECTIONS_WORD_LIST_COLLECTION = "word_list_collections_collection";

    /**
     * Collections screen's sort order, stored and read like BROWSE_WORD_LIST_RECENTS.
     */
    private static final String COLLECTIONS_WORD_LIST_RECENTS = "word_list_collections_recents";

    /**
     * Int read by getNavItemType through getIntPreference, with NavItemType.BROWSE's value as the
     * default.
     */
    public static final String KEY_NAV_ITEM = "nav_item";

    public static final String KEY_FLASHCARD_MODE = "flashcard_mode3";

    /**
     * String set whose entries are tested by containsWordInfo; setSearchLanguageFor looks for the
     * entries "translation" and "translation_2".
     */
    public static final String KEY_WORD_INFOS = "word_info8";

    /**
     * Keys for the user names of categories 1 to 9; setCategoryName and getCategoryName map an id
     * to a key through if chains, so ids outside 1..9 have no key.
     */
    public static final String KEY_CATEGORY_1_NAME = "category_1_name";
    public static final String KEY_CATEGORY_2_NAME = "category_2_name";
    public static final String KEY_CATEGORY_3_NAME = "category_3_name";
    public static final String KEY_CATEGORY_4_NAME = "category_4_name";
    public static final String KEY_CATEGORY_5_NAME = "category_5_name";
    public static final String KEY_CATEGORY_6_NAME = "category_6_name";
    public static final String KEY_CATEGORY_7_NAME = "category_7_name";
    public static final String KEY_CATEGORY_8_NAME = "category_8_name";
    public static final String KEY_CATEGORY_9_NAME = "category_9_name";

    /**
     * Int category id that getNavCategoryId returns for the collections screen when no collection
     * id string is stored, defaulting to 0.
     */
    public static final String KEY_FAVORITES_CATEGORY = "favors_category";

    /**
     * String set holding HelpTopicType names, tested by isHelpTopicWatched.
     */
    public static final String LAST_VISITED_HELP_TOPICS = "help_topics_watched";

    public static final String KEY_HAS_RATED_THE_APP = "dont_ask_for_review";

    /**
     * Boolean read in wrapContextWithLocale: true forces the night theme, false or absent follows
     * the system.
     */
    public static final String KEY_APPEARANCE = "dark_theme";

    /**
     * Language tag, or "default" or absent to use the first non-German device language.
     */
    public static final String KEY_APP_LANGUAGE = "app_language";

    /**
     * Language tag for the first translation language; "default" or absent resolves through
     * getSystemLocales in getTranslationLocale.
     */
    public static final String KEY_TRANSLATION_LANGUAGE = "translation_language";

    /**
     * Language tag for the second translation language, resolved like KEY_TRANSLATION_LANGUAGE by
     * getTranslation2Locale.
     */
    public static final String KEY_TRANSLATION_2_LANGUAGE = "translation_2_language";

    public static final String KEY_DO_NOT_SHOW_ELLIPSIS_HINT = "do_not_show_ellipsis_hint";

    public static final String KEY_OFFLINE_MODE = "offline_mode";

    public static final String KEY_NO_DATABASE_MODE = "no_database_mode";

    public static final String KEY_CHAT_BUTTON = "chat_button";

    /**
     * Language code for the chat assistant; "default" or absent yields getAppLanguage.
     */
    public static final String CHAT_ASSISTANT_LANGUAGE = "chat_assistent_language";

    /**
     * Config value of an InputLanguageSetting; an absent or unmatched value reads as
     * InputLanguageSetting.CHAT.
     */
    public static final String KEY_CHAT_INPUT_LANGUAGE_SETTING = "chat_input_language_setting";

    public static final String KEY_EXAMPLES_BUTTON = "examples_button";
    public static final String KEY_TRANSLATOR_BUTTON = "translator_button";

    /**
     * Config value of a TranslatorDirectionSetting; unmatched or absent reads as
     * TRANSLATION_GERMAN.
     */
    public static final String KEY_TRANSLATOR_DIRECTION = "translatorDirection";

    public static final String KEY_WORD_COLORS = "word_colors";

    /**
     * Config value of a SearchLanguageSetting; unmatched or absent reads as GERMAN.
     */
    public static final String KEY_SEARCH_LANGUAGE_SETTING = "search_language_setting";

    /**
     * Stored addresses for the built-in web views; getWebViewUrl maps each short id such as
     * "google" to one of these keys.
     */
    private static final String WEB_VIEW_GOOGLE_URL = "web_view_google_url";

    private static final String WEB_VIEW_LORLEVO_URL = "web_view_lorlevo_url";

    private static final String WEB_VIEW_VERBEN_URL = "web_view_verben_url";

    private static final String WEB_VIEW_SATZAPP_URL = "web_view_satzapp_url";

    private static final String WEB_VIEW_PDF_URL = "web_view_pdf_url";

    private static final String WEB_VIEW_WIKTIONARY_URL = "web_view_wiktionary_url";

    private static final String WEB_VIEW_WIKIPEDIA_URL = "web_view_wikipedia_url";

    private static final String WEB_VIEW_YANDEX_URL = "web_view_yandex_url";

    /**
     * Addresses of the nine user-defined web views, looked up by getWebViewUrl with the ids
     * WEB_VIEW_CUSTOM_1 to WEB_VIEW_CUSTOM_9.
     */
    private static final String WEB_VIEW_CUSTOM_1_URL = "web_view_custom_1_url";
    private static final String WEB_VIEW_CUSTOM_2_URL = "web_view_custom_2_url";
    private static final String WEB_VIEW_CUSTOM_3_URL = "web_view_custom_3_url";
    private static final String WEB_VIEW_CUSTOM_4_URL = "web_view_custom_4_url";
    private static final String WEB_VIEW_CUSTOM_5_URL = "web_view_custom_5_url";
    private static final String WEB_VIEW_CUSTOM_6_URL = "web_view_custom_6_url";
    private static final String WEB_VIEW_CUSTOM_7_URL = "web_view_custom_7_url";
    private static final String WEB_VIEW_CUSTOM_8_URL = "web_view_custom_8_url";
    private static final String WEB_VIEW_CUSTOM_9_URL = "web_view_custom_9_url";

    /**
     * Ids of the nine user-defined web views, passed as the key argument to getWebViewUrl,
     * getCustomWebViewName and isCustomWebViewSet.
     */
    public static final String WEB_VIEW_CUSTOM_1 = "custom_1";
    public static final String WEB_VIEW_CUSTOM_2 = "custom_2";
    public static final String WEB_VIEW_CUSTOM_3 = "custom_3";
    public static final String WEB_VIEW_CUSTOM_4 = "custom_4";
    public static final String WEB_VIEW_CUSTOM_5 = "custom_5";
    public static final String WEB_VIEW_CUSTOM_6 = "custom_6";
    public static final String WEB_VIEW_CUSTOM_7 = "custom_7";
    public static final String WEB_VIEW_CUSTOM_8 = "custom_8";
    public static final String WEB_VIEW_CUSTOM_9 = "custom_9";

    /**
     * Display names of the custom web views; an empty or blank name makes isCustomWebViewSet
     * report the view as not set.
     */
    private static final String WEB_VIEW_CUSTOM_1_NAME = "web_view_custom_1_name";

    private static final String WEB_VIEW_CUSTOM_2_NAME = "web_view_custom_2_name";

    private static final String WEB_VIEW_CUSTOM_3_NAME = "web_view_custom_3_name";

    private static final String WEB_VIEW_CUSTOM_4_NAME = "web_view_custom_4_name";

    private static final String WEB_VIEW_CUSTOM_5_NAME = "web_view_custom_5_name";

    private static final String WEB_VIEW_CUSTOM_6_NAME = "web_view_custom_6_name";

    private static final String WEB_VIEW_CUSTOM_7_NAME = "web_view_custom_7_name";

    private static final String WEB_VIEW_CUSTOM_8_NAME = "web_view_custom_8_name";

    private static final String WEB_VIEW_CUSTOM_9_NAME = "web_view_custom_9_name";

    public static final String KEY_DEBUG_MODE = "debug_mode";

    /**
     * Used only for category label resources. Preference access goes through App.appContext instead.
     */
    public static Context appContext;

    public static long startTime;
    /**
     * Log tag used by every catch block that logs here.
     */
    private static final String TAG = "d20";

    /**
     * Boxes the default so getIntOrDefault can hand it back unchanged when the key is absent.
     */
    public static int getIntPreference(final int defaultValue, String key) {
        return getIntOrDefault(PreferenceManager.getDefaultSharedPreferences(App.appContext), key, Integer.valueOf(defaultValue));
    }

    /**
     * Integer.MIN_VALUE serves as the "absent" marker, so a stored MIN_VALUE also comes back as
     * defaultValue; a null sharedPrefs gives the default through the caught NullPointerException.
     */
    public static Integer getIntOrDefault(SharedPreferences sharedPrefs, String key, Integer defaultValue) {
        try {
            int pref = sharedPrefs.getInt(key, Integer.MIN_VALUE);
            return (Integer) (pref == Integer.MIN_VALUE ? defaultValue : pref);
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /**
     * True only when getCategoryName finds a non-blank user name for ids 1 to 9; the word count is
     * skipped because only nullness matters.
     */
    public static boolean hasCategoryName(final Integer categoryId) {
        return getCategoryName(categoryId, false) != null;
    }

    /**
     * Unlike the feature-button getters, both the stored default and the fallback after an
     * exception are false.
     */
    public static boolean isDebugMode() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_DEBUG_MODE, false);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public static boolean isNoDatabaseMode() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_NO_DATABASE_MODE, false);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public static boolean isOfflineMode() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_OFFLINE_MODE, false);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * ActivityManager.isRunningInUserTestHarness exists only from API 29 (Q), so older devices
     * always report false.
     */
    public static boolean isUserTestHarness() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                ActivityManager.isRunningInUserTestHarness() : false;
    }

    /**
     * A null topic is false without touching preferences; otherwise the help topic enum's name is
     * looked up in the watched-topics set, an absent set counting as empty.
     */
    public static boolean isHelpTopicWatched(final HelpActivity.HelpTopicType topic) {
        return topic != null ?
                PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet(LAST_VISITED_HELP_TOPICS,
                                Collections.EMPTY_SET).contains(topic.name())
                : false;
    }

    /**
     * Every id that is not one of the nine custom ids counts as set, for example "google" gives
     * true. A custom id counts only when its stored name is non-blank: "custom_3" with name "  "
     * trims to "" and gives false.
     */
    public static boolean isCustomWebViewSet(final String url) {
        return !WEB_VIEW_CUSTOM_1.equals(url) && !WEB_VIEW_CUSTOM_2.equals(url)
                && !WEB_VIEW_CUSTOM_3.equals(url) && !WEB_VIEW_CUSTOM_4.equals(url)
                && !WEB_VIEW_CUSTOM_5.equals(url) && !WEB_VIEW_CUSTOM_6.equals(url)
                && !WEB_VIEW_CUSTOM_7.equals(url) && !WEB_VIEW_CUSTOM_8.equals(url)
                && !WEB_VIEW_CUSTOM_9.equals(url) ? true :
                !getCustomWebViewName(url).trim().isEmpty();
    }

    /**
     * Only the language part, so a stored "pt-BR" yields "pt".
     */
    public static String getTranslationLanguage() {
        return getTranslationLocale().getLanguage();
    }

    /**
     * Order of resolution: a stored tag other than "default", then the first non-German device
     * language, then English.
     */
    public static Locale getTranslationLocale() {
        String translationPref = getStringPref(KEY_TRANSLATION_LANGUAGE);
        Locale translationLocale;
        if (translationPref != null && !"default".equals(translationPref)) {
            translationLocale = Locale.forLanguageTag(translationPref);
        } else {
            translationLocale = null;
        }
        if (translationLocale != null) {
            return translationLocale;
        }
        // getSystemLocales keeps device order and strips region, so the first element is the
        // user's most preferred non-German language.
        Set<Locale> systemLocales = getSystemLocales();
        if (!systemLocales.isEmpty()) {
            return systemLocales.iterator().next();
        }
        return Locale.ENGLISH;
    }

    /**
     * Returns whether the entry was present; the set is written back in either case.
     */
    public static boolean removeWordInfo(String word) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.appContext);
        // Edits a copy, since the set returned by getStringSet must not be changed in place.
        Set<String> wordInfos = new HashSet(
                prefs.getStringSet(KEY_WORD_INFOS, Collections.EMPTY_SET));
        boolean removed = wordInfos.remove(word);
        prefs.edit().putStringSet(KEY_WORD_INFOS, wordInfos).apply();
        return removed;
    }

    /**
     * Whether the effective app locale is written right to left (WordDisplayUtils.isRightToLeft).
     */
    public static boolean isAppLanguageRightToLeft() {
        String appLanguagePref = getStringPref(KEY_APP_LANGUAGE);
        Locale appLocale;
        if (appLanguagePref != null && !"default".equals(appLanguagePref)) {
            appLocale = Locale.forLanguageTag(appLanguagePref);
        } else {
            appLocale = null;
        }
        // With no app language stored, the first element of getSystemLocales is taken without a
        // check, which relies on that set never being empty.
        return WordDisplayUtils.isRightToLeft(appLocale == null ? getSystemLocales().iterator().next() : appLocale);
    }

    /**
     * Maps the setting to a language code: TRANSLATIONS and TRANSLATIONS_2 resolve through the
     * stored translation languages, GERMAN and any other value give "de".
     */
    public static String getSearchLanguage() {
        switch (getSearchLanguageSetting()) {
            case TRANSLATIONS:
                return getTranslationLanguage();
            case TRANSLATIONS_2:
                return getTranslation2Language();
            case GERMAN:
            default:
                return Locale.GERMAN.getLanguage();
        }
    }

    public static SearchLanguageSetting getSearchLanguageSetting() {
        // fromConfigValue may return null for an absent or unknown string, which is why the GERMAN
        // fallback follows.
        SearchLanguageSetting value = SearchLanguageSetting
                .fromConfigValue(getStringPref(KEY_SEARCH_LANGUAGE_SETTING));
        return value != null ? value : SearchLanguageSetting.GERMAN;
    }

    public static String getTranslation2Language() {
        return getTranslation2Locale().getLanguage();
    }

    /**
     * Same resolution as getTranslationLocale but from KEY_TRANSLATION_2_LANGUAGE, so with neither
     * stored both translation languages resolve to the same device language.
     */
    public static Locale getTranslation2Locale() {
        String translation2Pref = getStringPref(KEY_TRANSLATION_2_LANGUAGE);
        Locale translation2Locale;
        if (translation2Pref != null && !"default".equals(translation2Pref)) {
            translation2Locale = Locale.forLanguageTag(translation2Pref);
        } else {
            translation2Locale = null;
        }
        if (translation2Locale != null) {
            return translation2Locale;
        }
        Set<Locale> systemLocales = getSystemLocales();
        if (!systemLocales.isEmpty()) {
            return systemLocales.iterator().next();
        }
        return Locale.ENGLISH;
    }

    /**
     * The resources are applied in this order, each read again on every start, so each file's
     * defaults are written and stored values kept. The first exception is printed and skips every
     * resource after it.
     */
    public static void resetDefaultPreferences() {
        try {
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro8, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro11, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro12, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro10, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro15, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro13, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro14, true);
            PreferenceManager.setDefaultValues(App.appContext, R.xml.settings_pro9, true);
        } catch (Exception e) {
            // Resources after the failing one keep whatever values they had before.
            e.printStackTrace();
        }
    }

    /**
     * A null or 0 id does nothing. A non-blank name is stored untrimmed and a null or blank name
     * removes the key. Ids above 9 or below 0 match no branch and change nothing.
     */
    public static void setCategoryName(final Integer categoryId, final String categoryName) {
        if (categoryId != null && categoryId != 0) {
            if (categoryName != null && !categoryName.trim().isEmpty()) {
                if (categoryId == 1) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_1_NAME, categoryName).apply();
                } else if (categoryId == 2) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_2_NAME, categoryName).apply();
                } else if (categoryId == 3) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_3_NAME, categoryName).apply();
                } else if (categoryId == 4) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_4_NAME, categoryName).apply();
                } else if (categoryId == 5) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_5_NAME, categoryName).apply();
                } else if (categoryId == 6) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_6_NAME, categoryName).apply();
                } else if (categoryId == 7) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_7_NAME, categoryName).apply();
                } else if (categoryId == 8) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_8_NAME, categoryName).apply();
                } else if (categoryId == 9) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_CATEGORY_9_NAME, categoryName).apply();
                }
            } else if (categoryId == 1) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_1_NAME).apply();
            } else if (categoryId == 2) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_2_NAME).apply();
            } else if (categoryId == 3) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_3_NAME).apply();
            } else if (categoryId == 4) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_4_NAME).apply();
            } else if (categoryId == 5) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_5_NAME).apply();
            } else if (categoryId == 6) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_6_NAME).apply();
            } else if (categoryId == 7) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_7_NAME).apply();
            } else if (categoryId == 8) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_8_NAME).apply();
            } else if (categoryId == 9) {
                PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(KEY_CATEGORY_9_NAME).apply();
            }
        }

    }

    /**
     * Stores "true" or "false" as a string, the form getOptionalBoolean and the fallback in
     * getBooleanOrNullSafe parse; null removes the key.
     */
    public static void setBooleanPref(final Boolean value, String key) {
        if (value != null) {
            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(key, value.toString()).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(key).apply();
        }

    }

    /**
     * Stores each constant's name(). A null or empty collection writes an empty set instead of
     * removing the key, and getEnumSetPref reads that back as null.
     */
    public static void setEnumSetPref(final Collection<? extends Enum> values, String key) {
        if (values != null && values.size() > 0) {
            Set<String> stringValues = new HashSet();
            Iterator iterator = values.iterator();

            while (iterator.hasNext()) {
                Enum value = (Enum) iterator.next();
                stringValues.add(value.name());
            }

            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putStringSet(key, stringValues).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putStringSet(key, Collections.EMPTY_SET).apply();
        }

    }

    /**
     * Null removes the key.
     */
    public static void setStringPref(final String value, String key) {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(key, value).apply();
    }

    /**
     * Stores the numbers as strings. Null and empty both store an empty set, as setEnumSetPref
     * does.
     */
    public static void setIntSetPref(final Collection<Integer> values, String key) {
        // A null element in values throws NullPointerException at toString.
        Set<String> stringValues = new HashSet();
        if (values != null) {
            for (Integer value : values) {
                stringValues.add(value.toString());
            }
        }

        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putStringSet(key, stringValues).apply();
    }

    /**
     * The cache is cleared unless the new code equals both resolved translation languages. With
     * current languages "en" and "fr", setting "en" still clears it because "en" differs from
     * "fr". The stored value is the raw argument, so null removes the key.
     */
    public static void setTranslationLanguage(final String language) {
        if (!Objects.equals(language, getTranslationLanguage())
                || !Objects.equals(language, getTranslation2Language())) {
            WordStore.wordCache.evictAll();
        }

        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_TRANSLATION_LANGUAGE, language)
                .apply();
    }

    /**
     * Tries in order: German, the first translation language when word info "translation" is on,
     * the second when "translation_2" is on, then, if canRead, takes over the first or second
     * translation slot for this language. With none matching, the last branch only reads the
     * setting, leaving it unchanged.
     */
    public static void setSearchLanguageFor(final String language, final boolean canRead) {
        String german = Locale.GERMAN.getLanguage();
        if (german.equalsIgnoreCase(language)) {
            setSearchLanguageSetting(SearchLanguageSetting.GERMAN);
        } else if (getTranslationLanguage().equalsIgnoreCase(language)
                && containsWordInfo("translation")) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS);
        } else if (getTranslation2Language().equalsIgnoreCase(language)
                && containsWordInfo("translation_2")) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS_2);
        } else if (canRead && containsWordInfo("translation")) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS);
            // Writing the language after the setting means getSearchLanguage now yields this
            // language through TRANSLATIONS.
            setTranslationLanguage(language);
        } else if (canRead && containsWordInfo("translation_2")) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS_2);
            setTranslation2Language(language);
        } else {
            getSearchLanguageSetting();
        }

    }

    /**
     * Null value throws NullPointerException at getConfigValue.
     */
    public static void setSearchLanguageSetting(final SearchLanguageSetting value) {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                .putString(KEY_SEARCH_LANGUAGE_SETTING, value.getConfigValue()).apply();
    }

    /**
     * Same cache rule as setTranslationLanguage, comparing against both current translation
     * languages before the write.
     */
    public static void setTranslation2Language(final String language) {
        if (!Objects.equals(language, getTranslationLanguage())
                || !Objects.equals(language, getTranslation2Language())) {
            WordStore.wordCache.evictAll();
        }

        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(KEY_TRANSLATION_2_LANGUAGE, language)
                .apply();
    }

    /**
     * Null setting throws NullPointerException at getConfigValue.
     */
    public static void setTranslatorDirection(final TranslatorDirectionSetting setting) {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                .putString(KEY_TRANSLATOR_DIRECTION, setting.getConfigValue()).apply();
    }

    /**
     * The 52 languages offered for selection, German not among them; each call builds a new set
     * whose iteration order is the listed order.
     */
    public static LinkedHashSet<Locale> getSupportedLocales() {
        List<Locale> languages = Arrays.asList(new Locale[]{Locale.forLanguageTag("en"), Locale
                .forLanguageTag("ru"), Locale.forLanguageTag("es"), Locale.forLanguageTag("fr"),
                Locale.forLanguageTag("tr"), Locale.forLanguageTag("pt"), Locale.forLanguageTag(
                "it"), Locale.forLanguageTag("ro"), Locale.forLanguageTag("hu"), Locale
                .forLanguageTag("pl"), Locale.forLanguageTag("el"), Locale.forLanguageTag("nl"),
                Locale.forLanguageTag("cs"), Locale.forLanguageTag("sv"), Locale.forLanguageTag(
                "da"), Locale.forLanguageTag("ja"), Locale.forLanguageTag("ca"), Locale
                .forLanguageTag("fi"), Locale.forLanguageTag("he"), Locale.forLanguageTag("no"),
                Locale.forLanguageTag("eu"), Locale.forLanguageTag("sr"), Locale.forLanguageTag(
                "mk"), Locale.forLanguageTag("sl"), Locale.forLanguageTag("sk"), Locale
                .forLanguageTag("bs"), Locale.forLanguageTag("hr"), Locale.forLanguageTag("uk"),
                Locale.forLanguageTag("bg"), Locale.forLanguageTag("be"), Locale.forLanguageTag(
                "ar"), Locale.forLanguageTag("fa"), Locale.forLanguageTag("ur"), Locale
                .forLanguageTag("id"), Locale.forLanguageTag("vi"), Locale.forLanguageTag("uz"),
                Locale.forLanguageTag("hi"), Locale.forLanguageTag("zh"), Locale.forLanguageTag(
                "th"), Locale.forLanguageTag("ko"), Locale.forLanguageTag("az"), Locale
                .forLanguageTag("ka"), Locale.forLanguageTag("bn"), Locale.forLanguageTag("sq"),
                Locale.forLanguageTag("mr"), Locale.forLanguageTag("ne"), Locale.forLanguageTag(
                "te"), Locale.forLanguageTag("lv"), Locale.forLanguageTag("ta"), Locale
                .forLanguageTag("et"), Locale.forLanguageTag("hy"), Locale.forLanguageTag("ku")});
        return new LinkedHashSet(languages);
    }

    /**
     * Adds to a copy for the same reason as removeWordInfo; adding an existing entry rewrites the
     * same set.
     */
    public static void addWordInfo(String word) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.appContext);
        Set<String> wordInfos = new HashSet(
                prefs.getStringSet(KEY_WORD_INFOS, Collections.EMPTY_SET));
        wordInfos.add(word);
        prefs.edit().putStringSet(KEY_WORD_INFOS, wordInfos).apply();
    }

    /**
     * Resolves the app language the same way as isAppLanguageRightToLeft, so a German system
     * setting yields the next system language or "en".
     */
    public static String getAppLanguage() {
        String appLanguagePref = getStringPref(KEY_APP_LANGUAGE);
        Locale appLocale;
        if (appLanguagePref != null && !"default".equals(appLanguagePref)) {
            appLocale = Locale.forLanguageTag(appLanguagePref);
        } else {
            appLocale = null;
        }
        return (appLocale == null ? getSystemLocales().iterator().next() : appLocale).getLanguage();
    }

    /**
     * Only COLLECTIONS writes collectionsKey and only BROWSE writes browseKey; a null or other
     * NavItemType does nothing. Values are real booleans and null removes the key.
     */
    public static void setNavBooleanPref(final NavItemType navItemType, final Boolean value,
                                          String collectionsKey, String browseKey) {
        if (navItemType != null) {
            if (value != null) {
                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putBoolean(collectionsKey, value).apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putBoolean(browseKey, value).apply();
                }
            } else {
                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(collectionsKey).apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(browseKey).apply();
                }
            }
        }

    }

    /**
     * An absent key returns defaultValue itself, which may be null. A present key reads a real
     * boolean; a null sharedPrefs, or a present key with a null defaultValue that fails unboxing,
     * ends in the caught NullPointerException and returns defaultValue.
     */
    public static Boolean getBooleanOrNull(SharedPreferences sharedPrefs, String key,
                                                Boolean defaultValue) {
        try {
            return sharedPrefs.contains(key) ? sharedPrefs.getBoolean(key, defaultValue) : defaultValue;
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /**
     * Same rules as setEnumSetPref, with the key chosen by navItemType as in setNavBooleanPref.
     */
    public static void setNavEnumSetPref(final NavItemType navItemType,
                                         final Collection<? extends Enum> values, String collectionsKey, String browseKey) {
        if (navItemType != null) {
            if (values != null && !values.isEmpty()) {
                Set<String> stringValues = new HashSet();
                Iterator iterator = values.iterator();

                while (iterator.hasNext()) {
                    Enum value = (Enum) iterator.next();
                    stringValues.add(value.name());
                }

                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putStringSet(collectionsKey, stringValues)
                            .apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putStringSet(browseKey, stringValues)
                            .apply();
                }
            } else {
                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                            .putStringSet(collectionsKey, Collections.EMPTY_SET).apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                            .putStringSet(browseKey, Collections.EMPTY_SET).apply();
                }
            }
        }

    }

    /**
     * Reads a real boolean, so it pairs with putBoolean writers rather than setBooleanPref.
     */
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getBooleanOrNull(PreferenceManager.getDefaultSharedPreferences(App.appContext), key, Boolean.valueOf(defaultValue));
    }

    /**
     * Stores the number as a decimal string, the form getNavCategoryId parses; null removes the
     * key.
     */
    public static void setNavIntPref(final NavItemType navItemType, final Integer value,
                                      String collectionsKey, String browseKey) {
        if (navItemType != null) {
            if (value != null) {
                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
                            .putString(collectionsKey, value.toString()).apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putString(browseKey, value.toString())
                            .apply();
                }
            } else {
                if (navItemType == NavItemType.COLLECTIONS) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(collectionsKey).apply();
                }

                if (navItemType == NavItemType.BROWSE) {
                    PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().remove(browseKey).apply();
                }
            }
        }

    }

    public static void setDontAskForReview() {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putBoolean(KEY_HAS_RATED_THE_APP, true).apply();
    }

    /**
     * DESC is stored as true and any other filter as false; a null filter removes the key. A null
     * navItemType passes the check but setNavBooleanPref ignores it.
     */
    public static void setSortFilter(final NavItemType navItemType,
                                     final SortFilter sortFilter) {
        if (navItemType == null || navItemType == NavItemType.BROWSE
                || navItemType == NavItemType.COLLECTIONS) {
            setNavBooleanPref(navItemType,
                    sortFilter == null ? null : Boolean.valueOf(sortFilter == SortFilter.DESC),
                    COLLECTIONS_WORD_LIST_RECENTS, BROWSE_WORD_LIST_RECENTS);
        }

    }

    /**
     * A stored language other than "default" wins; otherwise the resolved app language.
     */
    public static String getChatAssistantLanguage() {
        String pref = getStringPref(CHAT_ASSISTANT_LANGUAGE);
        return pref != null && !"default".equals(pref) ? pref :
                getAppLanguage();
    }

    /**
     * The fallback set is only used for the lookup and is not stored.
     */
    public static boolean containsWordInfo(String word) {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet(KEY_WORD_INFOS, new HashSet()).contains(
                word);
    }

    /**
     * Any input setting other than CHAT gives German.
     */
    public static String getChatInputLanguage() {
        if (getInputLanguageSetting() == InputLanguageSetting.CHAT) {
            return getChatAssistantLanguage();
        }
        return Locale.GERMAN.getLanguage();
    }

    /**
     * Starts the activity from the given context, so that context must be able to start
     * activities.
     */
    public static void openWebViewSettings(Context context) {
        Intent intent = new Intent(context, WebViewSettingsActivity.class);
        context.startActivity(intent);
    }

    public static InputLanguageSetting getInputLanguageSetting() {
        InputLanguageSetting value = InputLanguageSetting
                .fromConfigValue(getStringPref(KEY_CHAT_INPUT_LANGUAGE_SETTING));
        return value != null ? value : InputLanguageSetting.CHAT;
    }

    /**
     * Null when the key is absent.
     */
    public static String getStringPref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(key, null);
    }

    /**
     * Names are trimmed and blank counts as missing, so the result is null or a non-empty string.
     * With a stored " Verbs " and 12 keys in WordStore for the id, withCount gives "Verbs (12)".
     */
    public static String getCategoryName(final Integer categoryId, final boolean withCount) {
        String fullName = null;

        if (categoryId != null && categoryId != 0) {
            if (categoryId == 1) {
                fullName = getStringPref(KEY_CATEGORY_1_NAME);
            } else if (categoryId == 2) {
                fullName = getStringPref(KEY_CATEGORY_2_NAME);
            } else if (categoryId == 3) {
                fullName = getStringPref(KEY_CATEGORY_3_NAME);
            } else if (categoryId == 4) {
                fullName = getStringPref(KEY_CATEGORY_4_NAME);
            } else if (categoryId == 5) {
                fullName = getStringPref(KEY_CATEGORY_5_NAME);
            } else if (categoryId == 6) {
                fullName = getStringPref(KEY_CATEGORY_6_NAME);
            } else if (categoryId == 7) {
                fullName = getStringPref(KEY_CATEGORY_7_NAME);
            } else if (categoryId == 8) {
                fullName = getStringPref(KEY_CATEGORY_8_NAME);
            } else if (categoryId == 9) {
                fullName = getStringPref(KEY_CATEGORY_9_NAME);
            }
        }

        if (fullName != null) {
            fullName = fullName.trim();
            if (fullName.isEmpty()) {
                fullName = null;
            }
        }

        if (fullName == null) {
            return null;
        }

        // The count is fetched from WordStore on each call with withCount true.
        return fullName.concat(withCount ? " (" + WordStore.getCategoryKeys(categoryId).size() + ")" : "");
    }

    /**
     * Empty string instead of null when the key is absent, which lets callers use the result
     * without a null check.
     */
    public static String getStringPrefOrEmpty(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(key, "");
    }

    /**
     * Prefers the user's name, count included, and falls back to the built-in category_N text from
     * the static appContext; an id outside 1 to 9 with no name returns null.
     */
    public static CharSequence getCategoryLabel(final Integer categoryId,
                                                final boolean withCount) {
        String fullName = getCategoryName(categoryId, withCount);
        if (fullName == null) {
            if (categoryId == 1) {
                return appContext.getText(R.string.category_1);
            } else if (categoryId == 2) {
                return appContext.getText(R.string.category_2);
            } else if (categoryId == 3) {
                return appContext.getText(R.string.category_3);
            } else if (categoryId == 4) {
                return appContext.getText(R.string.category_4);
            } else if (categoryId == 5) {
                return appContext.getText(R.string.category_5);
            } else if (categoryId == 6) {
                return appContext.getText(R.string.category_6);
            } else if (categoryId == 7) {
                return appContext.getText(R.string.category_7);
            } else if (categoryId == 8) {
                return appContext.getText(R.string.category_8);
            } else if (categoryId == 9) {
                return appContext.getText(R.string.category_9);
            }
        }

        return fullName;
    }

    /**
     * Both resolved languages are read before either write, because the first write changes what
     * getTranslationLanguage returns. A stored "default" is replaced by the resolved code: with
     * device language "en" and second language "fr", the result stores "fr" then "en".
     */
    public static void swapTranslationLanguages() {
        String translation2Language = getTranslation2Language();
        String translationLanguage = getTranslationLanguage();
        setTranslationLanguage(translation2Language);
        setTranslation2Language(translationLanguage);
        // Swapping the search setting as well keeps search on the same language it used before the
        // swap.
        if (getSearchLanguageSetting() == SearchLanguageSetting.TRANSLATIONS) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS_2);
        } else if (getSearchLanguageSetting() == SearchLanguageSetting.TRANSLATIONS_2) {
            setSearchLanguageSetting(SearchLanguageSetting.TRANSLATIONS);
        }

    }

    /**
     * Wraps the context so its resources use the app language, chosen from the stored tag or else
     * the first non-German device language. Locale.setDefault changes the default locale for the
     * whole process.
     */
    public static Context wrapContextWithLocale(Context context) {
        Locale appLocale;
        try {
            // The read sits inside the try so a missing application context yields the device
            // language instead of an exception.
            String appLanguagePref = getStringPref(KEY_APP_LANGUAGE);
            if (appLanguagePref != null && !"default".equals(appLanguagePref)) {
                appLocale = Locale.forLanguageTag(appLanguagePref);
            } else {
                appLocale = null;
            }
        } catch (NullPointerException e) {
            appLocale = null;
        }

        if (appLocale == null) {
            appLocale = getSystemLocales().iterator().next();
        }

        // The theme setting puts the app in its night theme; without it the system night mode decides.
        AppCompatDelegate.setDefaultNightMode(getBooleanPref(KEY_APPEARANCE, false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // Configuration.setLocale and setLayoutDirection also set the layout direction, so
        // right-to-left languages flip the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            if (appLocale != null) {
                Locale.setDefault(appLocale);
                configuration.setLocale(appLocale);
                configuration.setLayoutDirection(appLocale);
            }
            return context.createConfigurationContext(configuration);
        } else {
            if (appLocale != null) {
                Locale.setDefault(appLocale);
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(appLocale);
                configuration.setLayoutDirection(appLocale);
                return context.createConfigurationContext(configuration);
            } else {
                return context;
            }
        }
    }

    /**
     * First non-German device language, or "en" when German is the only one.
     */
    public static String getPrimaryLanguage() {
        return getSystemLocales().iterator().next().getLanguage();
    }

    /**
     * Maps each of the low 12 bits to a level (bit minus one): bit 0 FAILED, bit 1 NEW, bits 2-3
     * STARTING, bits 4-6 ONGOING, bits 7-10 PROGRESS, bit 11 EXCELLENT. For 2051 (bits 0, 1 and
     * 11) the result is FAILED, NEW and EXCELLENT; higher bits are ignored.
     */
    public static HashSet<SuccessFilter> toSuccessFilters(final int progressFilter) {
        HashSet<SuccessFilter> successFilters = new HashSet();

        // Bit i stands for the success level i - 1.
        for (int i = 0; i < 12; ++i) {
            if ((1 << i & progressFilter) != 0) {
                int level = i - 1;
                if (level <= -1) {
                    successFilters.add(SuccessFilter.FAILED);
                } else if (level == 0) {
                    successFilters.add(SuccessFilter.NEW);
                } else {
                    // The nested checks run from low to high levels; the continue statements skip
                    // the STARTING add at the end, and any level from 10 up reaches EXCELLENT.
                    if (level != 1 && level != 2) {
                        if (level != 3 && level != 4 && level != 5) {
                            if (level == 6 || level == 7 || level == 8 || level == 9) {
                                successFilters.add(SuccessFilter.PROGRESS);
                                continue;
                            }

                            successFilters.add(SuccessFilter.EXCELLENT);
                            continue;
                        }

                        successFilters.add(SuccessFilter.ONGOING);
                        continue;
                    }

                    successFilters.add(SuccessFilter.STARTING);
                }
            }
        }

        return successFilters;
    }

    /**
     * Reduces each device locale to its language, dropping region and script, removes German and
     * duplicates while keeping the device order, and adds English if nothing remains. For [de-DE,
     * en-US, en-GB, fr-FR] the result is {en, fr}.
     */
    public static LinkedHashSet<Locale> getSystemLocales() {
        LinkedHashSet<Locale> locales = new LinkedHashSet<>();
        Configuration systemConfiguration = Resources.getSystem().getConfiguration();
        LocaleListCompat localeList;
        // LocaleList exists only from API 24 (N); older releases expose a single locale, wrapped
        // here so one loop serves both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList platformLocales = systemConfiguration.getLocales();
            localeList = LocaleListCompat.wrap(platformLocales);
        } else {
            localeList = LocaleListCompat.create(systemConfiguration.locale);
        }
        LocaleListCompat localeSnapshot = localeList;
        for (int i = 0; i < localeSnapshot.size(); i++) {
            Locale locale = localeSnapshot.get(i);
            if (locale != null && !"de".equalsIgnoreCase(locale.getLanguage())) {
                locales.add(Locale.forLanguageTag(locale.getLanguage()));
            }
        }

        if (locales.isEmpty()) {
            locales.add(Locale.ENGLISH);
        }
        return locales;
    }

    /**
     * Avoids repeating the maker when the model string already starts with it; the comparison is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * Holds one element when both translation languages resolve to the same locale.
     */
    public static LinkedHashSet<Locale> getTranslationLocales() {
        LinkedHashSet<Locale> locales = new LinkedHashSet<>();
        locales.add(getTranslationLocale());
        locales.add(getTranslation2Locale());
        return locales;
    }

    public static void setDoNotShowEllipsisHint() {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putBoolean(KEY_DO_NOT_SHOW_ELLIPSIS_HINT, true).apply();
    }

    public static TranslatorDirectionSetting getTranslatorDirection() {
        TranslatorDirectionSetting value = TranslatorDirectionSetting
                .fromConfigValue(getStringPref(KEY_TRANSLATOR_DIRECTION));
        return value != null ? value : TranslatorDirectionSetting.TRANSLATION_GERMAN;
    }

    /**
     * Inverse of toSuccessFilters: each filter sets bit (level + 1) for the lowest level of its
     * range, so FAILED sets bit 0, STARTING bit 2, ONGOING bit 4, PROGRESS bit 7, EXCELLENT bit
     * 11, and anything else, NEW or a null element, bit 1. For {FAILED, PROGRESS} the result is 1
     * | 128 = 129.
     */
    public static int toSuccessFilterBits(final Collection<SuccessFilter> successFilters) {
        int progressFilter = 0;
        Iterator iterator = successFilters.iterator();

        while (iterator.hasNext()) {
            SuccessFilter successFilter = (SuccessFilter) iterator.next();
            int bit;
            if (successFilter == SuccessFilter.FAILED) {
                bit = -1;
            } else if (successFilter == SuccessFilter.STARTING) {
                bit = 1;
            } else if (successFilter == SuccessFilter.ONGOING) {
                bit = 3;
            } else if (successFilter == SuccessFilter.PROGRESS) {
                bit = 6;
            } else if (successFilter == SuccessFilter.EXCELLENT) {
                bit = 10;
            } else {
                bit = 0;
            }

            // Addition binds tighter than the shift, so this is 1 << (bit + 1).
            progressFilter |= 1 << bit + 1;
        }

        return progressFilter;
    }

    /**
     * Builds the app name, the fixed text " 482", the release string and a codename, for example
     * "<app name> 482 (Android 9 Pie)" on API 28. Levels not listed, older or newer, get
     * "Unknown".
     */
    public static String getAndroidVersionName() {
        String codename = null;
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.S:
                codename = "S";
                break;
            case Build.VERSION_CODES.R:
                codename = "R";
                break;
            case Build.VERSION_CODES.Q:
                codename = "Q";
                break;
            case Build.VERSION_CODES.P:
                codename = "Pie";
                break;
            case Build.VERSION_CODES.O_MR1:
            case Build.VERSION_CODES.O:
                codename = "Oreo";
                break;
            case Build.VERSION_CODES.N_MR1:
            case Build.VERSION_CODES.N:
                codename = "Nougat";
                break;
            case Build.VERSION_CODES.M:
                codename = "Marshmallow";
                break;
            default:
                codename = "Unknown";
                break;
        }

        return new StringBuilder().append(App.appContext.getString(R.string.app_name)).append(" 482 (Android ")
                        .append(Build.VERSION.RELEASE).append(" ").append(codename).append(")").toString();
    }

    /**
     * The stored default and the fallback after an exception are both "random".
     */
    public static String getFlashcardMode() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(KEY_FLASHCARD_MODE, "random");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return "random";
        }
    }

    /**
     * Only the nine custom ids have names; every other id, null included, gives "".
     */
    public static String getCustomWebViewName(final String url) {
        String urlName = null;
        if (WEB_VIEW_CUSTOM_1.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_1_NAME);
        } else if (WEB_VIEW_CUSTOM_2.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_2_NAME);
        } else if (WEB_VIEW_CUSTOM_3.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_3_NAME);
        } else if (WEB_VIEW_CUSTOM_4.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_4_NAME);
        } else if (WEB_VIEW_CUSTOM_5.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_5_NAME);
        } else if (WEB_VIEW_CUSTOM_6.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_6_NAME);
        } else if (WEB_VIEW_CUSTOM_7.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_7_NAME);
        } else if (WEB_VIEW_CUSTOM_8.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_8_NAME);
        } else if (WEB_VIEW_CUSTOM_9.equals(url)) {
            urlName = getStringPrefOrEmpty(WEB_VIEW_CUSTOM_9_NAME);
        }
        return urlName != null ? urlName : "";
    }

    /**
     * Absent keys read as enabled, but an exception while reading gives false.
     */
    public static boolean isChatButtonEnabled() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_CHAT_BUTTON, true);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Unknown ids and null give "", as do known ids whose address is not stored.
     */
    public static String getWebViewUrl(final String webViewUrlKey) {
        if ("google".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_GOOGLE_URL);
        } else if ("lorlevo".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_LORLEVO_URL);
        } else if ("verben".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_VERBEN_URL);
        } else if ("satzapp".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_SATZAPP_URL);
        } else if ("pdf".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_PDF_URL);
        } else if ("wiktionary".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_WIKTIONARY_URL);
        } else if ("wikipedia".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_WIKIPEDIA_URL);
        } else if ("yandex".equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_YANDEX_URL);
        } else if (WEB_VIEW_CUSTOM_1.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_1_URL);
        } else if (WEB_VIEW_CUSTOM_2.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_2_URL);
        } else if (WEB_VIEW_CUSTOM_3.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_3_URL);
        } else if (WEB_VIEW_CUSTOM_4.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_4_URL);
        } else if (WEB_VIEW_CUSTOM_5.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_5_URL);
        } else if (WEB_VIEW_CUSTOM_6.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_6_URL);
        } else if (WEB_VIEW_CUSTOM_7.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_7_URL);
        } else if (WEB_VIEW_CUSTOM_8.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_8_URL);
        } else if (WEB_VIEW_CUSTOM_9.equals(webViewUrlKey)) {
            return getStringPrefOrEmpty(WEB_VIEW_CUSTOM_9_URL);
        }
        return "";
    }

    /**
     * Same defaults as isChatButtonEnabled: true when absent, false after an exception.
     */
    public static boolean isExamplesButtonEnabled() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_EXAMPLES_BUTTON, true);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * True when absent, false after an exception.
     */
    public static boolean isWordColorsEnabled() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_WORD_COLORS, true);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Reads the string form written by setBooleanPref; absent or empty gives null, and any text
     * other than "true" in any case parses as false. A value stored as a real boolean makes
     * getString throw, which is caught and gives null.
     */
    public static Boolean getOptionalBoolean(String key) {
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(key, null);
            return value == null || value.isEmpty() ? null : Boolean.parseBoolean(value);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Three results: null when absent, otherwise the value whether stored as a real boolean or as
     * a string.
     */
    public static Boolean getBooleanOrNullSafe(String key) {
        if (!PreferenceManager.getDefaultSharedPreferences(App.appContext).contains(key)) {
            return null;
        } else {
            try {
                return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(key, false);
            } catch (Exception e1) {
                // The value may have been stored as a string.
                try {
                    // A string that cannot be read either ends in null.
                    String value = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(key, null);
                    return value == null || value.isEmpty() ? null : Boolean.parseBoolean(value);
                } catch (Exception e2) {
                    return null;
                }
            }
        }
    }

    /**
     * Null for an absent key and for an empty set alike, so callers cannot tell them apart. One
     * unknown name makes Enum.valueOf throw, which is logged and turns the whole result into null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T>> Set<T> getEnumSetPref(Class<T> enumClass, String key) {
        try {
            Set<String> stringValues = PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet(key, null);
            if (stringValues != null && !stringValues.isEmpty()) {
                Set<T> enumValues = new HashSet<>();

                for (String stringValue : stringValues) {
                    if (stringValue != null && !stringValue.isEmpty()) {
                        T enumValue = (T) Enum.valueOf(enumClass, stringValue);
                        enumValues.add(enumValue);
                    }
                }

                return (Set<T>) enumValues;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * The result depends on NavItemType.fromValue for stored values it does not know.
     */
    public static NavItemType getNavItemType() {
        return NavItemType.fromValue(getIntPreference(NavItemType.BROWSE.getValue(), KEY_NAV_ITEM));
    }

    /**
     * True when absent, false after an exception.
     */
    public static boolean isTranslatorButtonEnabled() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(KEY_TRANSLATOR_BUTTON, true);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Null for a null or other NavItemType and for an absent key.
     */
    public static Boolean getNavBooleanPref(final NavItemType navItemType,
                                              String collectionsKey, String browseKey) {
        if (navItemType != null) {
            if (navItemType == NavItemType.COLLECTIONS) {
                return getBooleanOrNullSafe(collectionsKey);
            }

            if (navItemType == NavItemType.BROWSE) {
                return getBooleanOrNullSafe(browseKey);
            }
        }

        return null;
    }

    /**
     * Collections: the stored id string, else the favorites int (default 0). Browse: the stored id
     * string or null. A non-numeric string throws NumberFormatException, which is logged and gives
     * null, even for collections.
     */
    public static Integer getNavCategoryId(final NavItemType navItemType) {
        if (navItemType == null) {
            return null;
        } else {
            String collectionIdPref;
            try {
                if (navItemType == NavItemType.COLLECTIONS) {
                    collectionIdPref = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(COLLECTIONS_WORD_LIST_COLLECTION, null);
                    if (collectionIdPref != null && !collectionIdPref.isEmpty()) {
                        return Integer.parseInt(collectionIdPref);
                    }

                    return getIntPreference(0, KEY_FAVORITES_CATEGORY);
                }

                if (navItemType == NavItemType.BROWSE) {
                    collectionIdPref = PreferenceManager.getDefaultSharedPreferences(App.appContext).getString(BROWSE_WORD_LIST_COLLECTION, null);
                    if (collectionIdPref != null && !collectionIdPref.isEmpty()) {
                        return Integer.parseInt(collectionIdPref);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            return null;
        }
    }

    /**
     * Same parsing rules as getEnumSetPref, reading collectionsKey or browseKey by navItemType;
     * other types find no set and give null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Enum<T>> Set<T> getNavEnumSetPref(final NavItemType navItemType, Class<T> enumClass,
                                         String collectionsKey, String browseKey) {
        if (navItemType == null) {
            return null;
        } else {
            try {
                Set stringValues = null;
                if (navItemType == NavItemType.COLLECTIONS) {
                    stringValues = PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet(collectionsKey, null);
                }

                if (navItemType == NavItemType.BROWSE) {
                    stringValues = PreferenceManager.getDefaultSharedPreferences(App.appContext).getStringSet(browseKey, null);
                }

                if (stringValues != null && !stringValues.isEmpty()) {
                    Set<T> enumValues = new HashSet(stringValues.size());
                    Iterator iterator = stringValues.iterator();

                    while (iterator.hasNext()) {
                        String stringValue = (String) iterator.next();
                        if (stringValue != null && !stringValue.isEmpty()) {
                            T enumValue = (T) Enum.valueOf(enumClass, stringValue);
                            enumValues.add(enumValue);
                        }
                    }

                    return enumValues;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            return null;
        }
    }

    /**
     * Reads the booleans written by setSortFilter: true gives DESC, false gives ASC, and an absent
     * key or other NavItemType gives null. An exception while reading is logged and also gives
     * null.
     */
    public static SortFilter getNavSortFilter(final NavItemType navItemType) {
        if (navItemType == null) {
            return null;
        } else {
            try {
                if (navItemType == NavItemType.BROWSE && PreferenceManager.getDefaultSharedPreferences(App.appContext).contains(BROWSE_WORD_LIST_RECENTS)) {
                    if (PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(BROWSE_WORD_LIST_RECENTS, false)) {
                        return SortFilter.DESC;
                    }

                    return SortFilter.ASC;
                }

                if (navItemType == NavItemType.COLLECTIONS && PreferenceManager.getDefaultSharedPreferences(App.appContext).contains(COLLECTIONS_WORD_LIST_RECENTS)) {
                    if (PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean(COLLECTIONS_WORD_LIST_RECENTS, false)) {
                        return SortFilter.DESC;
                    }

                    return SortFilter.ASC;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            return null;
        }
    }

}
