/*
 * Attaches the lifecycle report fragment to an Activity and forwards lifecycle events to the
 * activity's lifecycle owner.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle$Event;

public abstract class ReportFragmentLifecycle {
    public static void injectReportFragment(Activity activity) {
        // On API 29 and above the Api29 registration also runs, and the fragment is still added.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragmentApi29.register(activity);
        }
        FragmentManager fm = activity.getFragmentManager();
        if (fm.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fm.beginTransaction().add(new ReportFragment(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so a repeat call finds the tag and does not add a second
            // fragment.
            fm.executePendingTransactions();
        }
    }

    public static void dispatchEvent(Activity activity, Lifecycle$Event event) {
        if (activity instanceof HasLifecycleOwner) {
            androidx.lifecycle.a lifecycle = ((HasLifecycleOwner) activity).getLifecycleOwner();
            if (lifecycle != null) {
                lifecycle.d(event);
            }
        }
    }
}
