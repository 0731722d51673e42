package lorvavan.hvidplayer.latetheme;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; each draws its own bar under the NoActionBar theme.
 */
public class HDPlayer_BaseActivity extends AppCompatActivity {
}
