package de.lorlevo.app.tools;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.notifications.NotificationService;

/** Grid layout manager that logs exceptions thrown while laying out its children instead of crashing. */
public class WrappedGridLayoutManager extends GridLayoutManager {

	public static final String TAG = NotificationService.class.getName();

	public WrappedGridLayoutManager(int spans) { super(null, spans); }

	/** {@inheritDoc} */
	@Override public final boolean supportsPredictiveItemAnimations() { return false; }

	/** Lays out the children, logging any exception instead of throwing it. */
	@Override public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Exceptions from this layout pass are logged under TAG and not rethrown, so the pass ends
		// early instead of crashing.
		try { super.onLayoutChildren(recycler, state); }
		catch (Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

}
