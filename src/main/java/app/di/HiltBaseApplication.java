package app.di;

import android.app.Application;

import com.fennelor.news.presenter.ui.FenneLorApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltBaseApplication extends Application implements ca.b_2 {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {});

    @Override
    public final Object b() {
        return componentManager.b();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // Members are injected only on the first call.
        if (!injected) {
            injected = true;

            ((ApplicationInjector) b()).inject((FenneLorApplication) this);
        }

        // Injection runs before super.onCreate, so the application's injected fields are set by
        // the time it returns.
        super.onCreate();
    }
}
