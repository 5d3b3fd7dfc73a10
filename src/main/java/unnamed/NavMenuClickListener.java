/*
 * Click listener whose action is chosen by mode. Mode 0 opens a popup of language and translation
 * choices with flag icons. Mode 1 opens a bottom sheet of stored search overviews. Mode 2 opens a
 * popup of search actions for the current query. Any other mode clears the host's query filter and
 * resets its view model. Popup item clicks go to ItemEventHandler or SearchMenuItemHandler, bound
 * to the same host fragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.lorlevo.app.beans.NavItemType;
import de.lorlevo.app.beans.SearchLanguageSetting;

import java.util.Objects;

import java.util.List;

public final class NavMenuClickListener implements View.OnClickListener {
    public final SearchFragmentBase host;
    public final int mode;

    public NavMenuClickListener(SearchFragmentBase fragment, int i) {
        this.mode = i;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        boolean containsWordInfo = true;
        SearchFragmentBase host = this.host;
        switch (i) {
            case 0: {
                PopupMenu popupMenuBuilder = new PopupMenu(host.requireActivity(), view);
                Menu menu = popupMenuBuilder.getMenu();
                // Three menu resources are inflated into one menu, so every item looked up below
                // must come from one of them.
                popupMenuBuilder.getMenuInflater().inflate(2131623959, menu);
                popupMenuBuilder.getMenuInflater().inflate(2131623963, menu);
                popupMenuBuilder.getMenuInflater().inflate(2131623961, menu);
                String str = AppPreferences.getTranslationLanguage();
                MenuItem translationItem = menu.findItem(2131297266);
                translationItem.setIcon(WordDisplayUtils.getFlagDrawable(host.requireActivity(),str));
                translationItem.setVisible(AppPreferences.containsWordInfo("translation"));
                String str2 = AppPreferences.getTranslation2Language();
                MenuItem translation2Item = menu.findItem(2131297265);
                translation2Item.setIcon(WordDisplayUtils.getFlagDrawable(host.requireActivity(), str2));
                // The second translation shows only when it is enabled and its language differs
                // from the first, so the same flag never appears twice.
                translation2Item.setVisible(AppPreferences.containsWordInfo("translation_2") && !Objects.equals(str2, str));
                MenuItem translationsItem = menu.findItem(2131297264);
                // containsWordInfo is always true here, so this item shows exactly when both
                // translations are enabled.
                translationsItem.setVisible(!AppPreferences.containsWordInfo("translation") || !AppPreferences.containsWordInfo("translation_2") ? false : containsWordInfo);
                menu.findItem(2131297550).setIcon(WordDisplayUtils.getFlagDrawable(host.requireActivity(),AppPreferences.getPrimaryLanguage()));
                menu.findItem(2131297493).setIcon(WordDisplayUtils.getFlagDrawable(host.requireActivity(),AppPreferences.getPrimaryLanguage()));
                // Icons and dividers are applied after all items are configured, so every item is
                // covered.
                WordDisplayUtils.showMenuIcons(menu);
                WordDisplayUtils.enableMenuDividers(menu);
                popupMenuBuilder.setOnMenuItemClickListener(new ItemEventHandler(host, 6));
                popupMenuBuilder.show();
                return;
            }
            case 1: {
                List items = WordStore.loadSearchOverviews();
                // An empty list shows no sheet, except on a test device, which still opens it
                // empty.
                if (items.isEmpty() && !AppSettings.isTestDevice()) {
                    return;
                }
                BottomSheetDialog viewContent = new BottomSheetDialog(host.requireContext());
                int heightPixels = host.getResources().getDisplayMetrics().heightPixels;
                // The sheet first peeks at a third of the screen height, for example 800 px on a
                // 2400 px display.
                viewContent.getBehavior().setPeekHeight(heightPixels / 3, false);
                View sheetView = LayoutInflater.from(host.getContext()).inflate(2131492975, null, false);
                RecyclerView recyclerView = sheetView.findViewById(2131296897);
                Context context = host.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                OverviewAdapter adapter = new OverviewAdapter(host, items, viewContent, 1);
                recyclerView.setAdapter(adapter);
                TextView textView = sheetView.findViewById(2131296898);
                // The title text depends on whether the host is showing collections.
                textView.setText(host.getNavItem() == NavItemType.COLLECTIONS ? 2131886652 : 2131886650);
                // The close control gets both the sheet and the adapter, so it can act on the list
                // as well as dismiss.
                sheetView.findViewById(2131296890).setOnClickListener(new OnClickDismissListener(0, host, viewContent, adapter));
                viewContent.setContentView(sheetView);
                viewContent.show();
                return;
            }
            case 2: {
                // The query is captured when the menu opens and handed to the item handler, so
                // edits made while the menu is open are not seen.
                String query = host.searchInput.getText().toString();
                PopupMenu popupMenuBuilder = new PopupMenu(host.requireActivity(), view);
                Menu menu = popupMenuBuilder.getMenu();
                if (AppPreferences.isTranslatorButtonEnabled()) {
                    popupMenuBuilder.getMenuInflater().inflate(2131623947, menu);
                }
                // The examples section appears only when enabled and the search language is
                // GERMAN.
                if (AppPreferences.isExamplesButtonEnabled() && AppPreferences.getSearchLanguageSetting() == SearchLanguageSetting.GERMAN) {
                    popupMenuBuilder.getMenuInflater().inflate(2131623948, menu);
                }
                if (AppPreferences.isChatButtonEnabled()) {
                    popupMenuBuilder.getMenuInflater().inflate(2131623950, menu);
                    // The submenu is filled only after its parent resource is inflated, because
                    // findItem needs the item to exist already.
                    SubMenu subMenu = menu.findItem(2131296521).getSubMenu();
                    popupMenuBuilder.getMenuInflater().inflate(2131623951, subMenu);
                }
                popupMenuBuilder.getMenuInflater().inflate(2131623952, menu);
                SubMenu subMenu2 = menu.findItem(2131297678).getSubMenu();
                popupMenuBuilder.getMenuInflater().inflate(2131623953, subMenu2);
                popupMenuBuilder.getMenuInflater().inflate(2131623954, menu);
                popupMenuBuilder.getMenuInflater().inflate(2131623955, menu);
                WordDisplayUtils.showMenuIcons(menu);
                WordDisplayUtils.enableMenuDividers(menu);
                // The dictionary entries are updated last, after every section is in place.
                WordDisplayUtils.updateDictionaryMenu(menu, null);
                popupMenuBuilder.setOnMenuItemClickListener(new SearchMenuItemHandler(host, 0, query));
                popupMenuBuilder.show();
                return;
            }
            default:
                host.searchViewModel.setQueryFilter(null);
                host.searchViewModel.reset();
                return;
        }
    }
}
