/*
 * Click listener whose action code, fixed at construction, picks one of four behaviours for the
 * search text target. Codes 0 and 1 open popup menus anchored on the clicked view, and menu clicks
 * go to a SearchMenuItemHandler built with the same host and target. Code 2 switches to the
 * translator and translates target. Any other code switches to sentences and searches for it.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.R;

import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final SearchViewHolder host;
    public final String target;

    public ClickAction(SearchViewHolder host, String target, int action) {
        this.action = action;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        String str = this.target;
        SearchViewHolder navHost = this.host;
        PopupMenu popupMenu;
        TranslatorDirectionSetting direction;
        switch (i) {
            case 0:
                Menu menu;
                popupMenu = new PopupMenu(navHost.context, view);
                menu = popupMenu.getMenu();
                // When the chat button is off nothing is inflated, so the popup is shown with an
                // empty menu.
                if (AppPreferences.isChatButtonEnabled()) {
                    popupMenu.getMenuInflater().inflate(R.menu.actions_simple, menu);
                }
                WordDisplayUtils.showMenuIcons(menu);
                WordDisplayUtils.enableMenuDividers(menu);
                // The listener is attached before show() is called.
                popupMenu.setOnMenuItemClickListener(new SearchMenuItemHandler(navHost, 1, str));
                popupMenu.show();
                return;
            case 1:
                popupMenu = new PopupMenu(navHost.context, view);
                Menu menu2 = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(R.menu.actions_word, menu2);
                WordDisplayUtils.showMenuIcons(menu2);
                WordDisplayUtils.enableMenuDividers(menu2);
                // Runs after inflation, so it gets the filled word menu.
                WordDisplayUtils.updateDictionaryMenu(menu2, null);
                popupMenu.setOnMenuItemClickListener(new SearchMenuItemHandler(navHost, 1, str));
                popupMenu.show();
                return;
            case 2:
                navHost.navigator.setNavItem(NavItemType.TRANSLATOR, false);
                // A German search language picks GERMAN_TRANSLATION, and every other setting picks
                // TRANSLATION_GERMAN.
                if (AppPreferences.getSearchLanguageSetting() == SearchLanguageSetting.GERMAN) {
                    direction = TranslatorDirectionSetting.GERMAN_TRANSLATION;
                } else {
                    direction = TranslatorDirectionSetting.TRANSLATION_GERMAN;
                }
                NetworkViewModel networkViewModel = navHost.viewModel;
                // Direction and query are set before translate(), so it runs with the values
                // from this click.
                networkViewModel.setDirection(direction);
                networkViewModel.setText(str);
                networkViewModel.translate();
                return;
            // Covers every code other than 0 to 2, negative ones included.
            default:
                navHost.navigator.setNavItem(NavItemType.SENTENCES, false);
                SentenceLoader sentenceLoader = navHost.sentenceLoader;
                // The query is set before search(), so the search runs on this click's target.
                sentenceLoader.setQuery(str);
                sentenceLoader.search();
                return;
        }
    }
}
