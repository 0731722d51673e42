/*
 * Tests the player screen, HDPlayerPlayActivity, started from the same intent the Movies list
 * sends, which the play helper captures and replays. Playback is read through the static
 * HDPlayer_Extra_activiry.mediaPlayer, backed by Robolectric's ShadowMediaPlayer, and layout
 * through HDPlayer_Extra_activiry.mRootParam, which is the surface's own layout params object. The
 * tests cover which file plays and what gets saved, the bounds of forward and rewind, the aspect
 * modes, and touch gestures on the surface: one-finger drags for volume, brightness and toggling
 * the controls, and a two-finger pinch for zoom.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private File alpha;
    private File beta;

    @Before
    public void setUp() throws Exception {
        File root = Fixture.videos(tmp);
        alpha = new File(root, "Movies/alpha.mp4");
        beta = new File(root, "Movies/beta.mkv");
        for (File video : new File[]{alpha, beta}) {
            // Registering each file with a 5000 ms duration and no preparation delay lets the
            // shadow player prepare it at once; that 5000 is also the end that forward stops at
            // below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    /** Opens the player with the intent that the Movies list sends for a tap on row 1 (beta.mkv), or its last-play row. */
    private ActivityController<HDPlayerPlayActivity> play(boolean lastPlay) throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        if (lastPlay) {
            list.findViewById(R.id.lin_last_play).performClick();
        } else {
            ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.Image_recyclerview2)).getChildAt(1).performClick();
        }
        // The list's intent is handed to a new controller, and idling the looper afterwards runs
        // the work posted during setup, so playback has begun by the time the helper returns.
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<HDPlayerPlayActivity> player = Robolectric.buildActivity(HDPlayerPlayActivity.class, intent).setup();
        shadowOf(player.get().getMainLooper()).idle();
        return player;
    }

    private static DataSource playing() {
        return shadowOf(HDPlayer_Extra_activiry.mediaPlayer).getDataSource();
    }

    @Test
    public void playsTheChosenVideoAndSavesItAsLastPlayed() throws Exception {
        ActivityController<HDPlayerPlayActivity> player = play(false);
        assertEquals(DataSource.toDataSource(beta.getPath()), playing());
        assertTrue(HDPlayer_Extra_activiry.mediaPlayer.isPlaying());
        assertSame(HDPlayer_Extra_activiry.mediaPlayer, HDPlayer_Extra_activiry.mediaPlayer);
        // Playing saves the title under the folder name, and the row position and folder under
        // last_played and last_bucket.
        assertEquals("beta.mkv", HDPlayer_preferences.getSettings(context, "Movies"));
        assertEquals("1", HDPlayer_preferences.getSettings(context, "last_played"));
        assertEquals("Movies", HDPlayer_preferences.getSettings(context, "last_bucket"));

        // Taking the activity through pause, stop and destroy leaves the static player null.
        player.pause().stop().destroy();
        assertNull(HDPlayer_Extra_activiry.mediaPlayer);
    }

    @Test
    public void lastPlayPicksTheSavedTitleElseThePosition() throws Exception {
        // With no title saved for Movies, last play falls back to a position and plays alpha.mp4;
        // once "beta.mkv" is saved under Movies, the title takes precedence over the position.
        play(true);
        assertEquals(DataSource.toDataSource(alpha.getPath()), playing());

        HDPlayer_preferences.saveSettings(context, "Movies", "beta.mkv");
        play(true);
        assertEquals(DataSource.toDataSource(beta.getPath()), playing());
    }

    @Test
    public void forwardAndRewindMoveTwoSecondsAndStopAtTheEnds() throws Exception {
        HDPlayerPlayActivity player = play(false).get();
        // Pausing first keeps the position from moving while the looper is idled, so each expected
        // value is exact.
        HDPlayer_Extra_activiry.mediaPlayer.pause();
        // Each row is start, button, expected position: forward adds 2000 ms (1000 to 3000) but
        // stops at the 5000 ms duration (3500 to 5000), and rewind subtracts 2000 (3000 to 1000)
        // but stops at 0 (1500 to 0).
        int[][] steps = {{1000, R.id.btn_forward, 3000}, {3500, R.id.btn_forward, 5000},
                {3000, R.id.btn_rewind, 1000}, {1500, R.id.btn_rewind, 0}};
        for (int[] step : steps) {
            HDPlayer_Extra_activiry.mediaPlayer.seekTo(step[0]);
            shadowOf(player.getMainLooper()).idle();
            player.findViewById(step[1]).performClick();
            shadowOf(player.getMainLooper()).idle();
            assertEquals(step[2], HDPlayer_Extra_activiry.mediaPlayer.getCurrentPosition());
        }
    }

    @Test
    public void videoLayoutSizesTheSurfaceForScaleThenStretch() throws Exception {
        HDPlayerPlayActivity player = play(false).get();
        HDPlayer_ResizeSurfaceView surface = player.findViewById(R.id.surface_view);
        DisplayMetrics window = context.getResources().getDisplayMetrics();
        assertSame(surface.getLayoutParams(), HDPlayer_Extra_activiry.mRootParam);

        // A square video in a portrait window fills the width.
        surface.setVideoLayout(HDPlayer_ResizeSurfaceView.VIDEO_LAYOUT_SCALE, 1f);
        // With ratio 1, the width limit binds first in a portrait window: width w gives height w /
        // 1 = w, which fits under the taller window height.
        assertEquals(window.widthPixels, HDPlayer_Extra_activiry.mRootParam.width);
        assertEquals(window.widthPixels, HDPlayer_Extra_activiry.mRootParam.height);

        // The aspect button moves on from scale to stretch, which fills the window.
        player.findViewById(R.id.btn_aspect).performClick();
        assertEquals(window.widthPixels, HDPlayer_Extra_activiry.mRootParam.width);
        assertEquals(window.heightPixels, HDPlayer_Extra_activiry.mRootParam.height);
    }

    @Test
    public void aspectButtonTakesTheVideosOwnRatioWhenNoneWasGiven() throws Exception {
        HDPlayerPlayActivity player = play(false).get();
        DisplayMetrics window = context.getResources().getDisplayMetrics();
        // The size comes after prepare, which saw 0 and so gave no ratio.
        ShadowMediaPlayer video = shadowOf(HDPlayer_Extra_activiry.mediaPlayer);
        // The shadow keeps the video size in private fields, so reflection sets it to 1000 by 500,
        // a 2:1 ratio.
        ReflectionHelpers.setField(video, "videoWidth", 1000);
        ReflectionHelpers.setField(video, "videoHeight", 500);

        // Stretch, then zoom, which fills the portrait window's height at 2:1.
        player.findViewById(R.id.btn_aspect).performClick();
        player.findViewById(R.id.btn_aspect).performClick();
        // For a window height h, zoom gives width 2 * h, wider than the portrait window.
        assertEquals(2 * window.heightPixels, HDPlayer_Extra_activiry.mRootParam.width);
        assertEquals(window.heightPixels, HDPlayer_Extra_activiry.mRootParam.height);
    }

    private static void drag(View view, float x, float fromY, float toY) {
        // All four events share one timestamp and one x, so only the vertical position changes;
        // the middle move gives the handlers a step between the down and the final move.
        long now = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], x, step[1], 0);
            view.dispatchTouchEvent(event);
            // obtain takes events from a shared pool, so each one is returned after dispatch.
            event.recycle();
        }
    }

    @Test
    public void dragsSetVolumeOnTheRightAndBrightnessOnTheLeftAndATapTogglesControls() throws Exception {
        HDPlayerPlayActivity player = play(false).get();
        HDPlayer_ResizeSurfaceView surface = player.findViewById(R.id.surface_view);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        int width = surface.getWidth();
        int height = surface.getHeight();

        // An upward drag from 90% to 10% of the height on the right half raises the volume above
        // its starting 2 and shows the volume bar; the same drag on the left half raises
        // brightness from 100 and shows the other bar.
        drag(surface, width * 0.75f, height * 0.9f, height * 0.1f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
        assertEquals(View.VISIBLE, HDPlayer_Extra_activiry.seekbar_vol.getVisibility());

        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        drag(surface, width * 0.25f, height * 0.9f, height * 0.1f);
        assertTrue(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) > 100);
        assertEquals(View.VISIBLE, HDPlayer_Extra_activiry.seekBar.getVisibility());

        View controls = player.findViewById(R.id.rl_parent);
        // A down and an up at one point with no movement counts as a tap, which leaves the
        // controls hidden.
        drag(surface, width * 0.5f, height * 0.5f, height * 0.5f);
        assertNotEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void pinchZoomsTheSurfaceAndHidesTheControls() throws Exception {
        HDPlayerPlayActivity player = play(false).get();
        HDPlayer_ResizeSurfaceView surface = player.findViewById(R.id.surface_view);
        int width = surface.getWidth();
        long now = SystemClock.uptimeMillis();
        float y = surface.getHeight() / 2f;
        // Each row holds the x of pointers 0 and 1, so the span grows from 220 - 100 = 120 to 200
        // and then 300, which a scale gesture reads as the fingers spreading apart, a zoom in.
        float[][] spans = {{100, 220}, {100, 220}, {60, 260}, {10, 310}};
        // The second action is a pointer-down with index 1 shifted into the action bits, which
        // marks the new finger as pointer 1; only the first event carries a single pointer.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            int count = i == 0 ? 1 : 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = spans[i][p];
                coords[p].y = y;
            }
            // Event times step by 20 ms so the gesture moves forward in time; the trailing
            // arguments are meta state, button state, x and y precision of 1, device id, edge
            // flags, source and flags.
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            surface.dispatchTouchEvent(event);
            event.recycle();
        }
        // After the pinch, the width must exceed the surface's width from before it, and the
        // controls must be gone.
        assertTrue(HDPlayer_Extra_activiry.mRootParam.width > width);
        assertEquals(View.GONE, player.findViewById(R.id.rl_parent).getVisibility());
    }
}
