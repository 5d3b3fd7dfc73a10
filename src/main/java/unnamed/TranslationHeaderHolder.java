/*
 * Shows the source text of a translation and opens a dictionary lookup menu from its button. bind
 * stores the text so the click handler can pass it on to MenuItemClickHandler. The popup is built
 * fresh on each click: the dictionaries menu is inflated, its submenu is filled with the
 * dictionary list, and WordDisplayUtils then shows icons, adds dividers and updates the dictionary
 * entries.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * The first row of a translation: the text that was translated, with a menu of dictionaries to
 * look it up in (MenuItemClickHandler kind 4).
 */
public final class TranslationHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TranslationAdapter adapter;
    public final TextView textView;
    public final ImageButton menuButton;
    public String text;

    public TranslationHeaderHolder(TranslationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        textView = view.findViewById(R.id.translation_text);
        menuButton = view.findViewById(R.id.translation_menu_button);
        menuButton.setOnClickListener(this);
    }

    public final void bind(String text) {
        this.text = text;
        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.actions_dictionaries, menu);
        // The submenu is looked up after actions_dictionaries is inflated, since
        // menu_item_dictionaries comes from that menu; swapping the two lines would find no item.
        popupMenu.getMenuInflater().inflate(R.menu.actions_dictionary_list, menu.findItem(R.id.menu_item_dictionaries).getSubMenu());
        WordDisplayUtils.showMenuIcons(menu);
        WordDisplayUtils.enableMenuDividers(menu);
        WordDisplayUtils.updateDictionaryMenu(menu, null);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 4, text));
        popupMenu.show();
    }
}
