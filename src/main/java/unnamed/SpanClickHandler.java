/*
 * One class serves two kinds, and the caller must use the matching call: onLinkClick for word
 * links, run for the permission request.
 */
package unnamed;

import android.Manifest;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import java.net.URI;

/**
 * Kind 1: a word link tapped in a sentence row (target the SentenceViewHolder); the word is looked
 * up in the background (ActionRunnable 10) and then shown. Kind 3: asks for the microphone
 * permission through the given launcher (target an ActivityResultLauncher) for speech input.
 */
public final class SpanClickHandler implements Runnable {
    public final int kind;
    public final Object target;

    public SpanClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onLinkClick(String url) {
        URI uri;
        try {
            // The link is trimmed before parsing. A null link goes on as a null URI; a malformed
            // one is logged, and no lookup starts.
            uri = url == null ? null : URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            Log.e("gd2", e.getMessage(), e);
            return;
        }
        // The lookup runs on a new thread of its own, off the UI thread that delivered the tap.
        new Thread(new ActionRunnable(target, 10, uri)).start();
    }

    /**
     * The cast holds only when target is the launcher passed for the permission kind.
     */
    @Override
    public final void run() {
        ((ActivityResultLauncher<String>) target).launch(Manifest.permission.RECORD_AUDIO);
    }
}
