/*
 * Applies the repeat speed when asked and then starts the prepared player. setPlaybackParams runs
 * before start, so a repeated recording plays at that rate from its first moment.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

/**
 * Starts the recording once UiUtils.playMp3 has it prepared. A repeated request plays it at the
 * slower rate UiUtils.speak uses for repeats (0.60).
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Set once per request; true only for a repeated request.
     */
    public final boolean repeated;

    public PlaybackPreparedListener(boolean repeated) {
        this.repeated = repeated;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (repeated) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(0.60f));
        }
        player.start();
    }
}
