/*
 * Static logging helpers over android.util.Log that all use an empty tag. Each method first checks
 * isLoggable for its level, where 2 to 6 are Log's VERBOSE, DEBUG, INFO, WARN and ERROR. Text over
 * 4000 characters is split by the shared splitter and written chunk by chunk; shorter text is
 * written in one call. Verbose output also needs LogFlags.VERBOSE, and warnWithException adds a
 * caller line number to the message.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;

public abstract class Logger2 {
    public static final int MIN_LEVEL;
    /**
     * Supplies the chunking strategy and is built once in the static initializer from a
     * ChunkPattern.
     */
    public static final ConstructorFactory splitter;

    // Messages longer than 4000 characters are written in chunks.
    public static void debug(final String s) {
        if (isLoggable(3)) {
            // Unlike error, warn and verbose, debug does not test s for null, so a null s throws
            // NullPointerException here.
            if (s.length() <= 4000) {
                Log.d("", s);
                return;
            }
            // The strategy's iterator yields the chunks of s in order, and the loop ends when
            // hasNext returns false.
            Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, s);
            boolean firstChunk = true;
            while (true) {
                SplitIterator chunks = (SplitIterator) iterator;
                if (!chunks.hasNext()) {
                    return;
                }
                String chunk = (String) chunks.next();
                if (firstChunk) {
                    Log.d("", chunk);
                } else {
                    Log.d("", chunk);
                }
                firstChunk = false;
            }
        }
    }

    public static void debugWithThrowable(final String s, final Throwable t) {
        if (isLoggable(3)) {
            Log.d("", s, t);
        }
    }

    public static void error(final String s) {
        if (isLoggable(6)) {
            // Null or short messages go straight to Log.e below.
            if (s != null && s.length() > 4000) {
                Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, s);
                boolean firstChunk = true;
                while (true) {
                    SplitIterator chunks = (SplitIterator) iterator;
                    if (!chunks.hasNext()) {
                        return;
                    }
                    String chunk = (String) chunks.next();
                    if (firstChunk) {
                        Log.e("", chunk);
                    } else {
                        Log.e("", chunk);
                    }
                    firstChunk = false;
                }
            }
            Log.e("", s);
        }
    }

    public static void errorWithThrowable(final String s, final Throwable t) {
        if (isLoggable(6)) {
            Log.e("", s, t);
        }
    }

    public static void info(final String s) {
        if (isLoggable(4)) {
            // As in debug, a null s throws here.
            if (s.length() <= 4000) {
                Log.i("", s);
                return;
            }
            Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, s);
            boolean firstChunk = true;
            while (true) {
                SplitIterator chunks = (SplitIterator) iterator;
                if (!chunks.hasNext()) {
                    return;
                }
                String chunk = (String) chunks.next();
                if (firstChunk) {
                    Log.i("", chunk);
                } else {
                    Log.i("", chunk);
                }
                firstChunk = false;
            }
        }
    }

    public static boolean isLoggable(final int n) {
        // WARN (5) and ERROR (6) are always loggable, while lower levels depend on Log.isLoggable
        // for the empty tag; for example, isLoggable(3) is true only when that tag allows DEBUG.
        return n >= 5 || Log.isLoggable("", n);
    }

    public static boolean isVerboseEnabled() {
        // Both the level check and the LogFlags.VERBOSE value must be true.
        return isLoggable(2) && (boolean) LogFlags.VERBOSE.get();
    }

    public static void warn(final String s) {
        if (isLoggable(5)) {
            if (s != null && s.length() > 4000) {
                Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, s);
                boolean firstChunk = true;
                while (true) {
                    SplitIterator chunks = (SplitIterator) iterator;
                    if (!chunks.hasNext()) {
                        return;
                    }
                    String chunk = (String) chunks.next();
                    if (firstChunk) {
                        Log.w("", chunk);
                    } else {
                        Log.w("", chunk);
                    }
                    firstChunk = false;
                }
            }
            Log.w("", s);
        }
    }

    public static void warnWithException(final String s, final Exception ex) {
        if (isLoggable(5)) {
            // Both branches append the caller line; when an exception is present it goes through
            // warnWithThrowable so that its stack trace is logged.
            if (ex != null) {
                warnWithThrowable(withCallerLine(s), ex);
            } else {
                warn(withCallerLine(s));
            }
        }
    }

    public static void warnWithThrowable(final String s, final Throwable t) {
        if (isLoggable(5)) {
            Log.w("", s, t);
        }
    }

    /**
     * Appends " @" and a line number taken from the fourth stack frame; with fewer than four
     * frames, str is returned unchanged.
     */
    public static String withCallerLine(final String str) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return (stackTrace.length >= 4) ? (new StringBuilder(str.length() + 2 + String.valueOf(stackTrace[3].getLineNumber()).length()).append(str).append(" @").append(stackTrace[3].getLineNumber()).toString()) : str;
    }

    public static void verbose(final String s) {
        if (isVerboseEnabled()) {
            if (s != null && s.length() > 4000) {
                Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, s);
                boolean firstChunk = true;
                while (true) {
                    SplitIterator chunks = (SplitIterator) iterator;
                    if (!chunks.hasNext()) {
                        return;
                    }
                    String chunk = (String) chunks.next();
                    if (firstChunk) {
                        Log.v("", chunk);
                    } else {
                        Log.v("", chunk);
                    }
                    firstChunk = false;
                }
            }
            Log.v("", s);
        }
    }

    public static void verboseWithThrowable(final String s, final Throwable t) {
        // Uses the same gate as verbose and needs LogFlags.VERBOSE as well as level 2.
        if (isVerboseEnabled()) {
            Log.v("", s, t);
        }
    }

    static {
        MIN_LEVEL = 0;
        splitter = new ConstructorFactory(new ChunkPattern(1));
    }
}
