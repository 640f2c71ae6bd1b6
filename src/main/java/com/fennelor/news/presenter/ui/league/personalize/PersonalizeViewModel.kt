/*
 * Loads the stored countries with their selection state applied, and saves a new pick.
 */
package com.fennelor.news.presenter.ui.league.personalize

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennelor.news.domain.models.country.Country
import kotlinx.coroutines.launch
import usecase.CountryRepositoryImpl

class PersonalizeViewModel(val repository: CountryRepositoryImpl) : ViewModel() {
    val countries = MutableLiveData<List<Country>>()

    fun loadCountries() = viewModelScope.launch {
        countries.value = repository.api.getCountries()
    }

    /**
     * Saves the selected leagues as the pick.
     */
    suspend fun savePick(countries: List<Country>) =
        repository.api.savePickedLeagues(countries.flatMap { it.leagues }.filter { it.selected }.map { it.id })
}
