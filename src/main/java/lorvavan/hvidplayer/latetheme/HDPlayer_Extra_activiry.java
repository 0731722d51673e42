package lorvavan.hvidplayer.latetheme;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * The open player's parts that HDPlayer_ResizeSurfaceView acts on; HDPlayerPlayActivity fills
 * them when it opens.
 */
public class HDPlayer_Extra_activiry {

    public static MediaPlayer mediaPlayer;
    public static Activity activity;
    public static SeekBar seekBar;
    public static SeekBar seekbar_vol;
    public static ImageView bright_image;
    public static ImageView vol_image;
    public static View rl_parent;
    /**
     * The surface's own LayoutParams, which its layout and zoom resize.
     */
    public static ViewGroup.LayoutParams mRootParam;
    /**
     * The player's surface, whose current size a pinch starts from.
     */
    public static View surfaceView;

    public static int getSurfaceViewWidth() {
        return surfaceView.getWidth();
    }

    public static int getSurfaceViewHeight() {
        return surfaceView.getHeight();
    }
}
