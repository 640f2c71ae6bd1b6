package app.sports.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Queries and writes for the countries, leagues and seasons tables. Writes pass a callable and the
 * caller's continuation to androidx.activity.m.q; reads return a kd.i_2 built from a callable.
 */
public final class SportsDao extends BaseDao {
    public final RoomDatabase database;

    public final CountryInsertAdapter countryInsertAdapter;

    public final LeagueInsertAdapter leagueInsertAdapter;

    public final SeasonInsertAdapter seasonInsertAdapter;

    public final DeleteCountriesQuery deleteCountriesQuery;

    public final DeleteLeaguesQuery deleteLeaguesQuery;

    public final DeleteSeasonsQuery deleteSeasonsQuery;

    /**
     * Every adapter and delete query shares the one database passed here.
     */
    public SportsDao(final RoomDatabase database) {
        this.database = database;
        this.countryInsertAdapter = new CountryInsertAdapter(database);
        this.leagueInsertAdapter = new LeagueInsertAdapter(database);
        this.seasonInsertAdapter = new SeasonInsertAdapter(database);
        this.deleteCountriesQuery = new DeleteCountriesQuery(database);
        this.deleteLeaguesQuery = new DeleteLeaguesQuery(database);
        this.deleteSeasonsQuery = new DeleteSeasonsQuery(database);
    }

    /**
     * Appends leagues to the list already stored under each country id key. Rows whose countryID
     * has no key are skipped, and an empty map does nothing.
     */
    public final void fillLeagues(final ArrayMap<String, ArrayList<LeagueWithSeasons>> arrayMap) {
        final Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999.
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<LeagueWithSeasons>> arrayMap2 = new ArrayMap<>(999);
            final int n = arrayMap.size();
            int n2 = 0;
            int i = 0;
            while (i < n) {
                // Chunks reuse the caller's list objects, so recursive calls fill the original
                // map. Example: 2500 keys give chunks of 999, 999 and 502.
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                ++i;
                if (++n2 == 999) {
                    this.fillLeagues(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    n2 = 0;
                }
            }
            // Flushes the last partial chunk, which is empty when the key count is a multiple of
            // 999.
            if (n2 > 0) {
                this.fillLeagues(arrayMap2);
            }
            return;
        }
        // This column order fixes the indexes 0 to 5 read below, so change both together.
        final StringBuilder append = new StringBuilder("SELECT `id`,`countryID`,`leagueID`,`name`,`logo`,`isDefault` FROM `leagues` WHERE `countryID` IN (");
        final int size = keySet.size();
        StringUtil.appendPlaceholders(append, size);
        append.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(append.toString(), size + 0);
        final Iterator<String> iterator = keySet.iterator();
        // Parameter indexes start at 1 and follow the key-set iteration order.
        int n3 = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (next == null) {
                acquire.bindNull(n3);
            }
            else {
                acquire.bindString(n3, next);
            }
            ++n3;
        }
        final Cursor query = DBUtil.query(this.database, acquire, true);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "countryID");
            // When the result has no countryID column, nothing is added.
            if (columnIndex == -1) {
                return;
            }
            final ArrayMap<String, ArrayList<Season>> arrayMap3 = new ArrayMap<>();
            // Collects league ids from column 0 so that all their seasons are fetched before any
            // League is built.
            while (query.moveToNext()) {
                final String string = query.getString(0);
                if (arrayMap3.getOrDefault(string, null) == null) {
                    arrayMap3.put(string, new ArrayList<>());
                }
            }
            query.moveToPosition(-1);
            this.fillSeasons(arrayMap3);
            while (query.moveToNext()) {
                // Rows attach to a country by countryID, while seasons attach by the league id in
                // column 0.
                final ArrayList<LeagueWithSeasons> list = arrayMap.getOrDefault(query.getString(columnIndex), null);
                if (list != null) {
                    League value;
                    // League is null only when all six columns are null, the same rule as
                    // LeaguesWithSeasonsCallable.
                    if (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5)) {
                        value = null;
                    }
                    else {
                        String string2;
                        if (query.isNull(0)) {
                            string2 = null;
                        }
                        else {
                            string2 = query.getString(0);
                        }
                        String string3;
                        if (query.isNull(1)) {
                            string3 = null;
                        }
                        else {
                            string3 = query.getString(1);
                        }
                        final long long1 = query.getLong(2);
                        String string4;
                        if (query.isNull(3)) {
                            string4 = null;
                        }
                        else {
                            string4 = query.getString(3);
                        }
                        String string5;
                        if (query.isNull(4)) {
                            string5 = null;
                        }
                        else {
                            string5 = query.getString(4);
                        }
                        value = new League(string2, string3, long1, string4, string5, query.getInt(5) != 0);
                    }
                    final String string6 = query.getString(0);
                    ArrayList<Season> orDefault = arrayMap3.getOrDefault(string6, null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    list.add(new LeagueWithSeasons(value, orDefault));
                }
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Appends seasons to the list already stored under each league id key. Keys with no rows keep
     * their lists unchanged, and rows with an unknown leagueID are ignored.
     */
    public final void fillSeasons(final ArrayMap<String, ArrayList<Season>> arrayMap) {
        final Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999.
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<Season>> arrayMap2 = new ArrayMap<>(999);
            final int n = arrayMap.size();
            int n2 = 0;
            int i = 0;
            while (i < n) {
                // Chunks reuse the caller's list objects, so recursive calls fill the original
                // map.
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                ++i;
                if (++n2 == 999) {
                    this.fillSeasons(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    n2 = 0;
                }
            }
            if (n2 > 0) {
                this.fillSeasons(arrayMap2);
            }
            return;
        }
        // Indexes 0 to 6 below follow this order: id, leagueID, seasonID, start, end, current,
        // provideStandings.
        final StringBuilder append = new StringBuilder("SELECT `id`,`leagueID`,`seasonID`,`start`,`end`,`current`,`provideStandings` FROM `seasons` WHERE `leagueID` IN (");
        final int size = keySet.size();
        StringUtil.appendPlaceholders(append, size);
        append.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(append.toString(), size + 0);
        final Iterator<String> iterator = keySet.iterator();
        // Parameter indexes start at 1 and follow the key-set iteration order.
        int n3 = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (next == null) {
                acquire.bindNull(n3);
            }
            else {
                acquire.bindString(n3, next);
            }
            ++n3;
        }
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "leagueID");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                final ArrayList<Season> list = arrayMap.getOrDefault(query.getString(columnIndex), null);
                if (list != null) {
                    String string;
                    if (query.isNull(0)) {
                        string = null;
                    }
                    else {
                        string = query.getString(0);
                    }
                    String string2;
                    if (query.isNull(1)) {
                        string2 = null;
                    }
                    else {
                        string2 = query.getString(1);
                    }
                    // seasonID, start and end are read with no null check; current and
                    // provideStandings are true for any non-zero value.
                    list.add(new Season(string, string2, query.getLong(2), query.getLong(3), query.getLong(4), query.getInt(5) != 0, query.getInt(6) != 0));
                }
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * The table list also names leagues and seasons because the callable reads them through
     * fillLeagues and fillSeasons.
     */
    @Override
    public final Flow getCountriesWithLeagues() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM countries", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "seasons", "leagues", "countries" }, new CountriesWithLeaguesCallable(this, acquire));
    }

    /**
     * The table list also names seasons because the callable reads it through fillSeasons.
     */
    @Override
    public final Flow getLeaguesWithSeasons() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM leagues", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "seasons", "leagues" }, new LeaguesWithSeasonsCallable(this, acquire));
    }

    @Override
    public final Object insertCountry(final Country country, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertCountryCallable(this, country), continuation);
    }

    @Override
    public final Object insertLeague(final League league, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertLeagueCallable(this, league), continuation);
    }

    @Override
    public final Object insertSeasons(final List<Season> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertSeasonsCallable(this, list), continuation);
    }

    @Override
    public final Object deleteCountries(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteCountriesCallable(this), continuation);
    }

    @Override
    public final Object deleteLeagues(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteLeaguesCallable(this), continuation);
    }

    @Override
    public final Object deleteSeasons(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteSeasonsCallable(this), continuation);
    }
}
