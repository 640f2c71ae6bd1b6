/*
 * Supplies the SQL that DeleteLeaguesCallable acquires, runs and releases to remove every row of
 * the leagues table.
 */
package app.sports.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLeaguesQuery extends SharedSQLiteStatement {
    public DeleteLeaguesQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM leagues";
    }
}
