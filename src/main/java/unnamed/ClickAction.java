package unnamed;

import android.view.View;

import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final NavHost host;
    public final String target;

    public ClickAction(NavHost host, String target, int action) {
        this.action = action;
        this.host = host;
        this.target = target;
    }

    /**
     * Action 0 opens the search menu and 1 the word menu. 2 switches to the translator, and every
     * other value switches to sentences.
     */
    @Override
    public final void onClick(View view) {
        int i = this.action;
        String str = this.target;
        NavHost navHost = this.host;
        mw0 popupMenu;
        TranslatorDirectionSetting direction;
        switch (i) {
            case 0:
                iw1 menu;
                popupMenu = new mw0(navHost.context, view);
                menu = (iw1) popupMenu.t;
                // With the flag off nothing is inflated, and the two WordDisplayUtils calls still
                // run on the empty menu.
                if (FeatureFlags.isActionMenuEnabled()) {
                    popupMenu.D().inflate(R.menu.actions_simple, menu);
                }
                WordDisplayUtils.prepareMenu(menu);
                WordDisplayUtils.updateMenu(menu);
                // The listener is attached before M() is called.
                popupMenu.w = new SearchMenuListener(navHost, str, 0);
                popupMenu.M();
                return;
            case 1:
                popupMenu = new mw0(navHost.context, view);
                iw1 menu2 = (iw1) popupMenu.t;
                popupMenu.D().inflate(R.menu.actions_word, menu2);
                WordDisplayUtils.prepareMenu(menu2);
                WordDisplayUtils.updateMenu(menu2);
                // Only the word menu also goes through configureMenu, with a null second argument.
                WordDisplayUtils.configureMenu(menu2, null);
                popupMenu.w = new ActionMenuListener(navHost, 1, str);
                popupMenu.M();
                return;
            case 2:
                navHost.navigator.selectItem(NavItemType.TRANSLATOR, false);
                // A German search language translates from German. Every other setting translates
                // into German.
                if (FeatureFlags.getSearchLanguage() == SearchLanguageSetting.GERMAN) {
                    direction = TranslatorDirectionSetting.GERMAN_TRANSLATION;
                } else {
                    direction = TranslatorDirectionSetting.TRANSLATION_GERMAN;
                }
                NetworkViewModel networkViewModel = navHost.viewModel;
                // Direction and query are set before search(), so the search runs with the values
                // from this click.
                networkViewModel.setDirection(direction);
                networkViewModel.setQuery(str);
                networkViewModel.search();
                return;
            default:
                // Catches every action other than 0 to 2, not just one value.
                navHost.navigator.selectItem(NavItemType.SENTENCES, false);
                SentenceLoader sentenceLoader = navHost.sentenceLoader;
                sentenceLoader.setQuery(str);
                sentenceLoader.search();
                return;
        }
    }
}
