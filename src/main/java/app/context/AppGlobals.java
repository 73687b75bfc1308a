package app.context;

import app.config.AppConfig;

import P7.l_2;

import android.app.Application;

/**
 * Stateless static pass-throughs; each call reads AppContextProvider again instead of caching.
 */
public final class AppGlobals {
    @l_2
    public static final AppConfig getAppScope() {
        return AppContextProvider.getAppConfig();
    }

    @l_2
    public static final Application getApplication() {
        return AppContextProvider.getApplication();
    }
}
