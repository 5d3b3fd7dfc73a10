/*
 * Compare-and-set on an object field at a raw offset; it retries while the field still holds curr
 * and returns false once the field holds anything else.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSet {
    public static boolean compareAndSetReference(Unsafe unsafe, AtomicNodeHolder node, long offset, LinkedNode curr, LinkedNode next){
        do {
            if (unsafe.compareAndSwapObject(node, offset, curr, next)) {
                return true;
            }
            Object currObj = unsafe.getObject(node, offset);
            if (currObj != curr) { // Check if value still equal.
                return false;
            }
        } while (true);
    }
}
