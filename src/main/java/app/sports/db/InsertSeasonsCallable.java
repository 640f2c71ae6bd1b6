package app.sports.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the whole list in one call. n() is reached only if it does not throw, while j() always
 * runs.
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
        this.dao.database.c();
        try {
            this.dao.seasonInsertAdapter.f(this.seasons);
            this.dao.database.n();
            return fa.m.a;
        }
        finally {
            this.dao.database.j();
        }
    }
}
