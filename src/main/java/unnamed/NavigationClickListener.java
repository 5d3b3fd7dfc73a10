/*
 * Reacts to a tap on a sentence hint, using the stored query; kind picks the response. Kinds 0 and
 * 1 pop up a menu anchored at the tapped view and pass item clicks, with the same query, to
 * MenuItemClickHandler. Kind 2 switches navigation to the browse list filtered by the query. Any
 * other kind switches to the translator and translates the query.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final SentenceHintViewHolder owner;
    public final String query;

    public NavigationClickListener(SentenceHintViewHolder owner, String query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String query = this.query;
        SentenceHintViewHolder hintViewHolder = owner;
        if (!(kind != 0)) {
            PopupMenu popupMenuBuilder = new PopupMenu(hintViewHolder.adapter.owner, view);
            Menu menu = popupMenuBuilder.getMenu();
            // With the translator button disabled, nothing is inflated and the popup shows an
            // empty menu.
            if (AppPreferences.isTranslatorButtonEnabled()) {
                popupMenuBuilder.getMenuInflater().inflate(R.menu.sentence_translator, menu);
            }
            WordDisplayUtils.showMenuIcons(menu);
            WordDisplayUtils.enableMenuDividers(menu);
            popupMenuBuilder.setOnMenuItemClickListener(new MenuItemClickHandler(hintViewHolder.adapter, 0, query));
            popupMenuBuilder.show();
            return;
        }
        if (kind != 1) {
            if (kind != 2) {
                SentenceListAdapter translatorAdapter = hintViewHolder.adapter;
                translatorAdapter.viewModel.setNavItem(NavItemType.TRANSLATOR, false);
                NetworkViewModel translatorViewModel = translatorAdapter.networkViewModel;

                // Direction and text are set before translate, so the request uses this query and
                // German translation.
                translatorViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                translatorViewModel.setText(query);
                translatorViewModel.translate();
                return;
            }
            SentenceListAdapter browseAdapter = hintViewHolder.adapter;
            browseAdapter.viewModel.setNavItem(NavItemType.BROWSE, false);
            WordListViewModel browseViewModel = browseAdapter.settings;
            // The filter is set before reset, so the reset list is built with the new query.
            browseViewModel.setQueryFilter(query);
            browseViewModel.reset();
            return;
        }
        PopupMenu browseMenuBuilder = new PopupMenu(hintViewHolder.adapter.owner, view);
        Menu menu2 = browseMenuBuilder.getMenu();
        browseMenuBuilder.getMenuInflater().inflate(R.menu.sentence_browse, menu2);

        WordDisplayUtils.showMenuIcons(menu2);
        WordDisplayUtils.enableMenuDividers(menu2);
        // Only the browse menu gets updateDictionaryMenu, and it is passed null.
        WordDisplayUtils.updateDictionaryMenu(menu2, null);

        browseMenuBuilder.setOnMenuItemClickListener(new MenuItemClickHandler(hintViewHolder.adapter, 0, query));
        browseMenuBuilder.show();
    }
}
