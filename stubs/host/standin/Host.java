/*
 * Host-side helpers for the start and the tests under Robolectric, the app's host here: serving a
 * folder through the media-store stand-in, and running the main thread until a loader has
 * delivered.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Host {

    public static void serve(File folder) {
        MediaStoreStandIn.root = folder;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /** Runs the main thread in steps of 10 ms until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
