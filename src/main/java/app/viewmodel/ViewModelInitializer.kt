/*
 * Pairs a ViewModel class with the function ViewModelFactory calls to build it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    internal val viewModelClass: Class<T>,
    internal val initializer: (CreationExtras) -> T
)
