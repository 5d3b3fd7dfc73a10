/*
 * Handles a pick in the translator's language menu. The German item sets germanDirection. Any
 * other item is mapped to a translation language code; the code is stored, translationDirection is
 * set, and LANGUAGES_CHANGED is posted. The two directions are given by whoever builds the menu,
 * so one handler class serves both the source button and the target button.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.TranslatorDirectionSetting;

/**
 * Language menu of the translator's source or target button (kind 10). German gives the first
 * direction; a translation language is stored and gives the second direction.
 */
public final class MenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final TranslatorFragment fragment;
    public final TranslatorDirectionSetting germanDirection;
    public final TranslatorDirectionSetting translationDirection;

    public MenuItemHandler(int kind, TranslatorFragment fragment, TranslatorDirectionSetting germanDirection,
                           TranslatorDirectionSetting translationDirection) {
        this.kind = kind;
        this.fragment = fragment;
        this.germanDirection = germanDirection;
        this.translationDirection = translationDirection;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuItemSearchLanguageGerman) {
            // No event is posted on this path because the translation language stays the same;
            // setDirection also stores the direction in the preferences.
            fragment.viewModel.setDirection(germanDirection);
            return true;
        }
        String language = WordDisplayUtils.getTranslationLanguageCode(item);
        if (language != null) {
            // The language is stored before the direction is set, so a translation started by the
            // direction change reads the new language from AppPreferences.
            AppPreferences.setTranslationLanguage(language);
            fragment.viewModel.setDirection(translationDirection);
            fragment.appViewModel.postUiEvent(AppViewModel.UiEvent.LANGUAGES_CHANGED);
        }
        // An item without a language code is still reported as handled, so the click is consumed
        // and nothing changes.
        return true;
    }
}
