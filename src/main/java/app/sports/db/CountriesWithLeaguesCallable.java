/*
 * Loads every country row and pairs it with its leagues, each league carrying its seasons, as the
 * callable behind the countries Flow in SportsDao. call() reads one cursor twice. The first pass
 * maps each distinct country id to an empty list. SportsDao.fillLeagues() then fills those lists
 * in place. The second pass builds Country objects and attaches the matching list. The
 * RoomSQLiteQuery is held for the callable's lifetime, so each run the Flow triggers reuses it.
 */
package app.sports.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CountriesWithLeaguesCallable implements Callable {
    public final SportsDao dao;
    public final RoomSQLiteQuery statement;

    public CountriesWithLeaguesCallable(final SportsDao sportsDao, final RoomSQLiteQuery statement) {
        this.dao = sportsDao;
        this.statement = statement;
    }

    // Releases the query once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        // All reads run inside this one transaction, including the league and season lookups done
        // in fillLeagues().
        this.dao.database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(this.dao.database, this.statement, true);
            try {
                // Each lookup throws if the column is missing from the result, before any row is
                // read.
                final int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                final int flagColumn = CursorUtil.getColumnIndexOrThrow(query, "flag");
                final ArrayMap<String, ArrayList<LeagueWithSeasons>> leaguesByCountry = new ArrayMap<>();
                while (query.moveToNext()) {
                    final String countryKey = query.getString(idColumn);
                    // Two rows with the same id keep one entry, so both CountryWithLeagues objects
                    // end up sharing one list instance.
                    if (leaguesByCountry.getOrDefault(countryKey, null) == null) {
                        leaguesByCountry.put(countryKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second loop starts from row one again.
                query.moveToPosition(-1);
                this.dao.fillLeagues(leaguesByCountry);
                final ArrayList<CountryWithLeagues> list = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    Country value;
                    // A row whose three columns are all NULL yields a null Country, yet it still
                    // gets an entry in the result.
                    if (query.isNull(idColumn) && query.isNull(nameColumn) && query.isNull(flagColumn)) {
                        value = null;
                    }
                    else {
                        String id;
                        if (query.isNull(idColumn)) {
                            id = null;
                        }
                        else {
                            id = query.getString(idColumn);
                        }
                        String name;
                        if (query.isNull(nameColumn)) {
                            name = null;
                        }
                        else {
                            name = query.getString(nameColumn);
                        }
                        String flag;
                        if (query.isNull(flagColumn)) {
                            flag = null;
                        }
                        else {
                            flag = query.getString(flagColumn);
                        }
                        value = new Country(id, name, flag);
                    }
                    final String countryKey = query.getString(idColumn);
                    ArrayList<LeagueWithSeasons> leagues = leaguesByCountry.getOrDefault(countryKey, null);
                    if (leagues == null) {
                        leagues = new ArrayList<>();
                    }
                    list.add(new CountryWithLeagues(value, leagues));
                }
                // Reached only after both passes and the league lookup succeed; the cursor closes
                // before endTransaction() runs in the outer finally.
                this.dao.database.setTransactionSuccessful();
                return list;
            }
            finally {
                query.close();
            }
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
