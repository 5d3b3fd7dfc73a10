/*
 * Keeps a chat's message groups in order, adds streamed answer chunks to the latest group and
 * limits how much context is sent. A caller adds an input group, then feeds chunks through
 * addMessageIntoLatestGroup, which merges them into the current answer. getLatestGroups supplies
 * the context for a request, and endOfConversationReached tells when the limit is hit. The message
 * lists are the live lists held by MessageGroup.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.List;

/** A chat as a list of message groups. Stored whole with Gson in files/chats/&lt;id&gt;.json. */
public class Conversation {
	/**
	 * Groups sent to the assistant as context. A conversation that has reached this many groups
	 * has reached its end (in the limited version it cannot go on).
	 */
	static final int MAX_GROUPS = 20;

	/** Stands for no chat yet or a conversation that could not be read; it stays empty. */
	public static final Conversation EMPTY = new Conversation(0);

	private long id;
	private List<MessageGroup> groups = new ArrayList<>();

	public Conversation(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void addMessageGroup(MessageGroup group) {
		groups.add(group);
	}

	/**
	 * Adds the message to the last group (a new output group when there is none). With merge, a
	 * chunk of the same role is appended to the group's last message; an empty last message (the
	 * placeholder of a pending answer) is replaced by the message.
	 */
	public void addMessageIntoLatestGroup(Message message, boolean merge) {
		// Ensures a group exists, so a chunk that arrives before any input still has a place.
		if (groups.isEmpty()) groups.add(new MessageGroup(MessageGroup.Type.OUTPUT));
		List<Message> messages = groups.get(groups.size() - 1).getMessages();
		Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
		if (merge && last != null && last.isEmpty()) {
			messages.set(messages.size() - 1, message);
		} else if (merge && last != null && last.getRole() == message.getRole() && last.fl == null) {
			last.append(message);
		} else {
			messages.add(message);
		}
	}

	/** All groups, oldest first. */
	public List<MessageGroup> getMessageGroups() {
		return groups;
	}

	/** The last {@link #MAX_GROUPS} groups, oldest first. */
	public Iterable<MessageGroup> getLatestGroups() {
		// For example, 25 groups give the groups at indexes 5 to 24; the copy keeps later adds
		// from changing what the caller iterates.
		return new ArrayList<>(groups.subList(Math.max(0, groups.size() - MAX_GROUPS), groups.size()));
	}

	/** Number of messages in all groups. */
	public int size() {
		int size = 0;
		for (MessageGroup group : groups) {
			size += group.getMessages().size();
		}
		return size;
	}

	/** The text of the first user message, or null. */
	public String getTitle() {
		for (MessageGroup group : groups) {
			if (group.getType() != MessageGroup.Type.INPUT) continue;
			for (Message message : group.getMessages()) {
				if (message != null && message.getText() != null && !message.getText().trim().isEmpty()) {
					return message.getText().trim();
				}
			}
		}
		return null;
	}

	public boolean endOfConversationReached() {
		return groups.size() >= MAX_GROUPS;
	}
}
