/*
 * Looks up the picked spinner entry by position in its SpinnerArrayAdapter and passes it to
 * ExerciseFragment.setSelectedItem. The adapter must be the one backing the spinner, or the
 * positions will not match.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the option picked in an exercise's spinner to the exercise.
 */
public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ExerciseFragment fragment;
    public final SpinnerArrayAdapter adapter;

    public OptionSelectedListener(ExerciseFragment fragment, SpinnerArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.setSelectedItem(adapter.getItem(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
