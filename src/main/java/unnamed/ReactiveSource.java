/*
 * Base for sources whose subscribe() delegates to subscribeActual. A NullPointerException passes
 * through unchanged; any other failure goes to ErrorChecks.throwIfFatal first and is then rethrown
 * as a NullPointerException carrying the original cause.
 */
package unnamed;

public abstract class ReactiveSource {
  public final void subscribe(ReactiveObserver observer) {
    try {
      subscribeActual(observer);
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable th) {
      ErrorChecks.throwIfFatal(th);

      NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
      nullPointerException.initCause(th);
      throw nullPointerException;
    }
  }

  public abstract void subscribeActual(ReactiveObserver observer);
}
