/*
 * Joins the added iterators into one sequence. index marks the current iterator and only moves
 * forward, so an iterator is never asked again once it has been passed. hasNext does the advancing
 * and the closing, and next relies on it to set index. This means active must be true before
 * iterating starts.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Runs its iterators one after the other in the order they were added: the first is used up
 * before the second is asked. A used-up iterator that is Closeable (DbRowIterator) is closed.
 * While active is false it yields nothing.
 */
public final class MergedIterator implements Iterator<Object> {
    public boolean active;
    public List<Iterator> iterators = new ArrayList<>();
    public int index;

    public final void add(Iterator iterator) {
        iterators.add(iterator);
    }

    @Override
    public final boolean hasNext() {
        while (active && index < iterators.size()) {
            Iterator iterator = iterators.get(index);
            if (iterator.hasNext()) {
                return true;
            }
            // An iterator is closed when it first reports that it is empty. A close error is
            // dropped, so the remaining iterators still run.
            if (iterator instanceof Closeable) {
                try {
                    ((Closeable) iterator).close();
                } catch (IOException ignored) {
                }
            }
            index++;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example: with the iterators [a] and [b], once a has been returned, hasNext finds the
        // first iterator empty, closes it if it is Closeable, moves index to 1, and next returns
        // b.
        return iterators.get(index).next();
    }
}
