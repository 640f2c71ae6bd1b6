package app.sports.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Clears the seasons table, discarding the deleted-row count and returning Unit.
 */
public final class DeleteSeasonsCallable implements Callable {
    public final SportsDao dao;

    public DeleteSeasonsCallable(final SportsDao sportsDao) {
        this.dao = sportsDao;
    }

    @Override
    public final Object call() throws Exception {
        final SupportSQLiteStatement acquire = this.dao.deleteSeasonsQuery.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only if the delete does not throw; the finally block ends the transaction and returns
            // the statement on every path.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
            this.dao.deleteSeasonsQuery.release(acquire);
        }
    }
}
