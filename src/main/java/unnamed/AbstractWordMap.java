/*
 * Abstract base type that combines Map, Serializable and WordKeyedMarker and adds no members.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractWordMap implements Map, Serializable,
        WordKeyedMarker {
}
