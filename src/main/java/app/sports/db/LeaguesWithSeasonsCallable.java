/*
 * Loads every league row and attaches its seasons, as the callable behind the leagues Flow in
 * SportsDao. call() reads one cursor twice inside a transaction. The first pass maps each distinct
 * league id to an empty list. SportsDao.fillSeasons() fills those lists with one lookup per chunk
 * of ids. The second pass builds League objects and pairs each with its list. The same
 * RoomSQLiteQuery is reused on each run the Flow triggers until this object is finalized.
 */
package app.sports.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LeaguesWithSeasonsCallable implements Callable {
    public final SportsDao dao;
    public final RoomSQLiteQuery statement;

    public LeaguesWithSeasonsCallable(final SportsDao sportsDao, final RoomSQLiteQuery statement) {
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
        // The leagues query and the seasons lookup in fillSeasons() share this transaction.
        this.dao.database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(this.dao.database, this.statement, true);
            try {
                // Throws if any of the six columns is absent, so a schema mismatch fails here
                // before any row is read.
                final int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int countryIDColumn = CursorUtil.getColumnIndexOrThrow(query, "countryID");
                final int leagueIDColumn = CursorUtil.getColumnIndexOrThrow(query, "leagueID");
                final int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                final int logoColumn = CursorUtil.getColumnIndexOrThrow(query, "logo");
                final int isDefaultColumn = CursorUtil.getColumnIndexOrThrow(query, "isDefault");
                final ArrayMap<String, ArrayList<Season>> seasonsByLeague = new ArrayMap<>();
                while (query.moveToNext()) {
                    final String leagueKey = query.getString(idColumn);
                    // A repeated league id keeps its first list, so duplicate rows later share one
                    // season list.
                    if (seasonsByLeague.getOrDefault(leagueKey, null) == null) {
                        seasonsByLeague.put(leagueKey, new ArrayList<>());
                    }
                }
                // Moving to -1 rewinds, so the next moveToNext() lands on the first row again.
                query.moveToPosition(-1);
                this.dao.fillSeasons(seasonsByLeague);
                final ArrayList<LeagueWithSeasons> list = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    League value;
                    // Only a row with all six columns NULL becomes a null League. A NULL in just
                    // some columns leaves the other fields set.
                    if (query.isNull(idColumn) && query.isNull(countryIDColumn) && query.isNull(leagueIDColumn) && query.isNull(nameColumn) && query.isNull(logoColumn) && query.isNull(isDefaultColumn)) {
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
                        String countryID;
                        if (query.isNull(countryIDColumn)) {
                            countryID = null;
                        }
                        else {
                            countryID = query.getString(countryIDColumn);
                        }
                        // leagueID and isDefault are read without a NULL check. isDefault counts
                        // any nonzero value as true, so a stored 2 maps to true like 1.
                        final long leagueID = query.getLong(leagueIDColumn);
                        String name;
                        if (query.isNull(nameColumn)) {
                            name = null;
                        }
                        else {
                            name = query.getString(nameColumn);
                        }
                        String logo;
                        if (query.isNull(logoColumn)) {
                            logo = null;
                        }
                        else {
                            logo = query.getString(logoColumn);
                        }
                        value = new League(id, countryID, leagueID, name, logo, query.getInt(isDefaultColumn) != 0);
                    }
                    final String leagueKey = query.getString(idColumn);
                    // With no entry for the key, the league gets a new empty list rather than
                    // null.
                    ArrayList<Season> seasons = seasonsByLeague.getOrDefault(leagueKey, null);
                    if (seasons == null) {
                        seasons = new ArrayList<>();
                    }
                    list.add(new LeagueWithSeasons(value, seasons));
                }
                // Reached only after every row is built; the cursor closes before endTransaction() runs in the
                // outer finally.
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
