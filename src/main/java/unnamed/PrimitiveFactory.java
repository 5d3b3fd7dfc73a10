package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
  /**
   * Builds an object from the key template, or throws GeneralSecurityException.
   */
  public Object create(FormConfig keyTemplate) throws GeneralSecurityException;
}
