/*
 * Pairs each constant with the string kept in preferences, so the stored value stays readable even
 * if a constant is renamed.
 */
package de.lorlevo.app.beans;

/**
 * Language of the chat input: the chat assistant's language, or German. The config value is stored
 * in the "chat_input_language_setting" preference.
 */
public enum InputLanguageSetting {
	CHAT("chat"), GERMAN("german");

	private final String configValue;

	InputLanguageSetting(String configValue) {
		this.configValue = configValue;
	}

	public String getConfigValue() {
		return configValue;
	}

	/** Returns null for null or an unknown value. */
	public static InputLanguageSetting fromConfigValue(String configValue) {
		for (InputLanguageSetting setting : values()) {
			if (setting.configValue.equals(configValue)) return setting;
		}
		return null;
	}
}
