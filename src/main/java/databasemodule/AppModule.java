package databasemodule;

/**
 * The database bindings' module; AppComponent builds the database itself (cases 0 and 1).
 */
public final class AppModule {
}
