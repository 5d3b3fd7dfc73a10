/*
 * Tracks how long an app op stays active by stamping the wall-clock start when the system reports
 * it active, and storing end minus start when it reports it inactive. The kind field decides how
 * target is cast: kind 0 updates an AppOpTimer without locking, and any other kind updates an
 * AppOpTracker while holding that tracker's monitor.
 */
package unnamed;

import android.app.AppOpsManager;

/**
 * Listens for AppOp active changes and records active start times and durations.
 */
public final class AppOpActiveListener implements AppOpsManager.OnOpActiveChangedListener {

    public final Object target;

    public final int kind;

    public AppOpActiveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        switch (kind) {
            case 0 -> {
                AppOpTimer timer = (AppOpTimer) target;
                if (active) {
                    timer.activeStart = System.currentTimeMillis();
                    timer.active = true;
                } else {
                    long end = System.currentTimeMillis();
                    long start = timer.activeStart;
                    // A duration is stored only when a start was recorded and the clock did not
                    // move backwards. For example, start 1000 and end 1500 give 500, while an
                    // inactive report with no earlier start (start 0) leaves the previous duration
                    // in place.
                    if (start > 0 && end >= start) {
                        timer.activeDuration = end - start;
                    }
                    timer.active = false;
                }
            }
            default -> {
                AppOpTracker tracker = (AppOpTracker) target;
                synchronized (tracker) {
                    if (active) {
                        tracker.activeStart = System.currentTimeMillis();
                        tracker.active = true;
                    } else {
                        long end = System.currentTimeMillis();
                        long start = tracker.activeStart;
                        if (start > 0 && end >= start) {
                            tracker.activeDuration = end - start;
                        }
                        tracker.active = false;
                    }
                }
            }
        }
    }
}
