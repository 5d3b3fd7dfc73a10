/*
 * Declares loading an ad for a unit, and reading back the last error.
 */
package unnamed;

public interface AdRequester extends SessionFactory {
   MissingRootNode loadAd(String adUnit, AdSpec adSpec, boolean isTest, AdEventCallback eventCallback);

   Exception getError();
}
