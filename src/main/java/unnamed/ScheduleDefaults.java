/*
 * Exposes LogLevelSource's primary and secondary levels as shared constants.
 */
package unnamed;

public abstract class ScheduleDefaults {

    public static final LogLevel primaryLevel = LogLevelSource.primary;

    public static final LogLevel secondaryLevel = LogLevelSource.secondary;
}
