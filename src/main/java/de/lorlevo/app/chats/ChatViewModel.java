/*
 * Keeps the state of the current chat as LiveData for ChatFragment: the conversation, the input
 * text, whether sending is allowed, the input language and one-shot UI events. On construction it
 * restores the conversation whose id is stored in ChatStore preferences, or uses
 * Conversation.EMPTY when no id is stored. requestResponse adds a placeholder assistant group and
 * starts a TaskThread. appendToLatestGroup uses postValue, so it can be called from outside the
 * main thread.
 */
package de.lorlevo.app.chats;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import de.lorlevo.app.App;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.InputLanguageSetting;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.beans.Message;
import de.lorlevo.app.beans.MessageGroup;
import de.lorlevo.app.tools.Internet.Status;

import java.util.Objects;

import unnamed.ChatStore;
import unnamed.AppPreferences;
import de.lorlevo.app.tools.Internet;
import androidx.preference.PreferenceManager;
import androidx.lifecycle.AndroidViewModel;
import unnamed.TaskThread;

public class ChatViewModel extends AndroidViewModel {
	public static final int DEFAULT_STATE = 0;

	/**
	 * UI events consumed by ChatFragment
	 */
	public enum UiEvent {
		REQUEST_FOCUS
	}

	public final MutableLiveData<Conversation> conversation = new MutableLiveData<>();
	public final MutableLiveData<String> inputText = new MutableLiveData<>();
	public final MutableLiveData<Boolean> sendEnabled = new MutableLiveData<>();
	public final MutableLiveData<InputLanguageSetting> inputLanguage = new MutableLiveData<>();
	public final MutableLiveData<LiveEvent<UiEvent>> uiEvent = new MutableLiveData<>();
	public TaskThread responseThread;

	public ChatViewModel(Application application) {
		super(application);
		// A stored value of -1 means no saved id. If an id is stored but loading it returns null,
		// the conversation stays unset (null) rather than EMPTY.
		long storedId = ChatStore.preferences.getLong("de.lorlevo.app.chats.conversation_id", -1L);
		Long id = storedId == -1L ? null : storedId;
		if (id != null) {
			Conversation persisted = ChatStore.loadConversation(getApplication(), id);
			if (persisted != null) conversation.setValue(persisted);
		} else conversation.setValue(Conversation.EMPTY);

		sendEnabled.setValue(true);
		inputLanguage.setValue(AppPreferences.getInputLanguageSetting());
	}

	/**
	 * Adds a message into the latest message group and posts the updated conversation
	 */
	public static void appendToLatestGroup(ChatViewModel model, Message message, boolean merge) {
		MutableLiveData<Conversation> data = model.conversation;
		Conversation conversation = data.getValue();
		if (conversation == null) return;
		// Changes the conversation in place and posts the same object, so observers are notified
		// even though the reference has not changed.
		conversation.addMessageIntoLatestGroup(message, merge);
		data.postValue(conversation);
	}

	public final void requestResponse() {
		// When offline, no request is made; the current value is posted again so observers redraw
		// it, and sendEnabled is left as it is.
		if (Internet.isAnyStatus(Status.INTERNET_OFF, Status.OFFLINE_SETTING)) {
			conversation.postValue(conversation.getValue());
			return;
		}
		Conversation original = conversation.getValue();

		if (original == null) return;

		// Sending stays disabled while a response is pending. The assistant message starts with
		// null content, so it acts as a placeholder that later messages fill through
		// appendToLatestGroup.
		sendEnabled.setValue(false);
		MessageGroup output = new MessageGroup(MessageGroup.Type.OUTPUT);
		output.addMessage(new Message(Message.Role.A, null));
		Conversation preparatory = conversation.getValue();
		if (preparatory == null) preparatory = new Conversation(ChatStore.nextConversationId());
		preparatory.addMessageGroup(output);
		conversation.setValue(preparatory);

		responseThread = new TaskThread(this, original, 0);
		responseThread.start();
	}

	public final boolean isConversationEnded() {
		// Returns false when there is no conversation.
		return conversation.getValue() != null && conversation.getValue().endOfConversationReached();
	}

	public final void setInputLanguage(InputLanguageSetting setting, boolean forceUpdate) {
		// Settings are compared by reference; unless forceUpdate is set, the same setting neither
		// writes the preference nor notifies observers.
		if (!forceUpdate && inputLanguage.getValue() == setting) return;

		PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
				.putString("chat_input_language_setting", setting.getConfigValue()).apply();

		inputLanguage.setValue(setting);
	}

	public final void setInputText(String text) {
		// Only a changed value is set, so repeated equal text, including null to null, causes no
		// observer call.
		if (!Objects.equals(inputText.getValue(), text)) inputText.setValue(
				text);
	}

	public final void startNewConversation() {
		Conversation conversation = new Conversation(ChatStore.nextConversationId());
		this.conversation.setValue(conversation);
		sendEnabled.setValue(true);
		inputText.setValue(null);
		// Wrapped in a LiveEvent so that the focus request is a one-shot event.
		LiveEvent<ChatViewModel.UiEvent> value = new LiveEvent<>(UiEvent.REQUEST_FOCUS);
		uiEvent.setValue(value);
		// Clears the stored current id, so a later model built by the constructor falls back to
		// Conversation.EMPTY.
		ChatStore.setCurrentConversationId(null);
	}
}
