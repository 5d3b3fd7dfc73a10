/*
 * One holder serves both translation rows and history rows. bind sets the plain text and clears
 * overview, while bindOverview calls bind first and only then sets overview, so that order
 * matters. The same onClick handles the whole row and the menu button. A row tap acts only when a
 * history entry is bound. A button tap builds a popup whose sections depend on the app's button
 * preferences, then hands the bound text to MenuItemClickHandler.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.TranslationOverview;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

/**
 * A translation row of the translator tab: the translated text, or an earlier translated text
 * from the history (a tap translates it again in its languages), with its actions menu
 * (MenuItemClickHandler kind 3).
 */
public final class TranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TranslationAdapter adapter;
    public final TextView textView;
    public final ImageButton menuButton;
    public String text;
    public TranslationOverview overview;

    public TranslationViewHolder(TranslationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        textView = view.findViewById(R.id.translation_text);
        menuButton = view.findViewById(R.id.translation_menu_button);
        menuButton.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    public final void bind(String text) {
        this.text = text;
        // Clearing overview here keeps a recycled holder from replaying an old history entry after
        // it is rebound to a translation.
        this.overview = null;
        textView.setText(text);
    }

    public final void bindOverview(TranslationOverview overview) {
        bind(overview.getText());
        this.overview = overview;
    }

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            if (overview != null) {
                // German is stored as "": the other side holds the translation language.
                boolean fromGerman = overview.getFromLanguage().isEmpty();
                // Example: an entry from "" to "en" sets English and the German-to-translation
                // direction. An entry from "fr" to "" sets French and translation-to-German.
                AppPreferences.setTranslationLanguage(fromGerman ? overview.getToLanguage() : overview.getFromLanguage());
                adapter.translatorViewModel.setDirection(fromGerman ? TranslatorDirectionSetting.GERMAN_TRANSLATION : TranslatorDirectionSetting.TRANSLATION_GERMAN);
                // The language change is announced before the text is set, and translate runs
                // last, after both language and direction are in place.
                adapter.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                adapter.translatorViewModel.setText(overview.getText());
                adapter.translatorViewModel.translate();
            }
            return;
        }
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        Menu menu = popupMenu.getMenu();
        if (AppPreferences.isTranslatorButtonEnabled()) {
            popupMenu.getMenuInflater().inflate(R.menu.actions_translate, menu);
        }
        if (AppPreferences.isExamplesButtonEnabled()) {
            popupMenu.getMenuInflater().inflate(R.menu.actions_examples, menu);
        }
        popupMenu.getMenuInflater().inflate(R.menu.actions_browse, menu);
        if (AppPreferences.isChatButtonEnabled()) {
            popupMenu.getMenuInflater().inflate(R.menu.actions_chat, menu);
            // The chat topics submenu can only be filled after actions_chat adds menu_item_chat,
            // so these two lines stay together and in this order.
            popupMenu.getMenuInflater().inflate(R.menu.actions_chat_topics, menu.findItem(R.id.menu_item_chat).getSubMenu());
        }
        popupMenu.getMenuInflater().inflate(R.menu.actions_dictionaries, menu);
        popupMenu.getMenuInflater().inflate(R.menu.actions_dictionary_list, menu.findItem(R.id.menu_item_dictionaries).getSubMenu());
        WordDisplayUtils.showMenuIcons(menu);
        WordDisplayUtils.enableMenuDividers(menu);
        WordDisplayUtils.updateDictionaryMenu(menu, null);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 3, text));
        popupMenu.show();
    }
}
