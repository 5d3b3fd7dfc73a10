/*
 * A message bound for the player's playback thread. A second send fails the isSent state check.
 * While the player is live, send posts the message to the player's handler. Otherwise it logs a
 * warning and marks the message processed, which wakes any thread waiting on this object.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessage {
    public final MessageTarget target;
    public final PlayerImpl internalPlayer;
    public final Looper looper;
    public Object payload;
    public int type;
    public boolean isSent;

    public PlayerMessage(PlayerImpl internalPlayer, MessageTarget target, Looper looper) {
        this.internalPlayer = internalPlayer;
        this.target = target;
        this.looper = looper;
    }

    public final void send() {
        Assertions.checkState(!isSent);
        isSent = true;
        PlayerImpl internalPlayer = this.internalPlayer;
        // A released player or a dead playback thread cannot take the message.
        if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
            internalPlayer.handler.obtainMessage(14, this).sendToTarget();
            return;
        }
        LogUtil.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        markProcessed(false);
    }

    public final synchronized void markProcessed(boolean isDelivered) {
        notifyAll();
    }
}
