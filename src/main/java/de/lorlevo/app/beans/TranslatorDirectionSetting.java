/*
 * Maps each translator direction to the string saved in preferences and back. fromConfigValue
 * scans the constants, so an unknown stored value gives null instead of the exception that valueOf
 * would throw.
 */
package de.lorlevo.app.beans;

/**
 * Direction of the translator. The config value is stored in the "translatorDirection"
 * preference.
 */
public enum TranslatorDirectionSetting {
	GERMAN_TRANSLATION("german_translation"), TRANSLATION_GERMAN("translation_german");

	private final String configValue;

	TranslatorDirectionSetting(String configValue) {
		this.configValue = configValue;
	}

	public String getConfigValue() {
		return configValue;
	}

	/** Returns null for null or an unknown value. */
	public static TranslatorDirectionSetting fromConfigValue(String configValue) {
		for (TranslatorDirectionSetting setting : values()) {
			// equals is called on the constant's own value, so a null argument just fails to match
			// every constant.
			if (setting.configValue.equals(configValue)) return setting;
		}
		return null;
	}
}
