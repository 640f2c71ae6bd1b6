/*
 * Subclasses supply the provider map keyed by fully qualified class name, and create looks up
 * modelClass.getName().
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import javax.inject.Provider;

/**
 * Creates a view model through the provider kept under its class name.
 */
public abstract class ViewModelFactoriesBase implements ViewModelProvider.Factory {
    public abstract Map<String, Provider<ViewModel>> viewModelProviders();

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = viewModelProviders().get(modelClass.getName());
        // An unregistered class fails here with IllegalArgumentException rather than returning
        // null.
        if (provider == null) {
            throw new IllegalArgumentException("No view model provider for " + modelClass.getName());
        }
        // cast throws ClassCastException if the provider returns another type.
        return modelClass.cast(provider.get());
    }
}
