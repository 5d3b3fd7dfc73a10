package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {

    /**
     * Represents the pending intent flags. Will be 0 if on a version before API 31 (versions before
     * {@link Build.VERSION_CODES#S}).
     */
    public static final int pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? 33_554_432 : 0;
}
