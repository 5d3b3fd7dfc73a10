/*
 * Each tab carries an explicit int, so the stored preference doesn't depend on constant order;
 * fromValue finds it by linear search.
 */
package de.lorlevo.app.beans;

/** Tab of the main screen. The value is stored as an int in the "nav_item" preference. */
public enum NavItemType {
	BROWSE(0), COLLECTIONS(1), SENTENCES(2), GAMES(3), TRANSLATOR(4), CHAT(5);

	private final int value;

	NavItemType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/** Returns null for a value no tab has. */
	public static NavItemType fromValue(int value) {
		for (NavItemType type : values()) {
			if (type.value == value) return type;
		}
		return null;
	}
}
