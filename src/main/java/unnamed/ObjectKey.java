/*
 * Cache key wrapping a non-null object. Equality and hash code delegate to that object, and the
 * disk-cache key is its toString encoded in CacheKey.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(final Object object) {
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) o).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Objects that are equal but print differently give different disk keys, and unequal
        // objects that print alike give the same one.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }
}
