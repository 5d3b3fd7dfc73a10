/*
 * Frame callback with two behaviours picked by which constructor ran: kind 0 runs a stored
 * Runnable on the frame, and kind 1 posts a ContextTask for the stored Context to the main looper
 * after a delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 1;
        this.payload = context;
    }

    public FrameCallbackTask(Runnable target) {
        this.kind = 0;
        this.payload = target;
    }

    @Override // android.view.Choreographer$FrameCallback
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.payload).run();
                return;
            // Any kind other than 0 lands here; the delay is nextInt(1000) plus 5000, so between
            // 5000 and 5999 milliseconds.
            default:
                Context context = (Context) this.payload;
                Handler handler;
                // On SDK 28 and later the handler comes from AsyncHandlers.createAsync on the main
                // looper; older versions use a plain Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Run the task on the main thread after a randomized delay
                handler.postDelayed(new ContextTask(context, 1), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
        }
    }
}
