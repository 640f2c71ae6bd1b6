package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennelor.news.R

/**
 * The views of country_item.
 */
class CountryItemBinding(
    val root: View,
    val btnExpand: View,
    val cbCountry: CheckBox,
    val ivCountry: ImageView,
    val tvCountry: TextView,
    val ivArrow: ImageView,
    val containerLeagues: View,
    val rvLeagues: RecyclerView,
) {
    companion object {
        /**
         * Inflates a row for parent without attaching it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CountryItemBinding {
            val root = inflater.inflate(R.layout.country_item, parent, false)
            return CountryItemBinding(
                root,
                root.findViewById(R.id.btnExpand),
                root.findViewById(R.id.cbCountry),
                root.findViewById(R.id.ivCountry),
                root.findViewById(R.id.tvCountry),
                root.findViewById(R.id.ivArrow),
                root.findViewById(R.id.containerLeagues),
                root.findViewById(R.id.rvLeagues),
            )
        }
    }
}
