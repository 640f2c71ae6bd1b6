/*
 * Binds a Season into the seasons insert statement used by InsertSeasonsCallable. Because of
 * INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the stored one.
 */
package app.sports.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SeasonInsertAdapter extends EntityInsertionAdapter {
    public SeasonInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final Season season = (Season) o;
        // Indexes 1 to 7 must follow the column list in createQuery(), and null strings bind SQL NULL.
        final String id = season.id;
        if (id == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindString(1, id);
        }
        final String leagueID = season.leagueID;
        if (leagueID == null) {
            supportSQLiteStatement.bindNull(2);
        }
        else {
            supportSQLiteStatement.bindString(2, leagueID);
        }
        // seasonID, start and end are primitives bound as numbers, so these three columns are
        // never bound NULL.
        supportSQLiteStatement.bindLong(3, season.seasonID);
        supportSQLiteStatement.bindLong(4, season.start);
        supportSQLiteStatement.bindLong(5, season.end);
        // current and provideStandings are stored as 1 or 0, and fillSeasons() reads any nonzero
        // value back as true.
        supportSQLiteStatement.bindLong(6, season.current ? 1 : 0);
        supportSQLiteStatement.bindLong(7, season.provideStandings ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `seasons` (`id`,`leagueID`,`seasonID`,`start`,`end`,`current`,`provideStandings`) VALUES (?,?,?,?,?,?,?)";
    }
}
