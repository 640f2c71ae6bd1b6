/*
 * Replaces the league activity's fixtures with the loaded list and refreshes them; null or empty
 * data leaves the current fixtures in place and skips the refresh.
 */
package app.league.ui

import com.fennelor.news.presenter.ui.league.LeagueActivity

class FixturesLoadedHandler(private val activity: LeagueActivity) : (List<Any?>?) -> kotlin.Unit {
    override fun invoke(data: List<Any?>?) {
        if (data?.isNotEmpty() == true) {
            activity.fixturesViewModel.fixtures.let {
                it.clear()
                it.addAll(data)
            }
            activity.fixturesViewModel.refreshFixtures()
        }
    }
}
