/*
 * Groups the messages of one turn under a type; Conversation reads and extends the live message
 * list, and getMessagesForCompletion filters it for the assistant.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The messages of one turn: the user's input, or the output that answers it. */
public class MessageGroup {
	public enum Type {INPUT, OUTPUT}

	private Type type;
	private List<Message> messages;

	public MessageGroup(Type type, Message... messages) {
		this.type = type;
		// Wrapped in an ArrayList because Arrays.asList returns a fixed-size list and addMessage
		// must be able to add.
		this.messages = new ArrayList<>(Arrays.asList(messages));
	}

	public void addMessage(Message message) {
		messages.add(message);
	}

	/** The messages the assistant is given as context: user and assistant messages with content. */
	public Collection<Message> getMessagesForCompletion() {
		List<Message> result = new ArrayList<>(messages.size());
		for (Message message : messages) {
			// Null, meta and empty messages, such as an unanswered placeholder, are left out.
			if (message != null && message.getRole() != Message.Role.M && !message.isEmpty()) result.add(message);
		}
		return result;
	}

	Type getType() {
		return type;
	}

	public List<Message> getMessages() {
		return messages;
	}
}
