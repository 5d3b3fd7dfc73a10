/*
 * A List whose contract adds snapshot, copy and typed item access.
 */
package unnamed;

import java.util.List;

public interface NestedList extends List {

    List snapshot();

    NestedList copy();

    void addItem(ByteSequence obj);

    Object getItemAt(int index);
}
