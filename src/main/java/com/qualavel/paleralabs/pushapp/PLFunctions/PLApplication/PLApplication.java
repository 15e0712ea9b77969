package com.qualavel.paleralabs.pushapp.PLFunctions.PLApplication;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the helpers that have none of their own.
 */
public class PLApplication extends Application {
    /**
     * Null until onCreate runs. Before that, getAppContext gives null and the other two getters
     * throw a NullPointerException.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getStringPL(int resId) {
        return context.getString(resId);
    }

    public static String PackageName() {
        return context.getPackageName();
    }
}
