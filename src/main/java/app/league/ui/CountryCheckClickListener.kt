/*
 * Handles the country row's checkbox: it sets all its leagues at once, then refreshes the league
 * list and the country's box icon, and reports the whole country list.
 */
package app.league.ui

import android.annotation.SuppressLint
import android.view.View
import com.fennelor.news.domain.models.country.Country
import databinding.CountryItemBinding

/**
 * Picks every league of the country, or clears them all when all are picked.
 */
class CountryCheckClickListener(
    private val country: Country,
    private val leagueAdapter: LeagueAdapter,
    private val binding: CountryItemBinding,
    private val holder: CountryAdapter.ExpandableCountryViewHolder,
    private val adapter: CountryAdapter
) : View.OnClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View) {
        // Any selected value other than 1 makes this click pick every league.
        val pick = country.selected != 1
        country.leagues.forEach { it.selected = pick }
        // Called after the leagues change and before country.selected is read for the icon.
        country.updateState()
        leagueAdapter.notifyDataSetChanged()
        binding.cbCountry.setButtonDrawable(holder.checkboxDrawableFor(country.selected))
        adapter.onCountryChanged(adapter.countries)
    }
}
