/*
 * Supplies the SQL that DeleteSeasonsCallable acquires, runs and releases to remove every row of
 * the seasons table.
 */
package app.sports.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSeasonsQuery extends SharedSQLiteStatement {
    public DeleteSeasonsQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM seasons";
    }
}
