package usecasemodule;

/**
 * The repository bindings' module; AppComponent builds the repositories itself.
 */
public final class ViewBindings {
}
