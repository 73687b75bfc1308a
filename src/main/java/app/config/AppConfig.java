package app.config;

/**
 * The app-wide configuration, created once by the Application and reached through
 * AppGlobals.getAppScope(). No setting is read from it yet.
 */
public final class AppConfig {
}
