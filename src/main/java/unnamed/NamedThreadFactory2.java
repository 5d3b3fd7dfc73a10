/*
 * Creates threads for one of several fixed uses selected by kind: 0 wraps the runnable and names
 * the thread, 1 and 2 use thread subclasses, and 3 and any other value give a plain named Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    /**
     * DEFAULT uses kind 4, which falls to the default branch.
     */
    public static final NamedThreadFactory2 DEFAULT = new NamedThreadFactory2(4);

    public final int kind;

    public NamedThreadFactory2(int type) {
        this.kind = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch(kind) {
            case 0: {
                return new Thread(new WrappedRunnable(0, runnable), "glide-active-resources");
            }
            case 1: {
                return new TrackingThread(runnable);
            }
            case 2: {
                return new BackgroundThread(runnable);
            }
            case 3: {
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
            }
            default: return new Thread(runnable, "ProcessStablePhenotypeFlag");
        }
    }
}
