package unnamed;

import android.view.View;

import de.lorlevo.app.beans.InputLanguageSetting;
import de.lorlevo.app.chats.ChatFragment;

/**
 * Buttons of the chat tab, chosen by kind: 0 switches the input language between the assistant's
 * language and German, 1 sends the input, 2 clears it, 3 starts a new chat.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final int kind;

    public ChatClickListener(ChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                InputLanguageSetting current = fragment.chatModel.inputLanguage.getValue();
                fragment.chatModel.setInputLanguage(current == InputLanguageSetting.CHAT
                        ? InputLanguageSetting.GERMAN : InputLanguageSetting.CHAT, false);
                return;
            case 1:
                fragment.sendMessage();
                return;
            case 2:
                fragment.inputField.setText(null);
                return;
            default:
                fragment.chatModel.startNewConversation();
        }
    }
}
