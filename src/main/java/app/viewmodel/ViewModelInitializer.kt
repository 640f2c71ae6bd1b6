package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    internal val viewModelClass: Class<T>
) {
    /**
     * The lambda always returns null, so the factory throws for any class built with this
     * initializer.
     */
    @Suppress("UNCHECKED_CAST")
    internal val initializer: (CreationExtras) -> T = { _: CreationExtras -> null } as (CreationExtras) -> T
}
