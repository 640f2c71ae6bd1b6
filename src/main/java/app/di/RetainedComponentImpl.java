/*
 * Holds only the AppComponent it is given, the same instance its builder held, and adds no state.
 */
package app.di;

/**
 * The component an activity keeps across configuration changes; its view models come from
 * ViewModelFactories built on it.
 */
public final class RetainedComponentImpl {
    public final AppComponent appComponent;

    public RetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
