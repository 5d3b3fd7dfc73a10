package de.lorlevo.app.tools;

import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import de.lorlevo.app.notifications.NotificationService;

/** Staggered grid layout manager that logs exceptions thrown while laying out its children instead of crashing. */
public class WrappedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

	public static final String TAG = NotificationService.class.getName();

	public WrappedStaggeredGridLayoutManager(int spans) { super(spans, VERTICAL); }

	/** {@inheritDoc} */
	@Override public final boolean supportsPredictiveItemAnimations() { return false; }

	/** Lays out the children, logging any exception instead of throwing it. */
	@Override public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Exceptions from this layout pass are logged under TAG and not rethrown, so the pass ends
		// early instead of crashing the list.
		try { super.onLayoutChildren(recycler, state); }
		catch (Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

}
