/*
 * Registers a stream-event callback on the holder's AudioTrack, delivered through an executor on a
 * handler created here; unregister removes both the callback and the handler's pending work.
 */
package unnamed;

import android.os.Handler;

public final class StreamCallbackRegistrar {
    public final AudioTrackHolder stream;
    public final Handler handler;
    public final TrackStreamCallback callback;

    public StreamCallbackRegistrar(final AudioTrackHolder stream) {
        this.stream = stream;
        this.handler = MediaUtil.createHandler();
        this.callback = new TrackStreamCallback(this);
        final HandlerExecutor executor = new HandlerExecutor(this.handler, 4);
        stream.audioTrack.registerStreamEventCallback(executor, this.callback);
    }

    public final void unregister() {
        this.stream.audioTrack.unregisterStreamEventCallback(this.callback);
        // Passing null removes every pending callback and message on the handler.
        this.handler.removeCallbacksAndMessages(null);
    }
}
