/*
 * The meaning of owner, dialog and adapter depends on kind. For kinds 0, 1 and 4, owner is the
 * host fragment and dialog is the sheet. For kind 2, owner is an ExampleAdapter, and dialog and
 * adapter carry two strings. Each branch casts its arguments when clicked, so objects that do not
 * fit the kind throw ClassCastException at that point.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.chats.ChatFragment;

/**
 * Kind 0: the clear button of the search history sheet; it deletes every stored search and
 * closes the sheet. Kind 1: the new chat button of the saved chats sheet. Kind 2: the speaker of
 * an example sentence in the word details. Kind 4: the translator's settings button.
 */
public final class OnClickDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;
    public final Object adapter;

    public OnClickDismissListener(int kind, Object owner, Object dialog, Object adapter) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchFragmentBase host = (SearchFragmentBase) owner;
                // The history is cleared before the sheet closes. After that, the host's buttons
                // are re-evaluated from its input's current text.
                WordStore.saveSearchOverviews(null);
                ((BottomSheetDialog) dialog).dismiss();
                host.updateButtonStates(host.searchInput.getText());
                return;
            }
            case 1:
                // The button of the saved chats sheet: a new chat.
                ((BottomSheetDialog) dialog).dismiss();
                ((ChatFragment) owner).chatModel.startNewConversation();
                return;
            case 2:
                // The speaker of an example sentence in the word details (ExampleAdapter); its
                // text keeps the markup of the sentence's own word, which is not spoken.
                UiUtils.speakSentence(((ExampleAdapter) owner).context, (String) dialog, WordDisplayUtils.stripMarkup((String) adapter));
                return;
            case 4: {
                // The translator sheet's settings button: the translation languages are set in
                // the app settings, which the app follows when they close (as from the menu).
                TranslatorFragment host = (TranslatorFragment) owner;
                ((BottomSheetDialog) dialog).dismiss();
                ((de.lorlevo.app.MainActivity) host.requireActivity()).settingsLauncher.launch(new android.content.Intent(host.requireContext(), de.lorlevo.app.configurations.SettingsActivity.class));
                return;
            }
            default:
                // Any kind other than 0, 1, 2 and 4, kind 3 included, throws when clicked.
                throw new IllegalStateException("Unsupported dismiss kind " + kind);
        }
    }
}
