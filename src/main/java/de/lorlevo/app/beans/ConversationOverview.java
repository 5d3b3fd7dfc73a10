/*
 * Read-only value for the list of saved chats: id, access time, title and language, all fixed in
 * the constructor with no setters.
 */
package de.lorlevo.app.beans;

/** Entry of the list of saved chats. */
public class ConversationOverview {
	private long id;
	private long accessTime;
	private String title;
	private String language;

	public ConversationOverview(long id, long accessTime, String title, String language) {
		this.id = id;
		this.accessTime = accessTime;
		this.title = title;
		this.language = language;
	}

	public long getId() {
		return id;
	}

	public long getAccessTime() {
		return accessTime;
	}

	public String getTitle() {
		return title;
	}

	public String getLanguage() {
		return language;
	}
}
