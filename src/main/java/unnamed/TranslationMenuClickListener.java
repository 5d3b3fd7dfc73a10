/*
 * Click handler shared by several controls of a translator screen, with a fixed kind chosen at
 * construction deciding what a click does. It either asks the owning fragment to show its overflow
 * menu for a direction pair, opens a bottom sheet listing translators, builds a popup menu from
 * the current input text, or clears the input. The owner's view model, input field and resources
 * are read at click time, so the listener reflects the owner's state when clicked, not when it was
 * created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

import java.util.List;

public final class TranslationMenuClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pass the same two direction settings in opposite order, 2 opens the translator
     * sheet, 3 opens the input popup, and any other value clears the input.
     */
    public final int kind;
    public final TranslatorFragment owner;

    public TranslationMenuClickListener(TranslatorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Kind 1 below differs only in the order of these two arguments.
                this.owner.showOverflowMenu(v, TranslatorDirectionSetting.GERMAN_TRANSLATION, TranslatorDirectionSetting.TRANSLATION_GERMAN);
                break;
            case 1:
                this.owner.showOverflowMenu(v, TranslatorDirectionSetting.TRANSLATION_GERMAN, TranslatorDirectionSetting.GERMAN_TRANSLATION);
                break;
            case 2:
                final List translators = Translators.getTranslators();
                // The click is ignored only when the list is empty on a non-tablet; a tablet still
                // opens the sheet with an empty list.
                if (translators.isEmpty() && !AppSettings.isTablet()) {
                    return;
                }
                Context ac = this.owner.getContext();
                BottomSheetDialog dialog = new BottomSheetDialog(ac);
                // The collapsed sheet shows a third of the screen height, e.g. 2400 px becomes 800
                // px, set without animation.
                dialog.getBehavior().setPeekHeight(this.owner.getResources().getDisplayMetrics().heightPixels / 3, false);
                View view = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.translators_list, null, false);
                RecyclerView translatorRecycler = view.findViewById(R.id.recyclerView);
                translatorRecycler.setLayoutManager(new LinearLayoutManager(this.owner.getContext()));
                // The adapter and the settings button's listener both receive the dialog, so
                // either can act on the same sheet.
                TranslationListAdapter adapter = new TranslationListAdapter(this.owner, translators, dialog);
                translatorRecycler.setAdapter(adapter);
                ((TextView) view.findViewById(R.id.translator_dialog_title)).setText(R.string.translation_change);
                view.findViewById(R.id.translator_dialog_settings).setOnClickListener(new OnClickDismissListener(4, this.owner, dialog, adapter));
                dialog.setContentView(view);
                dialog.show();
                break;
            case 3:
                // The input text is captured once here and serves both the translatable check and
                // the item handler, so later edits do not change what the handler sees.
                String trim = this.owner.inputField.getText().toString();
                Context appContext = this.owner.requireActivity();
                PopupMenu configuration2 = new PopupMenu(appContext, v);
                Menu inputMenu = configuration2.getMenu();
                // Menu resources are inflated into one menu in sequence, so item order follows
                // this order and conditional groups appear only when their checks pass.
                if (AppPreferences.isExamplesButtonEnabled() && this.owner.viewModel.getDirection() == TranslatorDirectionSetting.GERMAN_TRANSLATION) {
                    configuration2.getMenuInflater().inflate(R.menu.options5, inputMenu);
                }
                if (Translators.isTranslatable(trim)) {
                    configuration2.getMenuInflater().inflate(R.menu.options6, inputMenu);
                }
                if (AppPreferences.isChatButtonEnabled()) {
                    configuration2.getMenuInflater().inflate(R.menu.options7, inputMenu);
                    // options7 must be inflated before this lookup, since ask_question_section
                    // comes from it; options_2 fills that item's submenu.
                    SubMenu useCase = inputMenu.findItem(R.id.ask_question_section).getSubMenu();
                    configuration2.getMenuInflater().inflate(R.menu.options_2, useCase);
                }
                configuration2.getMenuInflater().inflate(R.menu.options8, inputMenu);
                // word_play_section exists only after options8 has been inflated on the line
                // above.
                SubMenu useCase = inputMenu.findItem(R.id.word_play_section).getSubMenu();
                configuration2.getMenuInflater().inflate(R.menu.options9, useCase);
                configuration2.getMenuInflater().inflate(R.menu.options10, inputMenu);
                configuration2.getMenuInflater().inflate(R.menu.options11, inputMenu);
                // Icons, dividers and the dictionary entry are applied after all inflation so they
                // reach every added item.
                WordDisplayUtils.showMenuIcons(inputMenu);
                WordDisplayUtils.enableMenuDividers(inputMenu);
                WordDisplayUtils.updateDictionaryMenu(inputMenu, null);
                configuration2.setOnMenuItemClickListener(new MenuItemClickHandler(this.owner, 5, trim));
                configuration2.show();
                break;
            default:
                // The view model and the visible field are both cleared so they do not disagree.
                this.owner.viewModel.setText(null);
                this.owner.inputField.setText(null);
                break;
        }
    }
}
