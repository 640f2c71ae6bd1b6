package app.sports.db;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Passes the whole list in one call. setTransactionSuccessful() is reached only if it does not
 * throw, while endTransaction() always runs.
 */
public final class InsertSeasonsCallable implements Callable {
    public final SportsDao dao;
    public final List seasons;

    public InsertSeasonsCallable(final SportsDao sportsDao, final List seasons) {
        this.dao = sportsDao;
        this.seasons = seasons;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.seasonInsertAdapter.insert(this.seasons);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
