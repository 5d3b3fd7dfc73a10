/*
 * Handles clicks in a word's popup menu on a search screen, with mode choosing one of two menus.
 * Mode 0 covers collections and word actions: it toggles a category when the item maps to one,
 * opens collection settings or dialogs, copies the word, records a score and shows a preview
 * sheet. Any other mode covers lookups and navigation: web-view settings, an external dictionary,
 * a chat, the translator, sentence search, a German search, copy and share. The item checks are
 * independent ifs rather than else branches, and both modes report the click as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;
import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;
import de.lorlevo.app.beans.TranslatorDirectionSetting;
import de.lorlevo.app.beans.Word;
import de.lorlevo.app.configurations.CollectionsSettingsActivity;

import java.net.URI;

public final class WordMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final SearchFragmentBase hostScreen;
    public final Word word;

    public WordMenuItemListener(SearchFragmentBase hostScreen, Word word, int mode) {
        this.mode = mode;
        this.hostScreen = hostScreen;
        this.word = word;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0: {
                // A null category index or a null word skips the toggle. Either way, the item
                // still goes through the id checks below.
                Integer categoryIndex = WordDisplayUtils.getCategoryIndex(menuItem);
                if (categoryIndex != null && word != null) {
                    // The collections value is read after the toggle call. The activity refresh
                    // runs only when MainActivity.getActivity() is non-null, but the
                    // COLLECTIONS_CHANGED event is posted either way.
                    if (WordStore.toggleWordCategory(word, categoryIndex)) {
                        URI id = word.getId();
                        Integer collection = word.getCollections();
                        if (MainActivity.getActivity() != null) {
                            MainActivity.getActivity().refreshWordCollections(id, collection);
                        }
                        hostScreen.appViewModel.postUiEvent(AppViewModel.UiEvent.COLLECTIONS_CHANGED);
                    } else {
                        WordStore.showCollectionLimitDialog(hostScreen.requireActivity());
                    }
                }
                if (menuItem.getItemId() == 2131296606) {
                    Activity activity = hostScreen.requireActivity();
                    activity.startActivity(new Intent(activity, CollectionsSettingsActivity.class));
                }
                if (menuItem.getItemId() == 2131297121) {
                    WordDisplayUtils.showCollectionsDialog(hostScreen.requireActivity(), word);
                }
                if (menuItem.getItemId() == 2131296625) {
                    WordDisplayUtils.copyToClipboard(hostScreen.requireActivity(), word.getWord());
                }
                // saveScore takes a three-state Boolean: these three items pass TRUE, null and
                // FALSE.
                if (menuItem.getItemId() == 2131296630) {
                    SearchFragmentBase.saveScore(word, Boolean.TRUE);
                }
                if (menuItem.getItemId() == 2131297606) {
                    SearchFragmentBase.saveScore(word, null);
                }
                if (menuItem.getItemId() == 2131296714) {
                    SearchFragmentBase.saveScore(word, Boolean.FALSE);
                }
                if (menuItem.getItemId() == 2131296956) {
                    // The current search text, or null when the field has no text, goes to the
                    // preview. The ellipsis hint flag is set before the sheet is shown.
                    String string = hostScreen.searchInput.getText() == null ? null : hostScreen.searchInput.getText().toString();
                    AppPreferences.setDoNotShowEllipsisHint();
                    new PreviewBottomSheet(hostScreen.requireActivity(), word, string, PreviewBottomSheet.PreviewMode.LIST).show();
                }
                // Returns true whether or not any branch matched, so the popup treats every click
                // as consumed.
                return true;
            }
            default: {
                Word word = this.word;
                if (menuItem.getItemId() == 2131297672) {
                    AppPreferences.openWebViewSettings(hostScreen.requireActivity());
                }
                Activity activity2 = hostScreen.requireActivity();
                // openExternalDictionary and getMenuSourceName run for every clicked item in this
                // mode and receive the menu item itself, not a pre-filtered case.
                WordDisplayUtils.openExternalDictionary("", word.getWord(), word.getId(), menuItem, activity2);
                URI id = word.getId();
                String menuSourceName = WordDisplayUtils.getMenuSourceName(menuItem);
                if (menuSourceName != null) {
                    // The chat receives the word type and the umlaut-decoded scheme-specific part
                    // of the word's URI. Calling getSchemeSpecificPart means a null id throws
                    // NullPointerException here.
                    MainActivity.openChatWithWord(menuSourceName, WordStore.getWordType(id), WordStore.decodeUmlauts(id.getSchemeSpecificPart()), null);
                }
                if (menuItem.getItemId() == 2131297600) {
                    // Navigation switches to the translator first, then direction and text are set
                    // before translate() is called, so the request uses this word.
                    hostScreen.appViewModel.setNavItem(NavItemType.TRANSLATOR, false);
                    hostScreen.settingsViewModel.setDirection(TranslatorDirectionSetting.GERMAN_TRANSLATION);
                    hostScreen.settingsViewModel.setText(word.getWord());
                    hostScreen.settingsViewModel.translate();
                }
                if (menuItem.getItemId() == 2131296700) {
                    hostScreen.appViewModel.setNavItem(NavItemType.SENTENCES, false);
                    hostScreen.favoritesViewModel.setQuery(word.getWord());
                    hostScreen.favoritesViewModel.search();
                }
                if (menuItem.getItemId() == 2131296402) {
                    // The language setting is saved before the query filter is set and
                    // LANGUAGES_CHANGED is posted, so anything reacting to the event already sees
                    // GERMAN.
                    AppPreferences.setSearchLanguageSetting(SearchLanguageSetting.GERMAN);
                    hostScreen.searchViewModel.setQueryFilter(word.getWord());
                    hostScreen.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
                }
                if (menuItem.getItemId() == 2131296625) {
                    Activity activity3 = hostScreen.requireActivity();
                    WordDisplayUtils.copyToClipboard(activity3, word.getWord());
                }
                if (menuItem.getItemId() == 2131297305) {
                    Activity activity4 = hostScreen.requireActivity();
                    WordDisplayUtils.shareText(activity4, word.getWord());
                }
                return true;
            }
        }
    }
}
