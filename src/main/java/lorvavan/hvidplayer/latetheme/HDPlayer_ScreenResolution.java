/*
 * Reads the pixel size from the context's resource display metrics on each call and returns it as
 * a width-then-height pair.
 */
package lorvavan.hvidplayer.latetheme;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class HDPlayer_ScreenResolution {

    /**
     * The display's width and height in pixels.
     */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
