/*
 * Long-click listener whose switching_field selects the behaviour: 0 opens the item menu for a
 * word row, and any other value shows a language picker for a speech controller. For the picker,
 * it asks the controller's provider for language options and keeps only entries with a non-empty
 * code and a label that is non-blank after trimming. It then fills a PopupMenu whose item ids are
 * list indices, so the click handler given the same list can map a selection back to its option.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.common.base.Strings;

import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.List;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int switching_field;
    /**
     * Cast to WordViewHolder when switching_field is 0 and to SpeechController otherwise.
     */
    public final Object adLoader;

    public LongClickHandler(int i, Object obj) {
        this.switching_field = i;
        this.adLoader = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean shown;
        List searchForResults;
        switch (this.switching_field) {
            case 0:
                WordViewHolder wordViewHolder = (WordViewHolder) this.adLoader;
                ItemEventHandler controller = wordViewHolder.controller;
                if (controller != null) {
                    Word word = wordViewHolder.word;
                    if (word != null) {
                        controller.showItemMenu(view, word, true);
                    }
                }
                // The click is reported as consumed even when no controller or word is set, so no
                // other handler sees it.
                return true;
            default:
                SpeechController speechController = (SpeechController) this.adLoader;
                if (speechController.isAvailable()) {
                    SpeechState speechState = speechController.state;
                    // Unavailable or permission-blocked speech leaves the click unconsumed by
                    // returning false.
                    if (speechState != SpeechState.UNAVAILABLE && speechState != SpeechState.PERMISSION_BLOCKED) {
                        LanguageOptionsSource entryProvider = speechController.provider;
                        if (entryProvider == null) {
                            searchForResults = new ArrayList();
                        } else {
                            ArrayList entries;
                            // A provider that throws is treated like one with no options, so the
                            // picker is simply not shown.
                            try {
                                entries = entryProvider.buildLanguageOptions();
                            } catch (Throwable unused) {
                                entries = new ArrayList();
                            }
                            if (entries.isEmpty()) {
                                searchForResults = new ArrayList();
                            } else {
                                ArrayList arrayList = new ArrayList();
                                int size = entries.size();
                                int index = 0;
                                while (index < size) {
                                    LanguageOption languageEntry = (LanguageOption) entries.get(index);
                                    index++;
                                    if (languageEntry != null) {
                                        // Guava's emptyToNull turns an empty code into null. For
                                        // example, code "" with label "X" is dropped, while code
                                        // "en" with label " English " is kept as ("en",
                                        // "English").
                                        String code = Strings.emptyToNull(languageEntry.code);
                                        String str = languageEntry.label;
                                        String label = str == null ? "" : str.trim();
                                        if (code != null && !label.isEmpty()) {
                                            arrayList.add(new LanguageOption(code, label));
                                        }
                                    }
                                }
                                searchForResults = arrayList;
                            }
                        }
                        // An empty list returns false, so the long click falls through to other
                        // handling.
                        if (searchForResults.isEmpty()) {
                            shown = false;
                        } else {
                            PopupMenu popupMenuBuilder = new PopupMenu(speechController.context, speechController.anchorView);
                            try {
                                popupMenuBuilder.setForceShowIcon(true);
                            } catch (Throwable unused) {
                                // Showing icons is best effort; the menu works without them.
                            }
                            Menu menu2 = popupMenuBuilder.getMenu();
                            for (int i = 0; i < searchForResults.size(); i++) {
                                LanguageOption languageEntry2 = (LanguageOption) searchForResults.get(i);
                                // Item id and order both equal the list index, and each icon is
                                // looked up from the option's code.
                                menu2.add(0, i, i, languageEntry2.label).setIcon(WordDisplayUtils.getLanguageFlagId(languageEntry2.code));
                            }
                            popupMenuBuilder.setOnMenuItemClickListener(new MenuItemClickHandler(speechController, 2, searchForResults));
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
