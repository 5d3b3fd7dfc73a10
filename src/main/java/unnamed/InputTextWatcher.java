/*
 * Keeps a tab's buttons in step with its text input: after every edit, afterTextChanged casts
 * target according to kind and passes the new text on. Only kind 1 also copies the text into the
 * chat view model, so that copy follows every keystroke. Any kind other than 1 or 3 is handled as
 * the translator.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import de.lorlevo.app.chats.ChatFragment;

/**
 * Text watcher of a tab's input: the buttons follow the text. Kind 1 serves the chat (whose view
 * model also keeps the text), 3 the example-sentence search, 4 the translator.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public InputTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 1:
                ChatFragment chatFragment = (ChatFragment) target;
                chatFragment.updateButtonState(s);
                // toString takes a String snapshot of the Editable, which keeps changing with
                // later edits.
                chatFragment.chatModel.setInputText(s.toString());
                return;
            case 3:
                ((VerbSearchFragment) target).updateButtonStates(s);
                return;
            // Kind 4 and every other unmatched kind land here, so a target that is not a
            // TranslatorFragment throws ClassCastException.
            default:
                ((TranslatorFragment) target).updateButtonStates(s);
        }
    }
}
