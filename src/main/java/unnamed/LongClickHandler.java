package unnamed;

import android.view.View;

import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-click listener whose behaviour depends on switching_field. A value of 0 treats adLoader as
 * a WordViewHolder; any other value treats it as a SpeechController.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int switching_field;
    public final Object adLoader;

    public LongClickHandler(int i, Object obj) {
        this.switching_field = i;
        this.adLoader = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean shown;
        List searchForResults;
        // Case 0 always consumes the long click by returning true, even when the controller or the
        // word is null and nothing is reported.
        switch (this.switching_field) {
            case 0:
                WordViewHolder wordViewHolder = (WordViewHolder) this.adLoader;
                WordClickListener controller = wordViewHolder.controller;
                if (controller != null) {
                    Word word = wordViewHolder.word;
                    if (word != null) {
                        controller.onWordClick(view, word, true);
                    }
                }
                return true;
            default:
                SpeechController speechController = (SpeechController) this.adLoader;
                if (speechController.isAvailable()) {
                    SpeechState speechState = speechController.state;
                    // When speech is unavailable or permission is blocked, the method returns
                    // false, so the view's normal long-click handling still runs.
                    if (speechState != SpeechState.UNAVAILABLE && speechState != SpeechState.PERMISSION_BLOCKED) {
                        EntryProvider entryProvider = speechController.provider;
                        if (entryProvider == null) {
                            searchForResults = new ArrayList();
                        } else {
                            ArrayList entries;
                            // A provider that throws is treated like one with no entries, so no
                            // menu is shown.
                            try {
                                entries = entryProvider.getEntries();
                            } catch (Throwable unused) {
                                entries = new ArrayList();
                            }
                            if (entries.isEmpty()) {
                                searchForResults = new ArrayList();
                            } else {
                                ArrayList arrayList = new ArrayList();
                                int size = entries.size();
                                int index = 0;
                                // Null entries are dropped, as are entries whose code is null
                                // after Preconditions.s or whose trimmed label is empty. Labels
                                // are stored trimmed: "  Deutsch " becomes "Deutsch".
                                while (index < size) {
                                    LanguageEntry languageEntry = (LanguageEntry) entries.get(index);
                                    index++;
                                    if (languageEntry != null) {
                                        String code = Preconditions.s(languageEntry.code);
                                        String str = languageEntry.label;
                                        String label = str == null ? "" : str.trim();
                                        if (code != null && !label.isEmpty()) {
                                            arrayList.add(new LanguageEntry(code, label));
                                        }
                                    }
                                }
                                searchForResults = arrayList;
                            }
                        }
                        // With nothing to offer, the method returns false and the long click is
                        // not consumed.
                        if (searchForResults.isEmpty()) {
                            shown = false;
                        } else {
                            PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder(speechController.context, speechController.anchorView);
                            try {
                                MenuSettings menuSettings = (MenuSettings) popupMenuBuilder.settings;
                                menuSettings.iconsVisible = true;
                                MenuIconHelper menuIconHelper = menuSettings.helper;
                                if (menuIconHelper != null) {
                                    menuIconHelper.setForceIcons(true);
                                }
                            } catch (Throwable unused) {
                                // Showing icons is best effort; the menu works without them.
                            }
                            Menu2 menu2 = (Menu2) popupMenuBuilder.menu;
                            // Each item's id and order equal its position in searchForResults,
                            // which is the same list handed to MenuItemClickHandler.
                            for (int i = 0; i < searchForResults.size(); i++) {
                                LanguageEntry languageEntry2 = (LanguageEntry) searchForResults.get(i);
                                menu2.add(0, i, i, languageEntry2.label).setIcon(WordDisplayUtils.getLanguageFlagId(languageEntry2.code));
                            }
                            // The click handler is attached before show().
                            popupMenuBuilder.clickHandler = new MenuItemClickHandler(speechController, 2, searchForResults);
                            popupMenuBuilder.show();
                            shown = true;
                        }
                        return shown;
                    }
                }
                return false;
        }
    }
}
