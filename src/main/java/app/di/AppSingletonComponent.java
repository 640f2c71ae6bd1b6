/*
 * Component contract that, besides injecting the application, supplies a Set<Boolean> and a
 * builder for retained components.
 */
package app.di;

import java.util.Set;

/**
 * The application-wide component that HiltBaseApplication's component manager supplies.
 */
public abstract class AppSingletonComponent implements ApplicationInjector {
    public abstract Set<Boolean> emptyBooleanSet();

    public abstract RetainedComponentBuilder newRetainedComponentBuilder();
}
