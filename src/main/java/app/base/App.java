/*
 * Publishes the running Application through the static instance field once onCreate has run.
 */
package app.base;

import android.app.Application;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }
}
