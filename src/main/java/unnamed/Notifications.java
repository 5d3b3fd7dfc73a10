/*
 * Holds only shared static state. The AtomicReference makes a token written on one thread visible
 * to readers on other threads, and the volatile flag does the same for whether the request was
 * made.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the messaging token of this process: App requests it once, NotificationService stores
 * every new token, and the login request sends it along (ConfigSync.openLoginConnection).
 */
public final class Notifications {

    public static final AtomicReference<String> token = new AtomicReference<>();

    /**
     * Set by App before the token is requested, so it is requested at most once per process.
     */
    public static volatile boolean tokenRequested;
}
