/*
 * Implements data access for countries, leagues and seasons over one RoomDatabase, whose adapters
 * and delete statements are built once in the constructor and reached by the callables through
 * these fields. The two reads return Flows whose callables run a top-level query and then call
 * fillLeagues() or fillSeasons(). These load child rows for a map of parent ids and append them to
 * the map's lists in place. fillLeagues() itself calls fillSeasons(), giving the country, league
 * and season nesting. The writes hand a callable to CoroutinesRoom.execute, which resumes the
 * caller's continuation.
 */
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
 * caller's continuation to CoroutinesRoom.execute; reads return a Flow built from a callable.
 */
public final class SportsDao extends BaseDao {
    public final RoomDatabase database;

    public final CountryInsertAdapter countryInsertAdapter;

    public final LeagueInsertAdapter leagueInsertAdapter;

    public final SeasonInsertAdapter seasonInsertAdapter;

    /**
     * The delete statements are SharedSQLiteStatement instances. A callable acquires one, executes
     * it and releases it, and the release lets a later call reuse the same compiled statement.
     */
    public final DeleteCountriesQuery deleteCountriesQuery;

    public final DeleteLeaguesQuery deleteLeaguesQuery;

    public final DeleteSeasonsQuery deleteSeasonsQuery;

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
     * Fills each list in leaguesByCountry with the leagues whose countryID equals its key, each
     * league carrying its seasons. It appends to the lists already in the map and returns nothing,
     * so callers read results from the map they passed in. It opens no transaction itself. In the
     * shown code, CountriesWithLeaguesCallable calls it inside its own transaction.
     */
    public final void fillLeagues(final ArrayMap<String, ArrayList<LeagueWithSeasons>> leaguesByCountry) {
        final Set<String> keySet = leaguesByCountry.keySet();
        // An empty map returns at once, since the IN list below would have no placeholders.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999.
        if (leaguesByCountry.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each chunk holds the same ArrayList objects as the full map, so leagues added during
            // the recursive calls land in the caller's lists. For example, 2500 keys give chunks
            // of 999, 999 and 502, with the last one flushed after the loop.
            ArrayMap<String, ArrayList<LeagueWithSeasons>> chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int n = leaguesByCountry.size();
            int chunkSize = 0;
            int i = 0;
            while (i < n) {
                chunk.put(leaguesByCountry.keyAt(i), leaguesByCountry.valueAt(i));
                ++i;
                if (++chunkSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    this.fillLeagues(chunk);
                    chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.fillLeagues(chunk);
            }
            return;
        }
        // The loops below read columns by position 0 to 5, so this column order is fixed. Only
        // countryID is looked up by name.
        final StringBuilder append = new StringBuilder("SELECT `id`,`countryID`,`leagueID`,`name`,`logo`,`isDefault` FROM `leagues` WHERE `countryID` IN (");
        final int size = keySet.size();
        // Adds one placeholder per key, so a map of 3 keys yields IN (?,?,?) with 3 bind
        // arguments.
        StringUtil.appendPlaceholders(append, size);
        append.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(append.toString(), size);
        final Iterator<String> iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            // A null key binds NULL, which SQL IN never matches, so its list stays empty.
            if (next == null) {
                acquire.bindNull(argIndex);
            }
            else {
                acquire.bindString(argIndex, next);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, acquire, true);
        try {
            final int countryIDColumn = CursorUtil.getColumnIndex(query, "countryID");
            // If the result has no countryID column, nothing is added and the lists stay empty.
            if (countryIDColumn == -1) {
                return;
            }
            // League ids are gathered first so that the seasons of all matched leagues come from
            // one fillSeasons() call rather than one query per league.
            final ArrayMap<String, ArrayList<Season>> seasonsByLeague = new ArrayMap<>();
            while (query.moveToNext()) {
                final String leagueKey = query.getString(0);
                if (seasonsByLeague.getOrDefault(leagueKey, null) == null) {
                    seasonsByLeague.put(leagueKey, new ArrayList<>());
                }
            }
            query.moveToPosition(-1);
            this.fillSeasons(seasonsByLeague);
            while (query.moveToNext()) {
                final ArrayList<LeagueWithSeasons> list = leaguesByCountry.getOrDefault(query.getString(countryIDColumn), null);
                // A row whose countryID has no list in the map is skipped.
                if (list != null) {
                    League value;
                    if (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5)) {
                        value = null;
                    }
                    else {
                        String id;
                        if (query.isNull(0)) {
                            id = null;
                        }
                        else {
                            id = query.getString(0);
                        }
                        String countryID;
                        if (query.isNull(1)) {
                            countryID = null;
                        }
                        else {
                            countryID = query.getString(1);
                        }
                        final long leagueID = query.getLong(2);
                        String name;
                        if (query.isNull(3)) {
                            name = null;
                        }
                        else {
                            name = query.getString(3);
                        }
                        String logo;
                        if (query.isNull(4)) {
                            logo = null;
                        }
                        else {
                            logo = query.getString(4);
                        }
                        value = new League(id, countryID, leagueID, name, logo, query.getInt(5) != 0);
                    }
                    // Leagues sharing an id get the same season list instance. A missing entry
                    // falls back to a new empty list.
                    final String leagueKey = query.getString(0);
                    ArrayList<Season> seasons = seasonsByLeague.getOrDefault(leagueKey, null);
                    if (seasons == null) {
                        seasons = new ArrayList<>();
                    }
                    list.add(new LeagueWithSeasons(value, seasons));
                }
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Appends to each list in seasonsByLeague the seasons whose leagueID equals its key. It uses
     * the same empty-map return, 999-key chunking and in-place filling as fillLeagues(). There is
     * no nested lookup, so each matching row becomes one Season read by column position.
     */
    public final void fillSeasons(final ArrayMap<String, ArrayList<Season>> seasonsByLeague) {
        final Set<String> keySet = seasonsByLeague.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999.
        if (seasonsByLeague.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Chunk maps hold the original list objects, so seasons appended in the recursive
            // calls reach the caller's map.
            ArrayMap<String, ArrayList<Season>> chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int n = seasonsByLeague.size();
            int chunkSize = 0;
            int i = 0;
            while (i < n) {
                chunk.put(seasonsByLeague.keyAt(i), seasonsByLeague.valueAt(i));
                ++i;
                if (++chunkSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    this.fillSeasons(chunk);
                    chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.fillSeasons(chunk);
            }
            return;
        }
        // Column order fixes the positions read below: 0 id, 1 leagueID, 2 seasonID, 3 start, 4
        // end, 5 current, 6 provideStandings.
        final StringBuilder append = new StringBuilder("SELECT `id`,`leagueID`,`seasonID`,`start`,`end`,`current`,`provideStandings` FROM `seasons` WHERE `leagueID` IN (");
        final int size = keySet.size();
        StringUtil.appendPlaceholders(append, size);
        append.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(append.toString(), size);
        final Iterator<String> iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (next == null) {
                acquire.bindNull(argIndex);
            }
            else {
                acquire.bindString(argIndex, next);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int leagueIDColumn = CursorUtil.getColumnIndex(query, "leagueID");
            // A result without a leagueID column returns early, leaving every list empty.
            if (leagueIDColumn == -1) {
                return;
            }
            while (query.moveToNext()) {
                final ArrayList<Season> list = seasonsByLeague.getOrDefault(query.getString(leagueIDColumn), null);
                if (list != null) {
                    String id;
                    if (query.isNull(0)) {
                        id = null;
                    }
                    else {
                        id = query.getString(0);
                    }
                    String leagueID;
                    if (query.isNull(1)) {
                        leagueID = null;
                    }
                    else {
                        leagueID = query.getString(1);
                    }
                    list.add(new Season(id, leagueID, query.getLong(2), query.getLong(3), query.getLong(4), query.getInt(5) != 0, query.getInt(6) != 0));
                }
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Returns a Flow that Room re-runs through CountriesWithLeaguesCallable whenever seasons,
     * leagues or countries change, since the result nests all three tables. The query is acquired
     * once here and reused by every run.
     */
    @Override
    public final Flow getCountriesWithLeagues() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM countries", 0);
        // The false argument keeps createFlow from wrapping the call in a transaction, because the
        // callable begins its own.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "seasons", "leagues", "countries" }, new CountriesWithLeaguesCallable(this, acquire));
    }

    @Override
    public final Flow getLeaguesWithSeasons() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * FROM leagues", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "seasons", "leagues" }, new LeaguesWithSeasonsCallable(this, acquire));
    }

    /**
     * Each write passes inTransaction as true. It returns either Unit or the coroutine-suspended
     * marker, as the Continuation-passing form of a suspend function requires.
     */
    @Override
    public final Object insertCountry(final Country country, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertCountryCallable(this, country), continuation);
    }

    @Override
    public final Object insertLeague(final League league, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertLeagueCallable(this, league), continuation);
    }

    /**
     * InsertSeasonsCallable inserts the whole list in one transaction, so a failure on any element
     * rolls back all of them.
     */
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
