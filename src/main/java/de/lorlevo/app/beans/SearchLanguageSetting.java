/*
 * Pairs each constant with its preference string, so stored settings survive the renaming of a
 * constant.
 */
package de.lorlevo.app.beans;

/**
 * Language searched in: German, or the language of translation slot 1 or 2. The config value is
 * stored in the "search_language_setting" preference.
 */
public enum SearchLanguageSetting {
	GERMAN("german"), TRANSLATIONS("translations"), TRANSLATIONS_2("translations_2");

	private final String configValue;

	SearchLanguageSetting(String configValue) {
		this.configValue = configValue;
	}

	public String getConfigValue() {
		return configValue;
	}

	/** Returns null for null or an unknown value. */
	public static SearchLanguageSetting fromConfigValue(String configValue) {
		for (SearchLanguageSetting setting : values()) {
			if (setting.configValue.equals(configValue)) return setting;
		}
		return null;
	}
}
