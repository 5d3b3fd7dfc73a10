/*
 * Dialog button listener whose action is chosen by the index i given at construction, with o cast
 * to the type that action expects.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import de.lorlevo.app.configurations.CollectionNamePreviewEditTextPreference;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int i;
    public final Object o;

    public DialogClickListener2(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 2 show the same LIST-mode preview of the holder's word, taking the click
        // handler and the activity respectively. Kind 1 opens the purchase screen from the
        // preference's context, and any other kind treats o itself as the Context.
        switch (this.i) {
            case 0: {
                WordViewHolder o = (WordViewHolder) this.o;
                new PreviewBottomSheet(o.clickHandler, o.word, null, PreviewBottomSheet.PreviewMode.LIST).show();
                break;
            }
            case 1: {
                WordDisplayUtils.openPurchaseScreen(((CollectionNamePreviewEditTextPreference) this.o).getContext());
                break;
            }
            case 2: {
                WordDetailViewHolder o = (WordDetailViewHolder) this.o;
                new PreviewBottomSheet(o.activity, o.word, null, PreviewBottomSheet.PreviewMode.LIST).show();
                break;
            }
            default: {
                WordDisplayUtils.openPurchaseScreen((Context) this.o);
                break;
            }
        }
    }
}
