/*
 * Collects exceptions in an AtomicReference shared by its callers. addThrowable stores the first
 * one, or combines it with the one already there through CountingLatch. terminate swaps in the
 * TERMINATED marker and returns what was collected, after which addThrowable returns false.
 * propagate throws an Error, returns a RuntimeException unchanged and wraps anything else.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ThrowableHelper{
    public static final MarkerThrowable TERMINATED = new MarkerThrowable("No further exceptions", 0);
    // Atomically adds the throwable unless the reference was terminated
    public static boolean addThrowable(AtomicReference field,Throwable exception){while(true){Throwable o=(Throwable)field.get();
    if(o==TERMINATED)
        return false;
    Throwable n;
    if(o==null)
        n=exception;else
        n=new CountingLatch(o,exception);
    // If compareAndSet fails while the reference still holds o, the same swap is retried; once it
    // changes, the outer loop rereads and rebuilds the combined value.
    do{if(field.compareAndSet(o,n))
        return true;
    }while(field.get()==o);
    }
    }
    public static Throwable terminate(AtomicReference field){Throwable o=(Throwable)field.get();
    if(o!=TERMINATED)
        o=(Throwable)field.getAndSet(TERMINATED);
        return o;
    }
    public static RuntimeException propagate(final Throwable throwable){if(throwable instanceof Error)
        throw(Error)throwable;
    if(throwable instanceof RuntimeException){return(RuntimeException)throwable;}return new RuntimeException(throwable);}}
