package app.context;

import android.app.Application;

import app.config.AppConfig;
import common.ActivityStack;

/**
 * The Application. It keeps itself and the AppConfig for static access from anywhere in the app.
 */
public class AppContextProvider extends Application {
    private static Application application;
    private static AppConfig appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        appConfig = new AppConfig();
        registerActivityLifecycleCallbacks(ActivityStack.INSTANCE);
    }

    public static Application getApplication() {
        return application;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }
}
