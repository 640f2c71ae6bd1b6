/*
 * Binds a Country into Room's insert statement for the countries table. Because of INSERT OR
 * REPLACE, a row that conflicts on a unique or primary key replaces the stored one rather than
 * failing.
 */
package app.sports.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class CountryInsertAdapter extends EntityInsertionAdapter {
    public CountryInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        // The cast throws ClassCastException if anything other than a Country is passed.
        final Country country = (Country) o;
        // Indexes 1 to 3 follow the column list in createQuery(), and null fields bind SQL NULL.
        final String id = country.id;
        if (id == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindString(1, id);
        }
        final String name = country.name;
        if (name == null) {
            supportSQLiteStatement.bindNull(2);
        }
        else {
            supportSQLiteStatement.bindString(2, name);
        }
        final String flag = country.flag;
        if (flag == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, flag);
        }
    }

    @Override
    public final String createQuery() {
        // Room prepares this SQL once and reuses the compiled statement for later inserts through
        // this adapter.
        return "INSERT OR REPLACE INTO `countries` (`id`,`name`,`flag`) VALUES (?,?,?)";
    }
}
