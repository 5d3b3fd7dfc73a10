/*
 * On start, passes ListenerActions.START to the inherited forEachListener over the set given at
 * construction.
 */
package unnamed;

import java.util.Set;

public final class FilteredSetRunner extends BaseListener implements ListenerInterface {
    public FilteredSetRunner(Set set) {
        super(set);
    }

    @Override
    public final void start() {
        forEachListener(ListenerActions.START);
    }
}
