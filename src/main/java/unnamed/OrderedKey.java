/*
 * A comparable key ordered by major and then minor number; its two strings take no part in
 * ordering.
 */
package unnamed;

public final class OrderedKey implements Comparable {
    public final String name;
    public final String label;
    public final int major;
    public final int minor;

    public OrderedKey(String group, int major, int minor, String name) {
        this.major = major;
        this.minor = minor;
        // The constructor stores group in name and its own name argument in label.
        this.name = group;
        this.label = name;
    }

    @Override
    public final int compareTo(Object o) {
        OrderedKey other = (OrderedKey) o;
        // Ordering is by subtraction, e.g. major 3 against 1 gives 2; minor only breaks ties.
        int compare = major - other.major;
        if (compare == 0) {
            compare = minor - other.minor;
        }
        return compare;
    }
}
