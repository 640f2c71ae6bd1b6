/*
 * Pairs an application component with one retained component and keeps both references for later
 * use.
 */
package app.di;

public final class ViewModelComponentFactory {
    public final AppComponent appComponent;

    public final RetainedComponentImpl retainedComponent;

    public ViewModelComponentFactory(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
