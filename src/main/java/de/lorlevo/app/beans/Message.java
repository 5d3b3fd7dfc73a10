/*
 * Holds the role, text and flag of one message. Conversation uses isEmpty to spot a pending
 * placeholder and append to grow an answer chunk by chunk.
 */
package de.lorlevo.app.beans;

/**
 * One chat message, or one streamed chunk of an answer. Stored with Gson: r role, t text, fl flag.
 */
public class Message {
	/** Assistant, user, or meta (a notice or error from the app itself). */
	public enum Role {A, U, M}

	/** LMT: the notice that the conversation has reached its limit. */
	public enum Flag {LMT}

	private Role r;
	private String t;
	public Flag fl;

	public Message(Role role, String text) {
		this.r = role;
		this.t = text;
	}

	/** True when there is neither text nor flag. */
	public boolean isEmpty() {
		return (t == null || t.isEmpty()) && fl == null;
	}

	public Role getRole() {
		return r;
	}

	/** Appends the chunk's text; the chunk's flag, if any, replaces this one's. */
	void append(Message chunk) {
		// For example, "Hal" plus "lo" gives "Hallo"; a null own text takes the chunk's text as
		// is, and a null chunk text changes nothing.
		if (chunk.t != null) t = t == null ? chunk.t : t + chunk.t;
		if (chunk.fl != null) fl = chunk.fl;
	}

	public String getText() {
		return t;
	}
}
