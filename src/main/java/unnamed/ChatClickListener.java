/*
 * Handles every button of the chat tab in one class, with the kind fixed when the listener is
 * attached. The first three kinds act on ChatFragment and its chatModel directly. Kind 3 builds a
 * bottom sheet listing the overviews ChatStore has saved. The user-data switch writes to
 * ChatStore.preferences when it is turned off. When it is turned on, the switch is pushed back off
 * and a dialog is shown; the dialog's positive button is handled by DialogOptionListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.InputLanguageSetting;
import de.lorlevo.app.chats.ChatFragment;

/**
 * Buttons of the chat tab, chosen by kind: 0 switches the input language between the assistant's
 * language and German, 1 sends the input, 2 clears it, 3 shows the saved chats, 4 is the user-data
 * switch.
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
                // Any value other than CHAT, including null, switches to CHAT.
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
            case 3: {
                // The saved chats in a bottom sheet, as Browse shows its recent searches
                // (NavMenuClickListener mode 1); the sheet's button starts a new chat.
                BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                // The sheet peeks at a third of the screen height without animating; on a 2400 px
                // tall display that is 800 px.
                sheet.getBehavior().setPeekHeight(fragment.getResources().getDisplayMetrics().heightPixels / 3, false);
                // The view is inflated without a parent, so the sheet's content view supplies its
                // layout parameters.
                View sheetView = LayoutInflater.from(fragment.getContext()).inflate(2131492975, null, false);
                RecyclerView recyclerView = sheetView.findViewById(2131296897);
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                // Overviews are loaded when the sheet opens, so it lists the chats saved up to
                // that moment.
                recyclerView.setAdapter(new OverviewAdapter(fragment, ChatStore.loadOverviews(), sheet, 0));
                ((TextView) sheetView.findViewById(2131296898)).setText(R.string.history_title_chats);
                Button newChatButton = sheetView.findViewById(2131296890);
                newChatButton.setText(R.string.chat_new_button);
                newChatButton.setOnClickListener(new OnClickDismissListener(1, fragment, sheet, null));
                sheet.setContentView(sheetView);
                sheet.show();
                return;
            }
            default: {
                // Turning the switch on asks first (DialogOptionListener): the free version offers
                // the upgrade, the paid one the user screen while no user is signed in, else the
                // consent, which sets the switch. Turning it off takes effect at once.
                MainActivity activity = (MainActivity) fragment.requireActivity();
                // The switch has already toggled by the time the click arrives, so unchecked means
                // the user just turned it off.
                if (!activity.chatUserDataButton.isChecked()) {
                    ChatStore.preferences.edit().putBoolean("de.lorlevo.app.chats.use_user_data", false).apply();
                    return;
                }
                // The switch is pushed back at once, so it stays off if the dialog is cancelled.
                activity.chatUserDataButton.setChecked(false);
                // Option 1 is sign in, 2 is purchase and 3 is consent. The free version always
                // gets 2, even with a signed-in user. A paid version with no user gets 1, which
                // picks texts[0] and buttons[0].
                int option = !AppSettings.allowsUserData() ? 2 : ConfigSync.currentUser == null ? 1 : 3;
                // Both arrays are indexed by option - 1, so their order must match the option
                // numbers.
                int[] texts = {R.string.chat_user_data_sign_in, R.string.chat_user_data_purchase, R.string.chat_user_data_consent};
                int[] buttons = {R.string.user_sign_in_button, R.string.menu_purchase, R.string.dialog_yes_button};
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setMessage(activity.getString(texts[option - 1]));
                // Button -1 is the positive button and carries the option for
                // DialogOptionListener. Button -2, the negative one, has no listener and only
                // closes the dialog.
                dialog.setButton(-1, activity.getString(buttons[option - 1]), new DialogOptionListener(activity, option));
                dialog.setButton(-2, activity.getString(R.string.cancel_button), (DialogInterface.OnClickListener) null);
                dialog.show();
            }
        }
    }
}
