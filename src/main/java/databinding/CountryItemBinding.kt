/*
 * Gives typed access to one expandable country row: expand control, checkbox, flag, name and
 * arrow, plus a container with a nested league list. Looking the views up once at inflation lets
 * an adapter keep the binding per row instead of searching on every bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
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
            // Passing parent with false applies the parent's layout params but leaves attaching to
            // the caller, as a RecyclerView requires.
            val root = inflater.inflate(R.layout.country_item, parent, false)
            return CountryItemBinding(
                root,
                ViewCompat.requireViewById(root, R.id.btnExpand),
                ViewCompat.requireViewById(root, R.id.cbCountry),
                ViewCompat.requireViewById(root, R.id.ivCountry),
                ViewCompat.requireViewById(root, R.id.tvCountry),
                ViewCompat.requireViewById(root, R.id.ivArrow),
                ViewCompat.requireViewById(root, R.id.containerLeagues),
                ViewCompat.requireViewById(root, R.id.rvLeagues),
            )
        }
    }
}
