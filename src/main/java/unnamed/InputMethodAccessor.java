/*
 * Abstract queries against a passed InputMethodManager: its target view, its input connection
 * object, and whether it is active.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {
    public abstract View getTargetView(InputMethodManager self);

    public abstract Object getInputConnection(InputMethodManager self);

    public abstract boolean isActive(InputMethodManager self);
}
