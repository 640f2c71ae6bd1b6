/*
 * Builds the social text. Links keep the order of the listed fields and empty ones are dropped, so
 * a message with only one link set shows as two lines.
 */
package presenter.ui.tv

import androidx.lifecycle.Observer
import com.fennelor.news.domain.models.tv.Social

/**
 * The message, then each link that is set, one a line.
 */
class SocialObserver(private val fragment: TVFragment) : Observer<Social> {
    override fun onChanged(value: Social) {
        val links = listOf(value.facebook, value.instagram, value.twitter, value.youtube, value.telegram).filter { it.isNotEmpty() }
        fragment.binding.tvSocial.text = (listOf(value.message) + links).joinToString("\n")
    }
}
