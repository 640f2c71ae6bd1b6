/*
 * Shows the fixture interstitial and starts the intent; the interstitial slot is not cleared here.
 */
package app.league.ui

import android.content.Intent
import com.fennelor.news.presenter.ui.league.LeagueActivity

suspend fun openFixture(activity: LeagueActivity, intent: Intent) {
    activity.adViewModel.showInterstitialAd(activity.viewModel.fixtureInterstitial)
    activity.startActivity(intent)
}
