/*
 * Opens one video, taken either from the list passed in the intent or from a folder of
 * HDPlayer_MAX_Constant.groups, saves it as the last one played and plays it in a MediaPlayer
 * drawn on the resize surface. onCreate first publishes the screen's views and player into
 * HDPlayer_Extra_activiry's statics, and the surface and controls then act on them. Playback
 * starts only after asynchronous preparation, which also sets the aspect from the video's size.
 * onDestroy releases the player.
 */
package lorvavan.hvidplayer.latetheme;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays one video of a folder list, or the folder's last-played one, on HDPlayer_ResizeSurfaceView.
 */
public class HDPlayerPlayActivity extends HDPlayer_BaseActivity {

    HDPlayer_ResizeSurfaceView surfaceView;
    /**
     * This screen's own player, which it releases even when a newer screen has taken the statics.
     */
    MediaPlayer player;
    ArrayList<HDPlayer_Video_Data> videoList;
    int position;
    /**
     * Index into the five VIDEO_LAYOUT_ modes; starts at scale and is used both when the video is
     * prepared and by the aspect button.
     */
    int videoLayout = HDPlayer_ResizeSurfaceView.VIDEO_LAYOUT_SCALE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdplayer_activity_play);
        // Published before the intent is read, because the surface's controls reach these views
        // only through the statics.
        HDPlayer_Extra_activiry.surfaceView = surfaceView = findViewById(R.id.surface_view);
        HDPlayer_Extra_activiry.activity = this;
        HDPlayer_Extra_activiry.seekBar = findViewById(R.id.seekbar_bright);
        HDPlayer_Extra_activiry.seekbar_vol = findViewById(R.id.seekbar_vol);
        HDPlayer_Extra_activiry.bright_image = findViewById(R.id.bright_image);
        HDPlayer_Extra_activiry.vol_image = findViewById(R.id.vol_image);
        HDPlayer_Extra_activiry.rl_parent = findViewById(R.id.rl_parent);
        HDPlayer_Extra_activiry.mRootParam = surfaceView.getLayoutParams();

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        if ("lastplay".equals(intent.getStringExtra("type"))) {
            videoList = HDPlayer_MAX_Constant.groups.get(Integer.parseInt(intent.getStringExtra("group"))).getPathlist();
            // The last-played title is saved under the folder's bucket name by the saveSettings
            // call below; getSettings gives "0" when none was saved.
            String lastTitle = HDPlayer_preferences.getSettings(this, videoList.get(0).bucket_name);
            // No break: if several videos share the title, the last match wins; with no match the
            // position from the intent stays.
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).title.equals(lastTitle)) {
                    position = i;
                }
            }
        } else {
            videoList = (ArrayList<HDPlayer_Video_Data>) intent.getSerializableExtra("Data");
        }
        HDPlayer_Video_Data video = videoList.get(position);
        // Keyed by bucket name, this is the title the lastplay branch above looks up next time.
        HDPlayer_preferences.saveSettings(this, video.bucket_name, video.title);
        HDPlayer_preferences.saveSettings(this, "last_played", "1");
        HDPlayer_preferences.saveSettings(this, "last_bucket", video.bucket_name);

        setControls();
        HDPlayer_Extra_activiry.mediaPlayer = player = new MediaPlayer();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Attaches the player once the surface exists; changes of surface size and its
                // destruction get no handling here.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The size may be unknown (0) here; the surface then keeps filling the screen.
                if (mp.getVideoHeight() > 0) {
                    // Aspect is width over height: a 1920 x 1080 video gives 1.777..., passed with
                    // the current layout mode.
                    surfaceView.setVideoLayout(videoLayout, mp.getVideoWidth() / (float) mp.getVideoHeight());
                }
                mp.start();
            }
        });
        try {
            player.setDataSource(video.path);
            player.prepareAsync();
        } catch (IOException e) {
            // On failure the error is only logged: the player stays unprepared and nothing plays.
            Log.e("HDPlayerPlayActivity", "Cannot play " + video.path, e);
        }
    }

    /**
     * Rewind, forward, the aspect mode in turn through the five VIDEO_LAYOUT_ modes, and the
     * volume and brightness bars at their current levels.
     */
    private void setControls() {
        findViewById(R.id.btn_rewind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surfaceView.backward();
            }
        });
        findViewById(R.id.btn_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surfaceView.forward();
            }
        });
        findViewById(R.id.btn_aspect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 to 4 and wraps: from 4 the next press gives (4 + 1) % 5 = 0.
                videoLayout = (videoLayout + 1) % 5;
                surfaceView.setAspectRatio(videoLayout);
            }
        });

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar's range matches the music stream's steps, so its progress is a stream
        // volume value.
        HDPlayer_Extra_activiry.seekbar_vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        HDPlayer_Extra_activiry.seekbar_vol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        HDPlayer_Extra_activiry.seekBar.setMax(255);
        HDPlayer_Extra_activiry.seekBar.setProgress(surfaceView.getCurrentBrightness());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        // Clears the shared static only while it still points to this player, so a newer play
        // screen's player stays published.
        if (HDPlayer_Extra_activiry.mediaPlayer == player) {
            HDPlayer_Extra_activiry.mediaPlayer = null;
        }
    }
}
