/*
 * Represents a contiguous range of a parent dd1 list, addressed by offset and length. Element
 * access adds the offset and then delegates to the parent. g() returns the parent's array, and j()
 * and i() give this range's start and end as the parent's j() plus offset, and plus length. For
 * example, parent j() 2, offset 3 and length 4 give j() 5 and i() 9, and get(1) reads parent index
 * 4.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class cd1 extends dd1 {

        public final dd1 list;
        public final transient int offset;
        public final transient int length;

        public cd1(dd1 parent, int offset, int length) {
            super();
            this.list = parent;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final int size() {
            return this.length;
        }

        @Override
        public final boolean k() {
            return true;
        }

        @Override
        public final Object[] g() {
            return this.list.g();
        }

        @Override
        public final int j() {
            return this.list.j() + this.offset;
        }

        @Override
        public final int i() {
            return this.list.j() + this.offset + this.length;
        }

        @Override
        public final dd1 subList(int fromIndex, int toIndex) {
            // The range is first passed to dd4.l against this view's length, then shifted by
            // offset and requested from the parent itself rather than wrapped around this view.
            dd4.l(fromIndex, toIndex, this.length);
            int offset = this.offset;
            return this.list.subList(fromIndex + offset, toIndex + offset);
        }

        @Override
        public final Object get(int index) {
            dd4.g(index, this.length);
            return this.list.get(index + this.offset);
        }

        @Override
        public final Iterator iterator() {
            return listIterator(0);
        }

        @Override
        public final ListIterator listIterator() {
            return listIterator(0);
        }
    }
