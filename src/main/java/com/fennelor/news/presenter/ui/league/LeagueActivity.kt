/*
 * Shows one league with two tabs: a fixtures list and a TV fragment. The fixtures ViewModel loads
 * pages, which are submitted to the adapter together with its league list. A tapped fixture opens
 * its detail screen through openFixture. Tab selection only toggles which container is visible, so
 * both stay alive, and ads load in parallel once the screen is created.
 */
package com.fennelor.news.presenter.ui.league

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelFactories
import app.league.ui.FixturesLoadedHandler
import app.league.ui.loadAds
import app.league.ui.openFixture
import com.fennelor.news.R
import com.fennelor.news.databinding.ActivityLeagueBinding
import com.fennelor.news.presenter.ui.ad.AdViewModel
import com.fennelor.news.presenter.ui.league.fixtures.FixturesAdapter
import com.fennelor.news.presenter.ui.league.fixtures.FixturesViewModel
import com.fennelor.news.presenter.ui.league.fixtures.fixture.FixtureActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import presenter.ui.tv.TVFragment
import utils.setVisible

class LeagueActivity : AppCompatActivity() {
    lateinit var binding: ActivityLeagueBinding
    val viewModel by viewModels<LeagueViewModel>()
    val fixturesViewModel by viewModels<FixturesViewModel>()
    val adViewModel by viewModels<AdViewModel>()

    /**
     * Every viewModels() call here goes through this factory, which lets ViewModels with
     * constructor arguments, such as the repository, be built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { ViewModelFactories.of(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = FixturesAdapter { fixture ->
            lifecycleScope.launch { openFixture(this@LeagueActivity, FixtureActivity.intent(this@LeagueActivity, fixture)) }
        }
        binding.rvFixtures.adapter = adapter
        // FixturesLoadedHandler gets this activity, so it is tied to the activity's lifecycle
        // through observe.
        fixturesViewModel.loaded.observe(this, Observer(FixturesLoadedHandler(this)))
        fixturesViewModel.pages.observe(this) { adapter.submit(it, fixturesViewModel.leagues) }
        // After recreation the ViewModel still holds its pages and LiveData redelivers them, so
        // fixtures are fetched only on first creation.
        if (savedInstanceState == null) fixturesViewModel.loadFixtures()
        // The first added tab is selected before the listener exists, so the starting visibility
        // comes from the layout, not from onTabSelected.
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.fixtures))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.tv))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is fixtures and 1 is TV; any other position would hide both.
                binding.rvFixtures.setVisible(tab.position == 0)
                binding.containerTv.setVisible(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores TVFragment itself, so adding it again
            // would stack a second copy.
            supportFragmentManager.beginTransaction().add(binding.containerTv.id, TVFragment::class.java, null).commit()
        }
        lifecycleScope.launch { loadAds(this@LeagueActivity) }
    }
}
