/*
 * Gets the activity and view models from the owner, then offers the clicked item to each action in
 * turn. An item matching no check passes through all of them without effect here.
 * openExternalDictionary and openFromMenuItem receive every item, whatever its id, before the
 * checks on fixed ids run.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

/**
 * Menu of actions on the searched text: kind 0 is the search button menu of a word list (owner
 * SearchFragmentBase), kind 1 the chat and record menus of the search-action row (owner
 * SearchViewHolder). External dictionaries, chat sections, translator, sentences, German search,
 * copy, share and the web view settings; every click counts as handled.
 */
public final class SearchMenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final int kind;
    public final String query;

    public SearchMenuItemHandler(Object owner, int kind, String query) {
        this.owner = owner;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FragmentActivity activity;
        AppViewModel appViewModel;
        NetworkViewModel translatorViewModel;
        SentenceLoader sentenceLoader;
        WordListViewModel listViewModel;
        // Kind decides how owner is cast; any kind other than 0 is taken as a SearchViewHolder, so
        // a mismatched owner throws ClassCastException.
        if (kind == 0) {
            SearchFragmentBase host = (SearchFragmentBase) owner;
            activity = host.requireActivity();
            appViewModel = host.appViewModel;
            translatorViewModel = host.settingsViewModel;
            sentenceLoader = host.favoritesViewModel;
            listViewModel = host.searchViewModel;
        } else {
            SearchViewHolder holder = (SearchViewHolder) owner;
            activity = holder.context;
            appViewModel = holder.navigator;
            translatorViewModel = holder.viewModel;
            sentenceLoader = holder.sentenceLoader;
            // The holder keeps no list view model, so the activity's Browse one is fetched; for
            // kind 0 it is the host's own searchViewModel.
            listViewModel = new ViewModelProvider(activity).get(BrowseViewModel.class);
        }

        if (item.getItemId() == 2131297672) {
            AppPreferences.openWebViewSettings(activity);
        }
        WordDisplayUtils.openExternalDictionary(AppPreferences.getSearchLanguage(), query, null, item, activity);
        WordDisplayUtils.openFromMenuItem(query, item);
        if (item.getItemId() == 2131297600) {
            appViewModel.setNavItem(NavItemType.TRANSLATOR, false);
            // A GERMAN search setting picks GERMAN_TRANSLATION, and every other setting picks
            // TRANSLATION_GERMAN.
            translatorViewModel.setDirection(AppPreferences.getSearchLanguageSetting() == SearchLanguageSetting.GERMAN
                    ? TranslatorDirectionSetting.GERMAN_TRANSLATION : TranslatorDirectionSetting.TRANSLATION_GERMAN);
            // The text is set before translate, so the request uses this query.
            translatorViewModel.setText(query);
            translatorViewModel.translate();
        }
        if (item.getItemId() == 2131296700) {
            appViewModel.setNavItem(NavItemType.SENTENCES, false);
            sentenceLoader.setQuery(query);
            sentenceLoader.search();
        }
        if (item.getItemId() == 2131296402) {
            // Kind 0 stays on its current navigation item; kind 1 switches to Browse first.
            if (kind != 0) {
                appViewModel.setNavItem(NavItemType.BROWSE, false);
            }
            // The language is set before the filter, and the event is posted last, so handlers of
            // LANGUAGES_CHANGED see both changes.
            AppPreferences.setSearchLanguageSetting(SearchLanguageSetting.GERMAN);
            listViewModel.setQueryFilter(query);
            appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
        }
        if (item.getItemId() == 2131296625) {
            WordDisplayUtils.copyToClipboard(activity, query);
        }
        if (item.getItemId() == 2131297305) {
            WordDisplayUtils.shareText(activity, query);
        }
        // True tells PopupMenu the click was consumed, even for ids that no branch handles.
        return true;
    }
}
