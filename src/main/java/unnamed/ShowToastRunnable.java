/*
 * Shows the word-limit toast. It touches the UI, so it is posted rather than run on the importing
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import de.lorlevo.app.R;

/**
 * Posted to the UI thread by WordExporter.importWords when the free version's word limit stops an
 * import (kind 1): shows the limit message as a toast.
 */
public final class ShowToastRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ShowToastRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // 50 fills the format argument of collection_word_limit_message, and the long duration
        // leaves time to read it.
        Toast.makeText(activity, activity.getString(R.string.collection_word_limit_message, 50), Toast.LENGTH_LONG).show();
    }
}
