package unnamed;

import android.view.View;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

/**
 * kind 0 shows the translator popup and 1 the browse popup. 2 opens browse filtered by the query,
 * and any other value opens the translator and translates the query.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final HintViewHolder owner;
    public final String query;

    public NavigationClickListener(HintViewHolder owner, String query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String query = this.query;
        HintViewHolder hintViewHolder = owner;
        if (!(kind != 0)) {
            PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder(hintViewHolder.adapter.owner, view);
            MenuModel menu = (MenuModel) popupMenuBuilder.menu;
            // Translator entries are inflated only when the translator button preference is on.
            if (AppPreferences.isTranslatorButtonEnabled()) {
                popupMenuBuilder.getMenuInflater().inflate(R.menu.sentence_translator, menu);
            }
            WordDisplayUtils.showMenuIcons(menu);
            WordDisplayUtils.enableMenuDividers(menu);
            // The popup listener captures the same query, so menu actions apply to this hint.
            popupMenuBuilder.listener = new PopupListener(hintViewHolder, query, 3);
            popupMenuBuilder.show();
            return;
        }
        if (kind != 1) {
            if (kind != 2) {
                SentenceListAdapter translatorAdapter = hintViewHolder.adapter;
                translatorAdapter.viewModel.navigate(NavItemType.TRANSLATOR, false);
                NetworkViewModel translatorViewModel = translatorAdapter.networkViewModel;

                // Direction and text are set before translate(), so it uses this query with
                // GERMAN_TRANSLATION.
                translatorViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                translatorViewModel.setText(query);
                translatorViewModel.translate();
                return;
            }
            SentenceListAdapter browseAdapter = hintViewHolder.adapter;
            // Navigation happens first, and then the filter is set and the list reset.
            browseAdapter.viewModel.navigate(NavItemType.BROWSE, false);
            WordListViewModel browseViewModel = browseAdapter.settings;
            browseViewModel.setQueryFilter(query);
            browseViewModel.reset();
            return;
        }
        PopupMenuBuilder browseMenuBuilder = new PopupMenuBuilder(hintViewHolder.adapter.owner, view);
        MenuModel menu2 = (MenuModel) browseMenuBuilder.menu;
        browseMenuBuilder.getMenuInflater().inflate(R.menu.sentence_browse, menu2);

        WordDisplayUtils.showMenuIcons(menu2);
        WordDisplayUtils.enableMenuDividers(menu2);
        WordDisplayUtils.updateDictionaryMenu(menu2, null);

        browseMenuBuilder.listener = new PopupCallback(hintViewHolder, 29, query);
        browseMenuBuilder.show();
    }
}
