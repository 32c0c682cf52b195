package ru.taltavia.faktura.multibank.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Process-wide base of the app: the instance and its context for static callers, the version name
 * and whether the interface language is Russian.
 */
public abstract class BaseApplication extends Application {
    protected static BaseApplication instance;
    protected static String versionName = "";
    private static boolean isRu = true;

    public BaseApplication() {
        instance = this;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isRu() {
        return isRu;
    }

    /** Any language other than Russian counts as English for the server and formatting. */
    public static void defineIsRu(String language) {
        isRu = language == null || language.startsWith("ru");
    }

    /** The interface language of this configuration. */
    protected String getLanguage(Configuration config) {
        return config.getLocales().isEmpty() ? null : config.getLocales().get(0).getLanguage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        defineIsRu(getLanguage(getResources().getConfiguration()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        defineIsRu(getLanguage(newConfig));
    }
}
