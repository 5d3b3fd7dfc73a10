/*
 * Returns Object, so the caller casts it to Cursor and must handle null.
 */
package unnamed;

/**
 * A database query that DbRowIterator runs lazily: get returns the android.database.Cursor of the
 * query, or null when the database is unavailable or the query fails.
 */
public interface CursorProvider {

    Object get();
}
