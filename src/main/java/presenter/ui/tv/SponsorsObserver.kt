/*
 * Loads the top and bottom sponsor images. An update that arrives while the fragment has no
 * activity is dropped, because loadImage needs one.
 */
package presenter.ui.tv

import androidx.lifecycle.Observer
import app.sorting.ViewUtils
import com.fennelor.news.domain.models.tv.Sponsors

class SponsorsObserver(private val fragment: TVFragment) : Observer<Sponsors> {
    override fun onChanged(value: Sponsors) {
        val activity = fragment.activity ?: return
        ViewUtils.loadImage(activity, fragment.binding.ivSponsorTop, value.top)
        ViewUtils.loadImage(activity, fragment.binding.ivSponsorBottom, value.bottom)
    }
}
