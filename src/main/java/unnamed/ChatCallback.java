/*
 * Serves every callback the chat tab registers from a single class. The fragment creates one
 * instance per registration, each with its own kind. Only onChanged switches on that kind; the
 * other interface methods each serve one purpose and ignore it. Every branch reads or writes
 * ChatFragment's fields and views directly, such as chatModel, inputField, sendButton and
 * refreshLayout. The state they share therefore lives in the fragment and its ChatViewModel.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.Conversation;
import de.lorlevo.app.beans.LiveEvent;
import de.lorlevo.app.chats.ChatFragment;
import de.lorlevo.app.chats.ChatViewModel;

import java.util.Objects;

/**
 * Callbacks of the chat tab, chosen by kind: 0 microphone permission answer, 1 speech input state,
 * 2 pull to refresh, 3 app UI events, 4 conversation, 5 input language, 7 sending allowed, 8 input
 * text, 9 chat UI events, 10 window insets, 11 recognized speech.
 */
public final class ChatCallback implements ActivityResultCallback<Boolean>, SpeechStateListener,
        SpeechResultListener, SwipeRefreshLayout.OnRefreshListener, Observer, OnApplyWindowInsetsListener {
    public final ChatFragment fragment;
    public final int kind;

    public ChatCallback(ChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // If the helper is absent, the permission answer is dropped.
        if (fragment.speechRecognizerHelper != null) {
            fragment.speechRecognizerHelper.handleResult(granted);
        }
    }

    @Override
    public void onSpeechStateChanged(SpeechState state) {
        // Any state other than LISTENING clears the flag.
        fragment.listening = state == SpeechState.LISTENING;
    }

    @Override
    public void onSpeechResult(String text) {
        // The recognized text stays in the input until the user sends it.
        fragment.chatModel.setInputText(text);
    }

    @Override
    public void onRefresh() {
        // The spinner stays while an answer is pending.
        fragment.refreshLayout.setRefreshing(!Boolean.TRUE.equals(fragment.chatModel.sendEnabled.getValue()));
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3:
                // The event is consumed under ChatFragment.class. Any event other than
                // LANGUAGES_CHANGED is ignored here.
                if (((LiveEvent) value).consume(ChatFragment.class) == AppViewModel.UiEvent.LANGUAGES_CHANGED) {
                    ChatFragment.updateLanguageIcon(fragment);
                }
                return;
            case 4:
                fragment.messageAdapter.setConversation((Conversation) value);
                // Scrolls to the last message; with 5 messages that is position 4. An empty
                // conversation skips the scroll, which would otherwise target -1.
                if (fragment.messageAdapter.getItemCount() > 0) {
                    fragment.messageList.scrollToPosition(fragment.messageAdapter.getItemCount() - 1);
                }
                // The buttons are rechecked against the unchanged input text after every
                // conversation change.
                fragment.updateButtonState(fragment.inputField.getText());
                return;
            case 5:
                ChatFragment.updateLanguageIcon(fragment);
                return;
            case 7:
                boolean enabled = Boolean.TRUE.equals(value);
                // Sending needs both permission and non-empty input. With sending enabled but an
                // empty field, the button stays disabled.
                fragment.sendButton.setEnabled(enabled && fragment.inputField.getText().length() > 0);
                // Sending is enabled again once an answer is saved, so the saved chats can be offered.
                fragment.newChatButton.setEnabled(!ChatStore.loadOverviews().isEmpty());
                // The spinner mirrors the pending state, just as onRefresh does.
                fragment.refreshLayout.setRefreshing(!enabled);
                return;
            case 8:
                String text = (String) value;
                // A null value is compared as "", so a null does not rewrite an empty field.
                // Skipping equal text keeps setText, which moves the cursor, from running when the
                // model only repeats what the field already shows.
                if (!Objects.equals(fragment.inputField.getText().toString(), text == null ? "" : text)) {
                    fragment.inputField.setText(text);
                }
                return;
            // Kind 9 and any other unlisted kind land here, and the value must be a LiveEvent.
            default:
                if (((LiveEvent) value).consume(ChatFragment.class) == ChatViewModel.UiEvent.REQUEST_FOCUS) {
                    fragment.inputField.requestFocus();
                    // The follow-up is posted, so it runs on a later pass of the field's message
                    // queue, after the focus request.
                    fragment.inputField.post(new IndexedRunnable(0, fragment));
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the keyboard's visibility is read. The insets are returned unconsumed, so child
        // views still receive them.
        ChatFragment.updateLayoutConstraints(fragment, insets.isVisible(WindowInsetsCompat.Type.ime()));
        return insets;
    }
}
