/*
 * Sets every key of PreviewBottomSheet.FULL_KEYS to the switch's new state, then makes the sheet
 * redraw its switches and rebind the word.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.List;

/**
 * The "Don't truncate anything" switch of the word info preview sheet: turns every ..._full key on
 * or off. The callers pass kind 1 only.
 */
public final class ToggleAllListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewBottomSheet owner;
    public final int kind;

    public ToggleAllListener(final PreviewBottomSheet owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final PreviewBottomSheet sheet = this.owner;
        // Changes made while the sheet's updatingSwitches flag is set do not rerun the loop, the
        // redraw or the rebind.
        if (sheet.updatingSwitches) {
            return;
        }
        for (String key : (List<String>) PreviewBottomSheet.FULL_KEYS) {
            sheet.switchStates.put(key, b);
        }
        sheet.syncSwitches();
        sheet.bindWord();
    }
}
