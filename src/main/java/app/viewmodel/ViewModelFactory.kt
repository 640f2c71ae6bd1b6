/*
 * Creates ViewModels only through CreationExtras, by finding the initializer registered for the
 * requested class and calling it with those extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null
        // Matching is exact class equality, so subclasses match nothing; return@forEach just moves
        // to the next initializer, so with duplicates the last match wins.
        initializers.forEach { init ->
            if (init.viewModelClass == modelClass) {
                instance = init.initializer(extras)
                return@forEach
            }
        }
        if (instance == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
