/*
 * Closes the history sheet through the adapter's listener, then opens the purchase screen with the
 * clicked view's context; both kinds act the same way.
 */
package unnamed;

import android.view.View;

/**
 * Click on the extra last row of a history sheet (OverviewAdapter; kind 2 chat, kind 7 search),
 * shown in the free version: it closes the sheet and opens the purchase screen.
 */
public final class KindClickListener implements View.OnClickListener {
    public final int kind;
    public final OverviewAdapter adapter;

    public KindClickListener(int kind, OverviewAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.dismiss();
        WordDisplayUtils.openPurchaseScreen(view.getContext());
    }
}
