/*
 * Keeps only the application context of whatever Context it is given, so holding it does not pin
 * an activity.
 */
package ir.lorvira.driver.application;

import android.content.Context;

public class AppContextModule {
    private final Context context;

    public AppContextModule(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
