/*
 * Static holder for the vibrator service; vibrator is null until init runs and is looked up again
 * on each call.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * Holds the device's vibrator service, looked up once when the app starts.
 */
public final class Vibrations {
    public static Vibrator vibrator;

    public static void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
