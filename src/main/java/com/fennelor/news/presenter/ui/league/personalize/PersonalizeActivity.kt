/*
 * Lets the user pick leagues, country by country. Countries come from the ViewModel into the
 * adapter's mutable list, and the user edits the selection there. Confirm saves the selected
 * leagues, then returns RESULT_OK to the caller.
 */
package com.fennelor.news.presenter.ui.league.personalize

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelFactories
import app.league.ui.CountryAdapter
import com.fennelor.news.databinding.ActivityPersonalizeBinding
import kotlinx.coroutines.launch

class PersonalizeActivity : AppCompatActivity() {
    lateinit var binding: ActivityPersonalizeBinding
    private val viewModel by viewModels<PersonalizeViewModel>()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { ViewModelFactories.of(application) }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter's own list holds the selection, so the change callback has nothing to add.
        val adapter = CountryAdapter(this, 0) {}
        binding.rvCountries.adapter = adapter
        viewModel.countries.observe(this) {
            adapter.countries.clear()
            // addAll copies references, so the adapter edits the same Country and League objects
            // that the LiveData holds, and the edits survive redelivery after rotation.
            adapter.countries.addAll(it)
            adapter.notifyDataSetChanged()
        }
        binding.btnConfirm.setOnClickListener {
            lifecycleScope.launch {
                // Saving is awaited before the result is set, so the caller sees RESULT_OK only
                // after the pick is stored; if the activity is destroyed first, lifecycleScope
                // cancels the save.
                viewModel.savePick(adapter.countries)
                setResult(RESULT_OK)
                finish()
            }
        }
        // Loads only on first creation; after that the ViewModel's last value is redelivered.
        if (savedInstanceState == null) viewModel.loadCountries()
    }
}
