/*
 * Wraps a SQLiteStatement, handing it to the base class with the constant 1 and keeping it for
 * running updates.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class DatabaseStatement extends StatementBase {

    public final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        super(statement, 1);
        this.statement = statement;
    }

    /**
     * The affected-row count from executeUpdateDelete is not returned.
     */
    public final void execute() {
        this.statement.executeUpdateDelete();
    }
}
