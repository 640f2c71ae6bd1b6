package app.di;

/**
 * It only stores the two components it is created with and builds nothing itself.
 */
public final class ViewModelComponentFactory implements y9.a_2 {
    public final AppComponent appComponent;

    public final RetainedComponentImpl retainedComponent;

    public ViewModelComponentFactory(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
