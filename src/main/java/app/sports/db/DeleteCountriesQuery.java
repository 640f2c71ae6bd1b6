/*
 * Supplies the SQL that DeleteCountriesCallable acquires, runs and releases to remove every row of
 * the countries table.
 */
package app.sports.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCountriesQuery extends SharedSQLiteStatement {
    public DeleteCountriesQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM countries";
    }
}
