package databinding

import androidx.cardview.widget.CardView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of row_player.
 */
class RowPlayerBinding(val root: CardView, val tvName: MaterialTextView)
