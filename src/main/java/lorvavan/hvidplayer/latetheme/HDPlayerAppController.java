/*
 * Application subclass that turns on MultiDex and keeps its one instance in a static field.
 * getInstance returns null until onCreate has run.
 */
package lorvavan.hvidplayer.latetheme;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class HDPlayerAppController extends Application {
    private static HDPlayerAppController mInstance;

    public static boolean flagForRate =false;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can load before any app
        // code runs.
        MultiDex.install(this);
    }

    public static synchronized HDPlayerAppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

    }
}
