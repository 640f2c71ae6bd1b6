package databinding

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of fragment_line_up that LineUpFragment keeps.
 */
class FragmentLineUpBinding(
    val root: NestedScrollView,
    val rvLineUpsAwayMain: RecyclerView,
    val rvLineUpsAwaySubstitute: RecyclerView,
    val rvLineUpsHomeMain: RecyclerView,
    val rvLineUpsHomeSubstitute: RecyclerView,
)
