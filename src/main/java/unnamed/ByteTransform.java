/*
 * Declares one operation that maps a byte range, given by an offset and a count, to a byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(byte[] bytes, int offset, int count);
}
