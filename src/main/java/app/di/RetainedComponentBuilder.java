/*
 * Carries an AppComponent and creates a new RetainedComponentImpl over that same instance on each
 * build call.
 */
package app.di;

public final class RetainedComponentBuilder {
    public final AppComponent appComponent;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public RetainedComponentImpl build() {
        return new RetainedComponentImpl(appComponent);
    }
}
