/*
 * Records a switch change under key in the sheet's switchStates, then has the sheet sync its
 * switches and rebind the word.
 */
package unnamed;

import android.widget.CompoundButton;

public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewBottomSheet owner;
    public final String key;
    public final SwitchCategory category;

    public FeatureToggleListener(final PreviewBottomSheet owner, final String key, final SwitchCategory category) {
        this.owner = owner;
        this.key = key;
        this.category = category;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final PreviewBottomSheet sheet = this.owner;
        // Callbacks are ignored while the sheet has updatingSwitches set, so changes made during
        // its own update are not stored.
        if (sheet.updatingSwitches) {
            return;
        }
        sheet.switchStates.put(this.key, b);
        if (this.category == SwitchCategory.FEATURED && b) {
            String s = null;
            // Turning on a FEATURED switch also turns on its base key: "word_full" drops 5
            // characters and "word_featured" drops 9, and both give "word".
            if (this.key.endsWith("_full")) {
                s = this.key.substring(0, this.key.length() - 5);
            } else if (this.key.endsWith("_featured")) {
                s = this.key.substring(0, this.key.length() - 9);
            }
            if (s != null) {
                sheet.switchStates.put(s, true);
            }
        }
        sheet.syncSwitches();
        sheet.bindWord();
    }
}
