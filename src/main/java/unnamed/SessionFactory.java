/*
 * Closeable factory whose openSession takes a name, a spec and an event callback and returns
 * another SessionFactory.
 */
package unnamed;

import java.io.Closeable;

public interface SessionFactory extends Closeable {
    SessionFactory openSession(String str, AdSpec adSpec, AdEventCallback adEventCallback);

    AdSpec getTemplate();

    AdSpec getWriteOptions();
}
