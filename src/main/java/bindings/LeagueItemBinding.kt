/*
 * Hand-written binding for a league row: inflate looks up the checkbox, image and text views once,
 * so adapters reach them as properties.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.fennelor.news.R

/**
 * The views of league_item.
 */
class LeagueItemBinding(
    val root: View,
    val cbLeague: CheckBox,
    val ivLeague: ImageView,
    val tvLeague: TextView,
) {
    companion object {
        /**
         * Inflates a row for parent without attaching it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LeagueItemBinding {
            // parent supplies the layout params for root, so the row's layout_ attributes take
            // effect.
            val root = inflater.inflate(R.layout.league_item, parent, false)
            // requireViewById throws IllegalArgumentException if an id is missing from
            // league_item, so a renamed id fails at inflation.
            return LeagueItemBinding(
                root,
                ViewCompat.requireViewById(root, R.id.cbLeague),
                ViewCompat.requireViewById(root, R.id.ivLeague),
                ViewCompat.requireViewById(root, R.id.tvLeague),
            )
        }
    }
}
