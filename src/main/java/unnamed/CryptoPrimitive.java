/*
 * Computes a result object from a KeyInput, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoPrimitive {
    public abstract Object compute(KeyInput object) throws GeneralSecurityException;
}
