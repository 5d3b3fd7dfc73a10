/*
 * Base logger whose log method drops every message, and whose getters return the shared default
 * formatter and filter.
 */
package unnamed;

import java.util.logging.Level;

public abstract class BaseLogger {

    public void log(String message, final Level level, boolean applyFilter) {
    }

    public LogFormatter getFilter() {
        return LogFormatter.DEFAULT;
    }

    public LogFilter getLevelPolicy() {
        return LogFilters.DEFAULT;
    }
}
