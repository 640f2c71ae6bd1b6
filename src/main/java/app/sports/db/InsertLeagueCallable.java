package app.sports.db;

import java.util.concurrent.Callable;

/**
 * Writes one league. n() is reached only if the write does not throw, while j() always runs.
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
        this.dao.database.c();
        try {
            this.dao.leagueInsertAdapter.e(this.league);
            this.dao.database.n();
            return fa.m.a;
        }
        finally {
            this.dao.database.j();
        }
    }
}
