package lorvavan.hvidplayer.latetheme;

import android.content.Context;

/**
 * Helper the adapters create with their context.
 */
public class HDPlayer_Utils {

    Context context;

    public HDPlayer_Utils(Context context) {
        this.context = context;
    }
}
