/*
 * Shows the home and away line-ups of the fixture held by FixtureViewModel in four lists: starting
 * players and substitutes for each side. onCreateView inflates the layout, checks the required
 * child views in a fixed order and builds the binding from the four RecyclerViews, failing on the
 * first one missing. onViewCreated then attaches one LineUpAdapter to each list and observes the
 * fixture, pushing each team's playing and substitutes lists into their adapters whenever it
 * changes. The binding is lateinit, so onViewCreated relies on onCreateView having returned
 * normally.
 */
package app.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennelor.news.R
import com.fennelor.news.presenter.ui.league.fixtures.fixture.FixtureViewModel
import databinding.FragmentLineUpBinding

class LineUpFragment : Fragment() {
    private lateinit var binding: FragmentLineUpBinding
    /**
     * Scoped to the host activity, so every fragment of that activity obtaining it through
     * activityViewModels gets the same instance and fixture.
     */
    private val viewModel: FixtureViewModel by activityViewModels()

    /**
     * Each adapter feeds exactly one RecyclerView; they are kept as fields so the observer can
     * push new lists to them.
     */
    private lateinit var homeMainLineUpAdapter: LineUpAdapter
    private lateinit var homeSubstituteLineUpAdapter: LineUpAdapter
    private lateinit var awayMainLineUpAdapter: LineUpAdapter
    private lateinit var awaySubstituteLineUpAdapter: LineUpAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_line_up, container, false)
        // Id of the view that is checked next; reported if the lookup fails
        var missingId = R.id.layoutMain
        // Each nested level first sets missingId to the id it is about to check, so when any
        // lookup returns null control falls through to the throw below with that id. The two
        // layouts and two title cards are only checked for presence and are not kept in the
        // binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMain) != null) {
            missingId = R.id.layoutMainTitle
            if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutMainTitle) != null) {
                missingId = R.id.layoutSubstitute
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutSubstitute) != null) {
                    missingId = R.id.layoutSubstituteTitle
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutSubstituteTitle) != null) {
                        missingId = R.id.rvLineUpsAwayMain
                        val rvLineUpsAwayMain =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLineUpsAwayMain)
                        if (rvLineUpsAwayMain != null) {
                            missingId = R.id.rvLineUpsAwaySubstitute
                            val rvLineUpsAwaySubstitute =
                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLineUpsAwaySubstitute)
                            if (rvLineUpsAwaySubstitute != null) {
                                missingId = R.id.rvLineUpsHomeMain
                                val rvLineUpsHomeMain =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLineUpsHomeMain)
                                if (rvLineUpsHomeMain != null) {
                                    missingId = R.id.rvLineUpsHomeSubstitute
                                    val rvLineUpsHomeSubstitute =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLineUpsHomeSubstitute)
                                    if (rvLineUpsHomeSubstitute != null) {
                                        // Only reached when all eight lookups succeed; a root that
                                        // is not a NestedScrollView throws ClassCastException
                                        // here.
                                        binding = FragmentLineUpBinding(
                                            view as NestedScrollView,
                                            rvLineUpsAwayMain,
                                            rvLineUpsAwaySubstitute,
                                            rvLineUpsHomeMain,
                                            rvLineUpsHomeSubstitute
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if rvLineUpsHomeMain is absent, missingId was last set to R.id.rvLineUpsHomeMain,
        // so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fresh adapters are made on each onViewCreated, so a recreated view starts with empty
        // lists until the observer delivers a fixture.
        homeMainLineUpAdapter = LineUpAdapter()
        binding.rvLineUpsHomeMain.adapter = homeMainLineUpAdapter
        homeSubstituteLineUpAdapter = LineUpAdapter()
        binding.rvLineUpsHomeSubstitute.adapter = homeSubstituteLineUpAdapter
        awayMainLineUpAdapter = LineUpAdapter()
        binding.rvLineUpsAwayMain.adapter = awayMainLineUpAdapter
        awaySubstituteLineUpAdapter = LineUpAdapter()
        binding.rvLineUpsAwaySubstitute.adapter = awaySubstituteLineUpAdapter

        // Tied to the view's lifecycle rather than the fragment's, so updates stop when the view
        // is destroyed. A null fixture is ignored and leaves the previous lists shown.
        viewModel.fixture.observe(viewLifecycleOwner) { fixture ->
            fixture?.let {
                val homeLineUp = fixture.teamHome.lineUp
                val awayLineUp = fixture.teamAway.lineUp

                // Each submitList diffs against that adapter's previous list, so an unchanged
                // line-up causes no row updates.
                homeMainLineUpAdapter.submitList(homeLineUp.playing)
                homeSubstituteLineUpAdapter.submitList(homeLineUp.substitutes)
                awayMainLineUpAdapter.submitList(awayLineUp.playing)
                awaySubstituteLineUpAdapter.submitList(awayLineUp.substitutes)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
