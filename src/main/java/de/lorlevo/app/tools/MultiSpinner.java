/*
 * Keeps a set of selected positions on top of a spinner that still shows one position.
 * setSelection toggles a position in selectedPositions, setSelections replaces the whole set, and
 * getSelectedItems maps the sorted positions to items through the MultiSpinnerAdapter. The adapter
 * gets a weak reference back to this spinner when set, and setAdapter called with a plain
 * SpinnerAdapter type throws.
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import common.MultiSpinnerAdapter;

/**
 * Spinner which performs setSelection differently: creates multiple select
 */
public class MultiSpinner<T> extends AppCompatSpinner {
	public HashSet<Integer> selectedPositions;
	
	public MultiSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Builds a new sorted list on each call, e.g. the set {5, 1, 3} gives [1, 3, 5].
	 */
	public List<Integer> getSelectedItemPositions() {
		if (selectedPositions == null) {
			return Collections.emptyList();
		}
		List<Integer> retList = new ArrayList<>(selectedPositions);
		Collections.sort(retList);
		return retList;
	}
	
	public List<T> getSelectedItems() {
		MultiSpinnerAdapter<T> adapter = getAdapter();
		if (adapter != null) {
			return adapter.getItems(getSelectedItemPositions());
		}
		return Collections.emptyList();
	}
	
	// select or deselect position
	@Override
	public void setSelection(int position) {
		if (selectedPositions == null) {
			selectedPositions = new HashSet<>();
		}
		
		// A position is added when it is new, or whenever the set has at most one entry, so the
		// last selected position cannot be toggled off: with {2}, setSelection(2) keeps {2}.
		if (!selectedPositions.contains(position) || selectedPositions.size() <= 1) {
			// The base spinner shows one position. If it already shows the tapped one and a
			// selection exists, a selected position is shown instead.
			if (super.getSelectedItemPosition() == position && !selectedPositions.isEmpty()) {
				super.setSelection(selectedPositions.iterator().next());
			} else {
				super.setSelection(position);
			}
			selectedPositions.add(position);
		} else {
			// The set had two or more entries, so one still remains for iterator().next() below.
			selectedPositions.remove(position);
			if (super.getSelectedItemPosition() == position) {
				super.setSelection(selectedPositions.iterator().next());
			} else {
				super.setSelection(position);
			}
		}
	}

	// select only selectedPositions
	public void setSelections(Collection<Integer> posToSelect) {
		selectedPositions = new HashSet<>(posToSelect);
		if (selectedPositions.size() > 0)
			super.setSelection(selectedPositions.iterator().next());
	}
	
	public void setAdapter(MultiSpinnerAdapter adapter) {
		if (adapter != null) {
			adapter.spinner = new WeakReference<>(this);
		}
		super.setAdapter(adapter);
	}
	
	@Override
	public MultiSpinnerAdapter<T> getAdapter() {
		//noinspection unchecked
		return (MultiSpinnerAdapter<T>) super.getAdapter();
	}
	
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		throw new IllegalArgumentException("MultiSpinner needs MultiSpinnerAdapter");
	}
}
