package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Kind 0: the clear button of the search history sheet; it deletes every stored search and
 * closes the sheet. (Kind 2, the example speaker of the details, and kind 4, the translator's
 * settings button, belong to those screens.)
 */
public final class OnClickDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object dialog;
    public final Object adapter;

    public OnClickDismissListener(int kind, Object owner, Object dialog, Object adapter) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchFragmentBase host = (SearchFragmentBase) owner;
                WordStore.saveSearchOverviews(null);
                ((BottomSheetDialog) dialog).dismiss();
                host.updateButtonStates(host.searchInput.getText());
                return;
            }
            default:
                throw new IllegalStateException("Unsupported dismiss kind " + kind);
        }
    }
}
