/*
 * Keeps a list of strings whose slots may hold a String, a ByteSequence or a byte array, decoded
 * as UTF-8 only when read. get decodes a byte slot and writes the String back when the bytes are
 * valid UTF-8, so later reads skip decoding. set and remove decode the value they replace. Every
 * mutator first calls ensureMutable, and the structural ones also bump modCount. Bytes enter only
 * through addBytes or through addAll from another NestedList.
 */
package unnamed;


import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyUtf8StringList extends MutableListBase implements NestedList, RandomAccess {

    static {
        new LazyUtf8StringList();
    }

    public final List elements;

    /**
     * Builds an immutable empty list: mutable is passed as false and the backing list is the
     * shared empty list.
     */
    public LazyUtf8StringList() {
        super(false);
        elements = Collections.EMPTY_LIST;
    }

    public LazyUtf8StringList(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    public LazyUtf8StringList(ArrayList list) {
        super(true);
        elements = list;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        ensureMutable();
        // Another NestedList contributes its raw elements, so its byte entries are copied without
        // decoding.
        if (c instanceof NestedList)
            c = ((NestedList) c).getUnderlyingElements();
        boolean ret = elements.addAll(index, c);
        modCount++;
        return ret;
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public List getUnderlyingElements() {
        return Collections.unmodifiableList(elements);
    }

    @Override
    public NestedList getUnmodifiableView() {
        // An immutable list is returned as it is; a mutable one is wrapped in an
        // UnmodifiableStringView.
        return mutable ? new UnmodifiableStringView(this) : this;
    }

    @Override
    public GrowableList withCapacity(int index) {
        // Returns a copy with capacity index holding the same elements. For example, with size 3
        // and index 10 the copy has 3 elements and capacity 10. An index below the size goes to
        // Checks.failIllegalArgument instead.
        if (index >= elements.size()) {
            ArrayList newList = new ArrayList(index);
            newList.addAll(elements);
            return new LazyUtf8StringList(newList);
        }
        Checks.failIllegalArgument();
        return null;
    }

    @Override
    public void addBytes(ByteSequence element) {
        ensureMutable();
        elements.add(element);
        modCount++;
    }

    @Override
    public Object getRawElement(int index) {
        return elements.get(index);
    }


    @Override
    public Object get(int index) {
        final Object o = elements.get(index);
        if (o instanceof String) {
            return ((String) o);
        } else if (o instanceof ByteSequence) {
            final ByteSequence objectAsByteString = ((ByteSequence) o);
            final Charset charset = TextEncoding.UTF_8;
            final String converted;
            // An empty ByteSequence decodes to an empty string without reading its bytes.
            if (objectAsByteString.size() == 0) {
                converted = "";
            } else {
                converted = new String(objectAsByteString.bytes, objectAsByteString.getOffset(), objectAsByteString.size(), charset);
            }
            final int start = objectAsByteString.getOffset();
            // cache the decoded string only when the bytes are complete, valid UTF-8
            if (Utf8Checker.INSTANCE.scan(objectAsByteString.bytes, start, start + objectAsByteString.size()) == 0) {
                elements.set(index, converted);
            }
            // Invalid bytes still yield a decoded string, with replacement characters, but they
            // stay as bytes in the slot and are decoded again on each read.
            return converted;
        } else {
            // Any other element is treated as a byte array and handled the same way, over the
            // whole array.
            final byte[] converted = (byte[]) o;
            final String stringValue = new String(converted, TextEncoding.UTF_8);
            if (Utf8Checker.INSTANCE.scan(converted, 0, converted.length) == 0) {
                elements.set(index, stringValue);
            }
            return stringValue;
        }
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        // Only Strings can be stored: the cast throws ClassCastException for anything else before
        // the slot changes.
        final Object originalValue = elements.set(index, ((String) element));
        if (originalValue instanceof String) {
            return ((String) originalValue);
        } else if (originalValue instanceof ByteSequence) {
            final ByteSequence objectAsByteString = ((ByteSequence) originalValue);
            if (objectAsByteString.size() == 0) {
                return "";
            }
            return new String(objectAsByteString.bytes, objectAsByteString.getOffset(), objectAsByteString.size(), TextEncoding.UTF_8);
        } else {
            final byte[] converted = (byte[]) originalValue;
            return new String(converted, TextEncoding.UTF_8);
        }
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        elements.add(index, ((String) element));
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        final Object originalValue = elements.remove(index);
        modCount++;
        if (originalValue instanceof String) {
            return ((String) originalValue);
        } else if (originalValue instanceof ByteSequence) {
            final ByteSequence objectAsByteString = ((ByteSequence) originalValue);
            if (objectAsByteString.size() == 0) {
                return "";
            }
            return new String(objectAsByteString.bytes, objectAsByteString.getOffset(), objectAsByteString.size(), TextEncoding.UTF_8);
        } else {
            final byte[] converted = (byte[]) originalValue;
            return new String(converted, TextEncoding.UTF_8);
        }
    }

    @Override
    public boolean addAll(Collection c) {
        return addAll(elements.size(), c);
    }

    @Override
    public void clear() {
        ensureMutable();
        elements.clear();
        modCount++;
    }
}
