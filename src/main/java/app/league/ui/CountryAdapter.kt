/*
 * Shows countries in a RecyclerView, each row with its flag, name, a nested LeagueAdapter for that
 * country's leagues and an expand button that shows or hides the league container. The single
 * viewType passed in fixes the mode for every row. Type 0 draws a checkbox row whose league edits
 * are written back into countries and reported whole through onCountryChanged. Type 1 hides the
 * checkbox and reports a picked league as a one-league Country. Binding only reads countries and
 * expandedPositions; none of the adapter's own methods add to them.
 */
package app.league.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R
import com.fennelor.news.domain.models.country.Country
import databinding.CountryItemBinding
import utils.loadImage
import utils.setVisible

class CountryAdapter(
    val activity : Activity,
    val viewType : Int,
    val onCountryChanged : (List<Country>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the rows, indexed by adapter position; the checkbox-mode league callback
     * writes selection changes into these stored objects.
     */
    val countries = ArrayList<Country>()
    /**
     * Positions whose league container is shown; a row counts as expanded when its position is
     * contained here, so duplicates change nothing.
     */
    val expandedPositions = ArrayList<Int>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpandableCountryViewHolder) {
            val country = countries[position]
            with(holder.binding) {
                // country.selected is an Int state: 0 gives the unchecked drawable, 1 the checked
                // one, and any other value the ic_checkbox_unknown drawable.
                cbCountry.setButtonDrawable(holder.checkboxDrawableFor(country.selected))
                tvCountry.text = country.name
                loadImage(
                    activity = activity,
                    link = country.flag,
                    imageView = ivCountry,
                    asBitmap = true
                )
                // A new nested adapter is built on every bind, so its callback captures this row's
                // country, binding and holder.
                val leagueAdapter = LeagueAdapter(
                    activity = activity,
                    viewType = 0,
                    leagues = country.leagues
                ) {
                    // Copy the changed league's selection into the stored country and refresh its state
                    var countryPosition = -1
                    // Finds the stored entry by id rather than by position; with stored ids [7, 9]
                    // and a change in country 9, countryPosition becomes 1.
                    for ((index, storedCountry) in countries.withIndex()) {
                        if (storedCountry.id == country.id) {
                            countryPosition = index
                            break
                        }
                    }
                    // Copies only the selection flag, and only into the first league whose id
                    // matches the changed one.
                    for (league in countries[countryPosition].leagues) {
                        if (league.id == it.id) {
                            league.selected = it.selected
                            break
                        }
                    }
                    // Runs after the league flag is copied and before the checkbox drawable is
                    // picked again and the whole list goes to onCountryChanged.
                    countries[countryPosition].updateState()
                    cbCountry.setButtonDrawable(holder.checkboxDrawableFor(country.selected))
                    onCountryChanged(countries)
                }
                rvLeagues.adapter = leagueAdapter
                cbCountry.setOnClickListener(
                    CountryCheckClickListener(
                        country,
                        leagueAdapter,
                        this,
                        holder,
                        this@CountryAdapter
                    )
                )
                // Expansion is looked up by holder.adapterPosition, not by the position argument
                // used to read the country.
                val isExpanded = expandedPositions.contains(holder.adapterPosition)
                containerLeagues.setVisible(isExpanded)
                root.isActivated = isExpanded
                // The arrow follows the container's visibility after setVisible: ic_up when shown,
                // ic_down otherwise.
                ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        when (containerLeagues.visibility) {
                            View.VISIBLE -> R.drawable.ic_up
                            else -> R.drawable.ic_down
                        }
                    )
                )
                // The listener receives the expansion state as it was at this bind.
                btnExpand.setOnClickListener(
                    CountryExpandClickListener(
                        isExpanded,
                        this@CountryAdapter,
                        holder
                    )
                )
            }
        } else if (holder is CountryViewHolder) {
            val country = countries[position]
            with(holder.binding) {
                // This mode has no selection, so the checkbox is hidden and league picks are
                // passed straight out.
                cbCountry.setVisible(false)
                tvCountry.text = country.name
                loadImage(
                    activity = activity,
                    link = country.flag,
                    imageView = ivCountry,
                    asBitmap = true
                )
                // Compact league rows; a picked league is wrapped in a copy of this country
                // holding only that league, so country 7 with leagues [a, b] reports Country 7
                // with [b] when b is picked.
                val leagueAdapter = LeagueAdapter(
                    activity = activity,
                    viewType = 1,
                    leagues = country.leagues
                ) { league ->
                    val leagueCountry = Country(
                        id = country.id,
                        name = country.name,
                        flag = country.flag,
                        leagues = listOf(league)
                    )
                    onCountryChanged(listOf(leagueCountry))
                }
                rvLeagues.adapter = leagueAdapter
                leagueAdapter.notifyDataSetChanged()
                val isExpanded = expandedPositions.contains(holder.adapterPosition)
                containerLeagues.setVisible(isExpanded)
                root.isActivated = isExpanded
                ivArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        when (containerLeagues.visibility) {
                            View.VISIBLE -> R.drawable.ic_up
                            else -> R.drawable.ic_down
                        }
                    )
                )
                btnExpand.setOnClickListener(
                    CountryExpandClickListener(
                        isExpanded,
                        this@CountryAdapter,
                        holder
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 creates the checkbox holder and type 1 the plain one; any other value throws
        // here, when a holder is created, not when the adapter is constructed.
        return  when (viewType) {
            0 -> ExpandableCountryViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            1 -> CountryViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> throw IllegalArgumentException("Invalid Country View Type Obtained")
        }
    }

    /**
     * Every position returns the constructor's viewType, so one adapter never mixes holder kinds.
     */
    override fun getItemViewType(position: Int) : Int = viewType

    /**
     * Holder for checkbox mode; it also maps the Int state to a drawable, both at bind time and
     * after a league change.
     */
    inner class ExpandableCountryViewHolder(
        val binding : CountryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // Maps a country's selection state to its checkbox drawable
        fun checkboxDrawableFor(state: Int) = when (state) {
            0 -> R.drawable.ic_checkbox_unchecked
            1 -> R.drawable.ic_checkbox_checked
            else -> R.drawable.ic_checkbox_unknown
        }
    }

    inner class CountryViewHolder(
        val binding : CountryItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
