/*
 * Abstract dispatcher of a request within a scoring context, exposing a count and a key set; EMPTY
 * holds one shared EmptyDispatch.
 */
package unnamed;

import java.util.Set;

public abstract class Dispatcher {
    public static final EmptyDispatch EMPTY = new EmptyDispatch();

    public abstract void dispatch(ScoringContext scoringContext, DispatchRequest dispatchRequest);

    public abstract int getCount();

    public abstract Set getKeys();
}
