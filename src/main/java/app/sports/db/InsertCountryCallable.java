package app.sports.db;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Writes one country. setTransactionSuccessful() is reached only if the write does not throw, while
 * endTransaction() always runs.
 */
public final class InsertCountryCallable implements Callable {
    public final SportsDao dao;
    public final Country country;

    public InsertCountryCallable(final SportsDao sportsDao, final Country country) {
        this.dao = sportsDao;
        this.country = country;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.countryInsertAdapter.insert(this.country);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}
