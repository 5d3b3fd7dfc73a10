package de.lorlevo.app.tools;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import s1.f1_2;
import s1.k1_2;

/** Grid layout manager that logs exceptions thrown while laying out its children instead of crashing. */
public class WrappedGridLayoutManager extends GridLayoutManager {

	public static final String TAG = HandleFirebaseMessagingService.class.getName();

	public WrappedGridLayoutManager(int spans) { super(spans); }

	/** {@inheritDoc} */
	@Override public final boolean M0() { return false; }

	/** Lays out the children, logging any exception instead of throwing it. */
	@Override public final void n0(f1_2 recycler, k1_2 state) {
		// Exceptions from this layout pass are logged under TAG and not rethrown, so the pass ends
		// early instead of crashing.
		try { super.n0(recycler, state); }
		catch (Exception e) { Log.e(TAG, e.getMessage(), e); }
	}

}
