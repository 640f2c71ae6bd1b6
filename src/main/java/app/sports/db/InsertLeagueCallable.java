package app.sports.db;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Writes one league. setTransactionSuccessful() is reached only if the write does not throw, while
 * endTransaction() always runs.
 */
public final class InsertLeagueCallable implements Callable {
    public final SportsDao dao;
    public final League league;

    public InsertLeagueCallable(final SportsDao sportsDao, final League league) {
        this.dao = sportsDao;
        this.league = league;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.leagueInsertAdapter.insert(this.league);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
