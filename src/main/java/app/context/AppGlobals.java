/*
 * Static shortcuts that pass straight through to AppContextProvider for the app config and
 * Application.
 */
package app.context;

import app.config.AppConfig;

import org.jetbrains.annotations.NotNull;

import android.app.Application;

public final class AppGlobals {
    @NotNull
    public static final AppConfig getAppScope() {
        // Holds no copy; every call asks the provider again.
        return AppContextProvider.getAppConfig();
    }

    @NotNull
    public static final Application getApplication() {
        return AppContextProvider.getApplication();
    }
}
