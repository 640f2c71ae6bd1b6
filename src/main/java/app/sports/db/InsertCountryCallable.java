package app.sports.db;

import java.util.concurrent.Callable;

/**
 * Writes one country. n() is reached only if the write does not throw, while j() always runs.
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
        this.dao.database.c();
        try {
            this.dao.countryInsertAdapter.e(this.country);
            this.dao.database.n();
            return fa.m.a;
        }
        finally {
            this.dao.database.j();
        }
    }
}
