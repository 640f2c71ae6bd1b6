/*
 * Shows each error text it receives as a short toast; requireContext throws if the fragment is
 * detached.
 */
package presenter.ui.tv

import android.widget.Toast
import androidx.lifecycle.Observer

class ErrorObserver(private val fragment: TVFragment) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}
