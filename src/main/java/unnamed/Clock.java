package unnamed;

/**
 * Clock providing current time values from the system clock.
 */
public final class Clock {
  /** Shared instance. */
  public static final Clock INSTANCE = new Clock();

  /**
   * Returns the current time based on the system clock.
   *
   * @return current time value
   */
  public static TimeValue now() {
    // Wall-clock milliseconds since the epoch; these can jump when the system time changes.
    return new TimeValue(System.currentTimeMillis());
  }
}
