/*
 * Handles both buttons of PreviewBottomSheet, which keeps a switch state per word info key in
 * switchStates. On save, the stored word info set is merged with those states. Keys in ALL_KEYS
 * are added or removed, and other stored keys stay untouched. The set is then written once and a
 * layout event is posted. The sheet is dismissed in every mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import de.lorlevo.app.App;
import de.lorlevo.app.AppViewModel;
import de.lorlevo.app.MainActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Buttons of the word info preview sheet: mode 0 cancels, mode 1 stores the switch states as the
 * default word info set. Both close the sheet.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewBottomSheet owner;
    public final int mode;

    public PreviewClickListener(final PreviewBottomSheet owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        final PreviewBottomSheet sheet = this.owner;
        if (this.mode == 1) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.appContext);
            // Edits a copy of the stored set (see AppPreferences.addWordInfo) and writes it once.
            Set<String> wordInfos = new HashSet(prefs.getStringSet(AppPreferences.KEY_WORD_INFOS, Collections.EMPTY_SET));
            for (String key : (List<String>) PreviewBottomSheet.ALL_KEYS) {
                // Boolean.TRUE.equals treats a missing or null state as off, so that key is
                // removed from the set.
                if (Boolean.TRUE.equals(sheet.switchStates.get(key))) {
                    wordInfos.add(key);
                } else {
                    wordInfos.remove(key);
                }
            }
            prefs.edit().putStringSet(AppPreferences.KEY_WORD_INFOS, wordInfos).apply();
            // The word rows read the word info set when they bind, so the lists are rebound.
            MainActivity.postViewModelEvent(AppViewModel.UiEvent.LAYOUT_CHANGED);
        }
        // Runs for both modes, after the save when there is one.
        sheet.dismiss();
    }
}
