package unnamed;

import android.widget.CompoundButton;

public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewBottomSheet owner;
    public final String key;
    public final ToggleCategory category;

    public FeatureToggleListener(final PreviewBottomSheet owner, final String key, final ToggleCategory category) {
        this.owner = owner;
        this.key = key;
        this.category = category;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final PreviewBottomSheet sheet = this.owner;
        if (sheet.updatingSwitches) {
            return;
        }
        sheet.switchStates.put(this.key, b);
        if (this.category == ToggleCategory.FEATURED && b) {
            String s = null;
            if (this.key.endsWith("_full")) {
                s = StringUtils.dropLast(5, 0, this.key);
            } else if (this.key.endsWith("_featured")) {
                s = StringUtils.dropLast(9, 0, this.key);
            }
            if (s != null) {
                sheet.switchStates.put(s, true);
            }
        }
        sheet.syncSwitches();
        sheet.bindWord();
    }
}
