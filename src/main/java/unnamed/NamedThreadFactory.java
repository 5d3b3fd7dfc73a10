/*
 * Creates threads in one of two ways, chosen by kind. Kind 0 wraps each task and names threads
 * with a counter, while any other kind gives every thread the same fixed name. The argument must
 * match the kind: an AtomicLong for 0 and a String otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Serializable argument;

    @Override
    public final Thread newThread(Runnable r) {
        int kind = this.kind;
        Serializable value = this.argument;
        switch (kind) {
            case 0: {
                ThreadFactory defaultFactory = Executors.defaultThreadFactory();

                RunnableWrapper wrapped = new RunnableWrapper(0, r);
                Thread newThread = defaultFactory.newThread(wrapped);
                // getAndIncrement gives each thread a distinct suffix; a counter starting at 0
                // names the first thread with suffix 0 and the next with 1.
                String threadName = "awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) value).getAndIncrement();
                newThread.setName(threadName);
                return newThread;
            }
            default: {
                String defaultName = ThreadNames.DEFAULT_NAME;
                return new Thread(r, (String) this.argument);
            }
        }
    }

    public NamedThreadFactory(int kind, Serializable argument) {
        this.kind = kind;
        this.argument = argument;
    }
}
