package app.sports.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Builds one CountryWithLeagues per countries row, with its leagues and their seasons nested
 * inside.
 */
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
        this.dao.database.beginTransaction();
        try {
            final Cursor query = DBUtil.query(this.dao.database, this.statement, true);
            try {
                final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "flag");
                final ArrayMap<String, ArrayList<LeagueWithSeasons>> arrayMap = new ArrayMap<>();
                // The first pass collects each distinct country id as a key, so fillLeagues can
                // fetch every matching league in batched lookups instead of one query per row.
                while (query.moveToNext()) {
                    final String string = query.getString(columnIndexOrThrow);
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second pass reads all rows again.
                query.moveToPosition(-1);
                this.dao.fillLeagues(arrayMap);
                final ArrayList<CountryWithLeagues> list = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    Country value;
                    // Country is null only when id, name and flag are all null, but the row still
                    // gets an entry.
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3)) {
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
                        String string4;
                        if (query.isNull(columnIndexOrThrow3)) {
                            string4 = null;
                        }
                        else {
                            string4 = query.getString(columnIndexOrThrow3);
                        }
                        value = new Country(string2, string3, string4);
                    }
                    final String string5 = query.getString(columnIndexOrThrow);
                    // A country with no matching leagues gets a fresh empty list, never null.
                    ArrayList<LeagueWithSeasons> orDefault = arrayMap.getOrDefault(string5, null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    list.add(new CountryWithLeagues(value, orDefault));
                }
                // Reached only after both passes and the league lookup succeed; the cursor closes
                // before j() runs in the outer finally.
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
