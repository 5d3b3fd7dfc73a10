/*
 * Handles taps inside a sentence row. The kind decides the target's type: an adapter that builds a
 * popup of translate, copy and share, and dictionary actions, or a view holder that passes the
 * sentence to the speech helper. The Sentence is captured when the listener is created.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Sentence;

/**
 * Clicks in a sentence row. Kind 7 (target the SentenceListAdapter) opens the sentence's actions
 * menu, handled by MenuItemClickHandler kind 1. Kind 8 (target the SentenceViewHolder) reads the
 * sentence aloud.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Sentence sentence;

    public ClickListener(Object target, int kind, Sentence sentence) {
        this.target = target;
        this.kind = kind;
        this.sentence = sentence;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 7 is handled as kind 8, and target must then be a
        // SentenceViewHolder.
        if (kind == 7) {
            SentenceListAdapter adapter = (SentenceListAdapter) target;
            // The popup is anchored at the tapped view and uses the adapter's owner as its
            // context.
            PopupMenu popupMenu = new PopupMenu(adapter.owner, view);
            Menu menu = popupMenu.getMenu();
            // The translate entries come first, and only while the translator button setting is
            // on.
            if (AppPreferences.isTranslatorButtonEnabled()) {
                popupMenu.getMenuInflater().inflate(R.menu.actions_translate, menu);
            }
            popupMenu.getMenuInflater().inflate(R.menu.actions_copy_share, menu);
            popupMenu.getMenuInflater().inflate(R.menu.actions_dictionaries, menu);
            // This must follow the dictionaries inflation, because the list is inflated into that
            // item's submenu.
            popupMenu.getMenuInflater().inflate(R.menu.actions_dictionary_list, menu.findItem(R.id.menu_item_dictionaries).getSubMenu());
            WordDisplayUtils.showMenuIcons(menu);
            WordDisplayUtils.enableMenuDividers(menu);
            WordDisplayUtils.updateDictionaryMenu(menu, null);
            // The sentence is passed along, so each menu item acts on this row's sentence.
            popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(adapter, 1, sentence));
            popupMenu.show();
            return;
        }
        SentenceViewHolder holder = (SentenceViewHolder) target;
        // Speaks the id and text of the sentence bound to this listener when it was created.
        UiUtils.speakSentence(holder.adapter.owner, sentence.id, sentence.getText());
    }
}
