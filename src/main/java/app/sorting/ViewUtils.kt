/*
 * The inner call has four arguments, so it resolves to the imported utils.loadImage rather than
 * recursing into this three-argument member.
 */
package app.sorting

import android.app.Activity
import android.widget.ImageView
import com.fennelor.news.domain.models.tv.Sponsor
import utils.loadImage

object ViewUtils {
	/**
	 * Shows the sponsor's image; a sponsor without one leaves the view as it is.
	 */
	fun loadImage(activity: Activity, imageView: ImageView, sponsor: Sponsor) {
		if (sponsor.url.isNotEmpty()) {
			loadImage(activity, sponsor.url, imageView, false)
		}
	}
}
