/*
 * Lets an exercise reach its games screen without knowing that screen's concrete type.
 */
package unnamed;

import android.view.View;

/**
 * The games screen as seen by its exercise: a click the exercise passes on, and a request to load
 * new words.
 */
public interface ActionListener {
    void onClick(View view);

    void onRefresh();
}
