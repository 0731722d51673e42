/*
 * The README's start, no test: it launches the manifest's launcher activity under Robolectric, the
 * app's host here, with the media-store stand-in serving the folder given as -Dvideos=FOLDER,
 * grants reading storage when the app asks, as a user would, waits for the load and prints each
 * folder row as the main screen shows it.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lorvavan.hvidplayer.latetheme.HDPlayer_MainActivity;
import lorvavan.hvidplayer.latetheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Host.serve(new File(System.getProperty("videos", ".")).getAbsoluteFile());
        HDPlayer_MainActivity main = Robolectric.buildActivity(HDPlayer_MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        Host.waitFor(() -> folders.getAdapter() != null && folders.getChildCount() == folders.getAdapter().getItemCount());
        System.out.println("Main screen: " + folders.getChildCount() + " folder(s)");
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.no_video)).getText());
        }
    }
}
