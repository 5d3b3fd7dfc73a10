/*
 * Logs the player's two error codes and reports the failure by passing null to the consumer.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.core.util.Consumer;

/**
 * A playback error of UiUtils.playMp3 hands null to the consumer, which then falls back to
 * text-to-speech.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final Consumer consumer;

    public PlaybackErrorListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("mt4", "Media Player Error " + what + " " + extra);
        consumer.accept(null);
        // Returning true marks the error as handled, so the MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
