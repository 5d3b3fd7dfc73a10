/*
 * Maps two byte arrays to one result array and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytesTransformer
{
    byte[] transform(final byte[] p0, final byte[] p1) throws GeneralSecurityException;
}
