/*
 * Sparse list of item weights stored as a singly linked chain inside three parallel arrays: keys
 * holds item ids, weights holds the values and next holds the index of the following node. head is
 * the first node and count is the number of live nodes. Nodes are kept in ascending id order. Each
 * insertion or removal also updates the item's linked counter and attaches it to or detaches it
 * from the scope. Position and id lookups walk the chain from head, bounded by count, and resolve
 * items back through registry.items by id.
 */
package unnamed;

import java.util.Arrays;

public final class WeightedIndexList {
    public final Registry registry;
    public final Scope scope;
    /**
     * capacity tracks the array length and doubles whenever no free slot remains.
     */
    public int count = 0, capacity = 8;
    /**
     * removeItem gives a freed slot the key -1 so the free-slot scan can reuse it, while fresh
     * slots hold 0.
     */
    public int[] keys = new int[8];
    public int[] next = new int[8];
    public float[] weights = new float[8];
    /**
     * While not full, tail is the last slot handed out, so tail + 1 is the next one; a head of -1
     * means the list is empty.
     */
    public int head = -1, tail = -1;
    /**
     * Once the array end is reached, full turns on and tail is then set to each slot freed
     * afterwards.
     */
    public boolean full = false;

    public WeightedIndexList(Scope scope, Registry registry) {
        this.scope = scope;
        this.registry = registry;
    }

    public final void addWeight(final WeightedItem item, final float weight, final boolean firstTime) {
        // Near-zero changes are dropped: anything between -0.001 and 0.001 leaves the list
        // untouched.
        if (weight > -.001f && weight < .001f) return;
        int currentNode = head;
        final Scope scope = this.scope;
        // An empty list always reuses slot 0, whatever tail says.
        if (currentNode == -1) {
            head = 0;
            weights[0] = weight;
            keys[0] = item.id;
            next[0] = -1;
            ++item.linked;
            item.attach(scope);
            ++count;
            if (!full) {
                ++tail;
                if (tail >= keys.length) {
                    full = true;
                    tail = keys.length - 1;
                }
            }
            return;
        }
        int del = -1;
        // move along the list
        for (int i = 0; currentNode != -1 && i < count; currentNode = next[currentNode], ++i) {
            if (keys[currentNode] == item.id) { // update if it exists
                weights[currentNode] += weight;
                // A sum that lands near zero, for example 0.5 plus -0.4995, is snapped to 0 and
                // its node is unlinked.
                if (weights[currentNode] > -.001f && weights[currentNode] < .001f) weights[currentNode] = 0f;
                if (weights[currentNode] == 0) { // delete if weight is 0
                    if (currentNode == head) {
                        head = next[currentNode];
                    } else {
                        next[del] = next[currentNode];
                    }
                    // Only firstTime detaches the item from the scope; linked and count drop
                    // either way.
                    if (firstTime) {
                        item.detach(scope);
                    }
                    if (full) {
                        tail = currentNode;
                    }
                    --item.linked;
                    --count;
                }
                return;
            }
            if (keys[currentNode] < item.id) {
                del = currentNode;
            }
        }
        // Slot choice: the slot after tail; when full, the slot at tail if its key is -1;
        // otherwise, if not every slot is counted, a scan for a -1 key; otherwise growth.
        int freeKey = tail + 1;
        if (full) { // find next free key index
            freeKey = tail;
            if (keys[tail] != -1) {
                freeKey = keys.length;
            }
        }
        if (freeKey >= keys.length && count < keys.length) {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] == -1) {
                    freeKey = i;
                    break;
                }
            }
        }
        // Growth example: with 8 slots all used, capacity becomes 16, the new node goes in slot 8,
        // and tail ends at 8 after the increment below.
        if (freeKey >= keys.length) { // we're full, copy the lists len * 2
            freeKey = keys.length;
            capacity *= 2;
            full = false; // need to reassign full and tail at beginning
            tail = freeKey - 1;
            weights = Arrays.copyOf(weights, capacity);
            keys = Arrays.copyOf(keys, capacity);
            next = Arrays.copyOf(next, capacity);
        }
        keys[freeKey] = item.id; // insert new node
        weights[freeKey] = weight;
        // Linking after del keeps ascending order; with no smaller id, the node becomes the new
        // head.
        if (del != -1) {
            next[freeKey] = next[del];
            next[del] = freeKey;
        } else {
            next[freeKey] = head;
            head = freeKey;
        }
        ++item.linked;
        item.attach(scope);
        ++count;
        if (!full) {
            ++tail;
        }
        if (tail >= keys.length) { // reached end of array
            full = true;
            tail = keys.length - 1;
        }
    }

    /**
     * Unlinks the item's node and returns its weight, or returns 0 when the item is absent or the
     * list is empty.
     */
    public final float removeItem(WeightedItem item, boolean firstTime) {
        int currentNode = head;
        if (currentNode == -1) return 0;
        int del = -1;
        // Here del moves on every step, so it is always the node just before currentNode.
        for (int i = 0; currentNode != -1 && i < count; del = currentNode, currentNode = next[currentNode], ++i) {
            if (keys[currentNode] == item.id) {
                if (currentNode == head) {
                    head = next[head];
                } else {
                    next[del] = next[currentNode];
                }
                if (firstTime) {
                    item.detach(scope);
                }
                --item.linked;
                --count;
                // Marking the key -1 and, when full, pointing tail here lets the next insertion
                // reuse this slot.
                keys[currentNode] = -1;
                if (full) {
                    tail = currentNode;
                }
                return weights[currentNode];
            }
        }
        return 0;
    }

    /**
     * Sets the weight of the item, removing it when the weight is zero.
     */
    public final void setWeight(WeightedItem item, float weight) {
        if (weight == 0) {
            removeItem(item, true);
            return;
        }
        int currentNode = head;
        final Scope scope = this.scope;
        if (currentNode == -1) {
            head = 0;
            weights[0] = weight;
            keys[0] = item.id;
            next[0] = -1;
            ++item.linked;
            item.attach(scope);
            ++count;
            if (!full) {
                ++tail;
                if (tail >= keys.length) {
                    full = true;
                    tail = keys.length - 1;
                }
            }
            return;
        }
        int del = -1;
        // move along the list
        for (int i = 0; currentNode != -1 && i < count; currentNode = next[currentNode], ++i) {
            if (keys[currentNode] == item.id) { // update if it exists
                // An existing node takes the new weight as is, with no attach and no change to
                // linked.
                weights[currentNode] = weight;
                return;
            }
            if (keys[currentNode] < item.id) {
                del = currentNode;
            }
        }
        int freeKey = tail + 1;
        if (full) { // find next free key index
            freeKey = tail;
            if (keys[tail] != -1) {
                freeKey = keys.length;
            }
        }
        if (freeKey >= keys.length && count < keys.length) {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] == -1) {
                    freeKey = i;
                    break;
                }
            }
        }
        if (freeKey >= keys.length) { // we're full, copy the lists len * 2
            freeKey = keys.length;
            capacity *= 2;
            full = false; // need to reassign full and tail at beginning
            tail = freeKey - 1;
            weights = Arrays.copyOf(weights, capacity);
            keys = Arrays.copyOf(keys, capacity);
            next = Arrays.copyOf(next, capacity);
        }
        keys[freeKey] = item.id; // insert new node
        weights[freeKey] = weight;
        if (del != -1) {
            next[freeKey] = next[del];
            next[del] = freeKey;
        } else {
            next[freeKey] = head;
            head = freeKey;
        }
        ++item.linked;
        item.attach(scope);
        ++count;
        if (!full) {
            ++tail;
        }
        // Unlike addWeight, this also turns full on once count reaches the array length.
        if (count >= keys.length) {
            full = true;
        }
        if (tail >= keys.length) { // reached end of array
            full = true;
            tail = keys.length - 1;
        }
    }

    public final void clear() {
        // Detaches each stored item from the scope, skipping ids with no registry entry, then
        // resets the chain while the array contents stay.
        int currentNode = head;
        for (int i = 0; currentNode != -1 && i < count; ++i, currentNode = next[currentNode]) {
            Object obj = ((WeightedItem[]) registry.items)[keys[currentNode]];
            if (obj == null) {
                continue;
            }
            ((WeightedItem) obj).detach(scope);
        }
        head = tail = -1;
        full = false;
        count = 0;
    }

    public final float getWeight(WeightedItem item) {
        int currentNode = head;
        for (int i = 0; currentNode != -1 && i < count; ++i) {
            if (keys[currentNode] == item.id) {
                return weights[currentNode];
            }
            currentNode = next[currentNode];
        }
        return 0;
    }

    public final int size() {
        return count;
    }

    /**
     * Walks at steps from head; an index outside 0 to count-1 gives null, and getWeightAt gives 0
     * in that case.
     */
    public final WeightedItem getItemAt(int at) {
        int currentNode = head;
        for (int i = 0; currentNode != -1 && i < count; ++i) {
            if (i == at) {
                return ((WeightedItem[]) registry.items)[keys[currentNode]];
            }
            currentNode = next[currentNode];
        }
        return null;
    }

    public final float getWeightAt(int at) {
        int currentNode = head;
        for (int i = 0; currentNode != -1 && i < count; ++i) {
            if (i == at) {
                return weights[currentNode];
            }
            currentNode = next[currentNode];
        }
        return 0;
    }

    @Override
    public final String toString() {
        int currentNode = head;
        // Each node adds " -> weight : item" in chain order.
        String list = "";
        for (int i = 0; currentNode != -1 && i < count; ++i) {
            list += " -> " + weights[currentNode] + " : " + ((WeightedItem[]) registry.items)[keys[currentNode]];
            currentNode = next[currentNode];
        }
        return list;
    }
}
