package unnamed;

/**
 * An item in {@link ItemList}.
 * */
public abstract class IndexedItem {

    public final int index;
    /**
     * Index in {@link ItemList#items}.
     */
    public final int position;
    /**
     * The item.
     */
    public final ConfigBlock item;
    /**
     * The itemList to which this IndexedItem belongs.
     */
    public final ItemList owner;

    public IndexedItem(int index, ItemList owner, int position) {
        this.index = index;
        this.owner = owner;
        this.position = position;
        // owner.items must have an element at position. It is read once, so later changes to the
        // array are not seen.
        this.item = owner.items[position];
    }

    public abstract int getKind();

    public abstract boolean isSameAs(IndexedItem other);

}
