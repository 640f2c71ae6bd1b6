/*
 * Binds a League into the leagues insert statement, the adapter InsertLeagueCallable uses. Because
 * of INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the stored one.
 */
package app.sports.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class LeagueInsertAdapter extends EntityInsertionAdapter {
    public LeagueInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final League league = (League) o;
        // Indexes 1 to 6 must follow the column list in createQuery(), and null strings bind SQL NULL.
        final String id = league.id;
        if (id == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindString(1, id);
        }
        final String countryID = league.countryID;
        if (countryID == null) {
            supportSQLiteStatement.bindNull(2);
        }
        else {
            supportSQLiteStatement.bindString(2, countryID);
        }
        // leagueID is a primitive, so it is bound as a number and never as NULL.
        supportSQLiteStatement.bindLong(3, league.leagueID);
        final String name = league.name;
        if (name == null) {
            supportSQLiteStatement.bindNull(4);
        }
        else {
            supportSQLiteStatement.bindString(4, name);
        }
        final String logo = league.logo;
        if (logo == null) {
            supportSQLiteStatement.bindNull(5);
        }
        else {
            supportSQLiteStatement.bindString(5, logo);
        }
        // SQLite has no boolean type, so isDefault is stored as 1 for true and 0 for false.
        // LeaguesWithSeasonsCallable reads any nonzero value back as true.
        supportSQLiteStatement.bindLong(6, league.isDefault ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `leagues` (`id`,`countryID`,`leagueID`,`name`,`logo`,`isDefault`) VALUES (?,?,?,?,?,?)";
    }
}
