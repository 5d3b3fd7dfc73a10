/*
 * Watches touches before the RecyclerView handles them and closes the keyboard at the start of
 * each gesture, without taking the gesture over.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the keyboard when the user touches a tab's list, so the list can be read in full.
 */
public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final Context context;
    public final RecyclerView recyclerView;

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Only the first finger down of a gesture triggers this, so a scroll hides the keyboard
        // once rather than on every move.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            WordDisplayUtils.hideKeyboard(context, recyclerView);
        }
        // Returning false leaves scrolling and clicks to the list, so onTouchEvent below never
        // receives events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
