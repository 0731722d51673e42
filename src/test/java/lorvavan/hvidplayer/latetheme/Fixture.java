package lorvavan.hvidplayer.latetheme;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Host;

/** The tests' phone: video files that the media-store stand-in serves, and the screens opened on them. */
final class Fixture {

    static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Folders as the main screen sorts them: "0" (zeta.mp4, 10 B), Movies (alpha.mp4, 3072 B;
     * beta.mkv, 100 B, 30 days old) and VSMP (gamma.mp4, 1536 B). notes.txt is no video.
     */
    static File videos(TemporaryFolder tmp) throws IOException {
        File root = tmp.newFolder("storage");
        file(root, "0/zeta.mp4", 10);
        file(root, "Movies/alpha.mp4", 3072);
        file(root, "Movies/beta.mkv", 100).setLastModified(System.currentTimeMillis() - 30 * DAY_MS);
        file(root, "VSMP/gamma.mp4", 1536);
        file(root, "Movies/notes.txt", 5);
        Host.serve(root);
        return root;
    }

    static File file(File root, String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    /** The launcher with reading storage allowed, once its folder rows are laid out. */
    static HDPlayer_MainActivity openMain() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HDPlayer_MainActivity main = Robolectric.buildActivity(HDPlayer_MainActivity.class).setup().get();
        waitForRows(main.findViewById(R.id.album_recyclerview));
        return main;
    }

    static void waitForRows(RecyclerView rows) throws InterruptedException {
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && rows.getChildCount() == rows.getAdapter().getItemCount());
    }

    /**
     * Taps a folder row of the main screen and opens the video list with the intent it sends,
     * passed through a Parcel as a phone delivers it, so its list is a copy.
     */
    static HDPlayer_VideoListActivity openFolder(HDPlayer_MainActivity main, int row) throws InterruptedException {
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        folders.getChildAt(row).performClick();
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        HDPlayer_VideoListActivity list = Robolectric.buildActivity(HDPlayer_VideoListActivity.class, sent).setup().get();
        waitForRows(list.findViewById(R.id.Image_recyclerview2));
        return list;
    }

    /** The Movies folder's video list, as a person reaches it. */
    static HDPlayer_VideoListActivity openMovies() throws InterruptedException {
        return openFolder(openMain(), 1);
    }
}
