package app.sports.db;

import b1.f0_2;
import b1.j0_2;

/**
 * Removes every row of countries, since the statement has no WHERE clause.
 */
public final class DeleteCountriesQuery extends j0_2 {
    public DeleteCountriesQuery(final f0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM countries";
    }
}
