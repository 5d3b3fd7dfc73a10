package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.R;

/**
 * A translation row of the translator tab: the translated text, or an earlier translated text
 * from the history, with its actions menu (MenuItemClickHandler kind 3).
 */
public final class TranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TranslationAdapter adapter;
    public final TextView textView;
    public final ImageButton menuButton;
    public String text;

    public TranslationViewHolder(TranslationAdapter adapter, View view) {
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
        if (AppPreferences.isTranslatorButtonEnabled()) {
            popupMenu.getMenuInflater().inflate(R.menu.actions_translate, menu);
        }
        if (AppPreferences.isExamplesButtonEnabled()) {
            popupMenu.getMenuInflater().inflate(R.menu.actions_examples, menu);
        }
        popupMenu.getMenuInflater().inflate(R.menu.actions_browse, menu);
        popupMenu.getMenuInflater().inflate(R.menu.actions_dictionaries, menu);
        WordDisplayUtils.showMenuIcons(menu);
        WordDisplayUtils.enableMenuDividers(menu);
        WordDisplayUtils.updateDictionaryMenu(menu, null);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 3, text));
        popupMenu.show();
    }
}
