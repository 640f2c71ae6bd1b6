package app.sports.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Builds one LeagueWithSeasons per leagues row, with its seasons attached.
 */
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
        this.dao.database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(this.dao.database, this.statement, true);
            try {
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "countryID");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "leagueID");
                final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
                final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "logo");
                final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isDefault");
                final ArrayMap<String, ArrayList<Season>> arrayMap = new ArrayMap<>();
                // Keys come from the league's `id` column, not `leagueID`, because fillSeasons
                // matches them against the seasons `leagueID` column.
                while (query.moveToNext()) {
                    final String string = query.getString(columnIndexOrThrow);
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second pass reads all rows again.
                query.moveToPosition(-1);
                this.dao.fillSeasons(arrayMap);
                final ArrayList<LeagueWithSeasons> list = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    League value;
                    // League is null only when all six columns are null; otherwise leagueID and
                    // isDefault are read with no null check.
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6)) {
                        value = null;
                    }
                    else {
                        String string2;
                        if (query.isNull(columnIndexOrThrow)) {
                            string2 = null;
                        }
                        else {
                            string2 = query.getString(columnIndexOrThrow);
                        }
                        String string3;
                        if (query.isNull(columnIndexOrThrow2)) {
                            string3 = null;
                        }
                        else {
                            string3 = query.getString(columnIndexOrThrow2);
                        }
                        final long long1 = query.getLong(columnIndexOrThrow3);
                        String string4;
                        if (query.isNull(columnIndexOrThrow4)) {
                            string4 = null;
                        }
                        else {
                            string4 = query.getString(columnIndexOrThrow4);
                        }
                        String string5;
                        if (query.isNull(columnIndexOrThrow5)) {
                            string5 = null;
                        }
                        else {
                            string5 = query.getString(columnIndexOrThrow5);
                        }
                        // isDefault is stored as an integer, and any non-zero value reads as true.
                        value = new League(string2, string3, long1, string4, string5, query.getInt(columnIndexOrThrow6) != 0);
                    }
                    final String string6 = query.getString(columnIndexOrThrow);
                    // A league with no seasons gets a fresh empty list, never null.
                    ArrayList<Season> orDefault = arrayMap.getOrDefault(string6, null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    list.add(new LeagueWithSeasons(value, orDefault));
                }
                // Reached only after every row is built; the cursor closes before j() runs in the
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
