/*
 * Application base class that creates the app component on demand and injects the application
 * once, before its normal startup runs.
 */
package app.di;

import android.app.Application;

import com.fennelor.news.presenter.ui.FenneLorApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import databasemodule.AppModule;

import networkmodule.NetworkModule;

import remote.SavedStateHandleModule;

import usecasemodule.ViewBindings;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs when generatedComponent() is first needed, and the manager keeps the
     * component it returns, so one AppComponent serves the whole process.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            ApplicationContextModule module = new ApplicationContextModule(HiltBaseApplication.this);
            return new AppComponent(module, new AppModule(), new NetworkModule(), SavedStateHandleModule.provide(module), new ViewBindings());
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // Members are injected only on the first call.
        if (!injected) {
            injected = true;

            ((ApplicationInjector) generatedComponent()).inject((FenneLorApplication) this);
        }

        // Injection comes before super.onCreate, so the database field is already set when the
        // platform's onCreate work runs.
        super.onCreate();
    }
}
