/*
 * Robolectric tests that call the app's helpers directly: preference getters and setters, folder
 * grouping, the parcel and equality rules of the model classes, byte and duration formatting, URL
 * checks and media-store row removal, the connection check, and search filtering with selection.
 * Most tests build their own small inputs. The formatting and removal tests use the fixture's
 * files under a temporary folder, and the formatting test also opens the Movies list screen so
 * that its static adapter exists. The preference tests rely on each test starting with empty
 * preferences.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /**
     * A fresh temporary directory for each test, removed afterwards, where the fixture writes its
     * video files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application context from Robolectric, passed to every helper as its context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceGettersGiveTheirOwnDefaults() {
        // These keys were never saved, so each getter returns its own default, and the defaults
        // differ by setting: 5 for size, 30 for extension, 40 for resolution and 50 for location.
        assertEquals(5, HDPlayer_preferences.getSize(context, "k"));
        assertEquals(0, HDPlayer_preferences.getDuration(context, "k"));
        assertEquals(1, HDPlayer_preferences.getView(context, "k"));
        assertEquals(1, HDPlayer_preferences.getLength(context, "k"));
        assertEquals(30, HDPlayer_preferences.getFileExtention(context, "k"));
        assertEquals(40, HDPlayer_preferences.getResolution(context, "k"));
        assertEquals(50, HDPlayer_preferences.getLocation(context, "k"));
        assertEquals(0, HDPlayer_preferences.getInt(context, "k"));
        assertEquals(0, HDPlayer_preferences.getSelectedIndex(context, "k"));
        assertEquals(0, HDPlayer_preferences.getThumbnail(context, "k"));
        // getSettings gives "0" for an unsaved key, and that is what the play screen compares
        // titles against when nothing was played in a folder.
        assertEquals("0", HDPlayer_preferences.getSettings(context, "k"));
        assertEquals("0", HDPlayer_preferences.get_dialog_path(context, "k"));
        assertEquals("0", HDPlayer_preferences.get_extention(context, "k"));
        assertEquals("", HDPlayer_preferences.getFromUserDefaults(context, "k"));
        assertEquals("", HDPlayer_preferences.getInter_add(context, "k"));
        assertEquals("", HDPlayer_preferences.getFB_InterAdd(context, "k"));
        // The multi-select default is the text "0:1:5", not an empty string.
        assertEquals("0:1:5", HDPlayer_preferences.getMultiSelectedIndex(context, "k"));
        assertFalse(HDPlayer_preferences.getPurchased(context, "k"));
        assertEquals("", HDPlayer_preferences.getPaths(context));
        assertEquals("", HDPlayer_preferences.getVideoData(context));
        assertEquals("", HDPlayer_preferences.getAlbumData(context));
        assertEquals("", HDPlayer_preferences.getExtention(context));
        assertEquals("", HDPlayer_preferences.getBitmap(context));
    }

    @Test
    public void savedPreferencesReadBack() {
        // Each setter is read back through its matching getter under a distinct key, so no setting
        // here can overwrite another.
        HDPlayer_preferences.saveView(context, "view", 7);
        HDPlayer_preferences.saveDuration(context, "duration", 8);
        HDPlayer_preferences.saveInt(context, "int", 9);
        HDPlayer_preferences.saveSelectedIndex(context, "index", 3);
        HDPlayer_preferences.saveThumbnail(context, "thumb", 1);
        HDPlayer_preferences.saveLength(context, "length", 2);
        HDPlayer_preferences.saveFileExtention(context, "ext", 2);
        HDPlayer_preferences.saveResolution(context, "res", 4);
        HDPlayer_preferences.saveLocation(context, "loc", 4);
        HDPlayer_preferences.saveSize(context, "size", 6);
        assertEquals(7, HDPlayer_preferences.getView(context, "view"));
        assertEquals(8, HDPlayer_preferences.getDuration(context, "duration"));
        assertEquals(9, HDPlayer_preferences.getInt(context, "int"));
        assertEquals(3, HDPlayer_preferences.getSelectedIndex(context, "index"));
        assertEquals(1, HDPlayer_preferences.getThumbnail(context, "thumb"));
        assertEquals(2, HDPlayer_preferences.getLength(context, "length"));
        assertEquals(2, HDPlayer_preferences.getFileExtention(context, "ext"));
        assertEquals(4, HDPlayer_preferences.getResolution(context, "res"));
        assertEquals(4, HDPlayer_preferences.getLocation(context, "loc"));
        assertEquals(6, HDPlayer_preferences.getSize(context, "size"));

        HDPlayer_preferences.saveSettings(context, "settings", "s");
        HDPlayer_preferences.save_dialog_path(context, "dialog", "/d");
        HDPlayer_preferences.save_extention(context, "extention", ".mp4");
        HDPlayer_preferences.saveToUserDefaults(context, "user", "u");
        HDPlayer_preferences.saveInter_add(context, "inter", "i");
        HDPlayer_preferences.saveFB_InterAdd(context, "fb", "f");
        HDPlayer_preferences.saveMultiSelectedIndex(context, "multi", "1:2");
        HDPlayer_preferences.savePurchased(context, "bought", true);
        assertEquals("s", HDPlayer_preferences.getSettings(context, "settings"));
        assertEquals("/d", HDPlayer_preferences.get_dialog_path(context, "dialog"));
        assertEquals(".mp4", HDPlayer_preferences.get_extention(context, "extention"));
        assertEquals("u", HDPlayer_preferences.getFromUserDefaults(context, "user"));
        assertEquals("i", HDPlayer_preferences.getInter_add(context, "inter"));
        assertEquals("f", HDPlayer_preferences.getFB_InterAdd(context, "fb"));
        assertEquals("1:2", HDPlayer_preferences.getMultiSelectedIndex(context, "multi"));
        assertTrue(HDPlayer_preferences.getPurchased(context, "bought"));

        // These five take no key, yet all five values read back intact, so each stores under a
        // fixed key of its own.
        HDPlayer_preferences.setPaths(context, "p");
        HDPlayer_preferences.setVideoData(context, "v");
        HDPlayer_preferences.setAlbumData(context, "a");
        HDPlayer_preferences.setExtention(context, "e");
        HDPlayer_preferences.setBitmap(context, "b");
        assertEquals("p", HDPlayer_preferences.getPaths(context));
        assertEquals("v", HDPlayer_preferences.getVideoData(context));
        assertEquals("a", HDPlayer_preferences.getAlbumData(context));
        assertEquals("e", HDPlayer_preferences.getExtention(context));
        assertEquals("b", HDPlayer_preferences.getBitmap(context));
    }

    /**
     * Only the path is set; the equality checks below depend on that field alone.
     */
    private static HDPlayer_Video_Data video(String path) {
        HDPlayer_Video_Data video = new HDPlayer_Video_Data();
        video.path = path;
        return video;
    }

    @Test
    public void folderMapsGroupByTheFolderPartAndPickVsmp() {
        // /c.mp4 and c.mp4 both have no folder part, so both land under the empty key.
        ArrayList<HDPlayer_Video_Data> videos = new ArrayList<>(List.of(video("/a/b/c.mp4"), video("/c.mp4"),
                video("c.mp4"), video("/a/b/d.mp4")));
        HashMap<String, List<HDPlayer_Video_Data>> first = new HashMap<>();
        HashMap<String, List<HDPlayer_Video_Data>> second = new HashMap<>();
        // Pre-filled so the test shows generateFolderHashMap2 appending to an existing folder list
        // instead of replacing it.
        second.put("/a/b", new ArrayList<>(List.of(video("/a/b/old.mp4"))));
        HDPlayerFolderListGenerator.generateFolderHashMap(videos, first);
        HDPlayerFolderListGenerator.generateFolderHashMap2(videos, second);

        assertEquals(List.of(videos.get(0), videos.get(3)), first.get("/a/b"));
        assertEquals(List.of(videos.get(1), videos.get(2)), first.get(""));
        assertEquals(2, first.size());
        // The old entry matches because video equality compares paths, so a new object with the
        // same path is equal.
        assertEquals(List.of(video("/a/b/old.mp4"), videos.get(0), videos.get(3)), second.get("/a/b"));
        assertEquals(List.of(videos.get(1), videos.get(2)), second.get(""));

        // Gives null while no folder is a VSMP one; after /x/VSMP and /x/VSMP2 are added, only the
        // /x/VSMP list is returned.
        assertNull(HDPlayerFolderListGenerator.getSavedVideoListFromFolderHashMap(first));
        first.put("/x/VSMP", List.of(videos.get(1)));
        first.put("/x/VSMP2", List.of(videos.get(2)));
        assertEquals(List.of(videos.get(1)), HDPlayerFolderListGenerator.getSavedVideoListFromFolderHashMap(first));
    }

    private static HDPlayer_AlbumListModel throughParcel(HDPlayer_AlbumListModel model) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins at the first written value; without it, reading
        // would start after the written data.
        parcel.setDataPosition(0);
        HDPlayer_AlbumListModel copy = HDPlayer_AlbumListModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void albumModelCrossesAParcelAndRecordsCompareByKey() {
        // An empty parcel serves only to get an instance; the setters then give it its values.
        HDPlayer_AlbumListModel model = HDPlayer_AlbumListModel.CREATOR.createFromParcel(Parcel.obtain());
        model.setFoldername("Movies");
        model.setFolderpath("/s/Movies");
        model.setInnerfilePath(new ArrayList<>(List.of("/s/Movies/a.mp4", "/s/Movies/b.mp4")));
        HDPlayer_AlbumListModel copy = throughParcel(model);
        assertEquals("Movies", copy.getFoldername());
        assertEquals("/s/Movies", copy.getFolderpath());
        assertEquals(model.getInnerfilePath(), copy.getInnerfilePath());
        model.setInnerfilePath(null);
        // A null file list crosses the parcel as null, not as an empty list.
        assertNull(throughParcel(model).getInnerfilePath());

        HDPlayer_Video_Data a = video("/s/a.mp4");
        a.title = "one";
        HDPlayer_Video_Data b = video("/s/a.mp4");
        b.title = "two";
        // Equal though the titles differ, since only the path is compared; a String with the same
        // text is not equal.
        assertEquals(a, b);
        assertNotEquals(a, video("/s/b.mp4"));
        assertNotEquals(a, "/s/a.mp4");

        HDPlayer_Video_Folder_Data f1 = new HDPlayer_Video_Folder_Data();
        f1.setTitle("Movies");
        f1.setPath("/a");
        HDPlayer_Video_Folder_Data f2 = new HDPlayer_Video_Folder_Data();
        f2.setTitle("Movies");
        f2.setPath("/b");
        // Folder records compare by title only: records with different paths are equal, a
        // different title is not, and null is not equal.
        assertEquals(f1, f2);
        f2.setTitle("Camera");
        assertNotEquals(f1, f2);
        assertNotEquals(f1, null);
    }

    @Test
    public void sizesAndDurationsAreFormatted() throws Exception {
        Fixture.videos(tmp);
        // Opening the Movies list fills HDPlayer_VideoListActivity.imagesListAdapter, which the
        // next line reads.
        Fixture.openMovies();
        HDPlayer_FilesGridAdapter files = HDPlayer_VideoListActivity.imagesListAdapter;
        HDPlayer_AlbumAdapter albums = new HDPlayer_AlbumAdapter(Robolectric.buildActivity(HDPlayer_MainActivity.class).get());
        for (long bytes : new long[]{1536, 1024, 3L << 20, 5L << 30, 2L << 40}) {
            // Both adapters must format every sample size the same way.
            assertEquals(albums.humanReadableByteCount(bytes), files.humanReadableByteCount(bytes));
        }
        assertEquals("1.5 KB", files.humanReadableByteCount(1536));
        // 1024 bytes stays in B, so the unit steps up only above 1024; 1536 / 1024 = 1.5 gives
        // "1.5 KB".
        assertEquals("1024.0 B", files.humanReadableByteCount(1024));
        assertEquals("3.0 MB", files.humanReadableByteCount(3L << 20));
        assertEquals("5.0 GB", files.humanReadableByteCount(5L << 30));
        assertEquals("2.0 TB", files.humanReadableByteCount(2L << 40));

        // 3725000 ms is 3725 s = 1 h 2 min 5 s; under an hour the hour part is left out, and
        // 125999 ms rounds down to 125 s, giving "02:05".
        assertEquals("1:02:05", HDPlayer_FilesGridAdapter.getDuration(3725000));
        assertEquals("02:05", HDPlayer_FilesGridAdapter.getDuration(125999));
        assertEquals("1:02:05", HDPlayer_Search_Adapter.getDuration(3725000));
        assertEquals("02:05", HDPlayer_Search_Adapter.getDuration(125000));
        // DigitPad gives a single digit a leading zero.
        assertEquals("05", files.DigitPad(5));
        assertEquals("42", files.DigitPad(42));
    }

    @Test
    public void urlCheckAndMediaStoreRowRemoval() throws Exception {
        // An https address passes; empty text and plain words fail.
        assertFalse(HDPlayer_VideoListActivity.isValidURL(""));
        assertTrue(HDPlayer_VideoListActivity.isValidURL("https://example.org/v.mp4"));
        assertFalse(HDPlayer_VideoListActivity.isValidURL("just text"));

        File root = Fixture.videos(tmp);
        File alpha = new File(root, "Movies/alpha.mp4");
        File gamma = new File(root, "VSMP/gamma.mp4");
        // deletedata removes both the file and its media-store row.
        assertTrue(HDPlayer_VideoListActivity.deletedata(context, alpha));
        assertFalse(alpha.exists());
        // gamma's file is removed first, so delete is shown clearing the row of a file that is
        // already gone.
        assertTrue(gamma.delete());
        assertTrue(HDPlayer_VideoListActivity.delete(context, gamma));
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(new File(cursor.getString(0)).getName());
            }
        }
        // Only the two untouched videos remain, in query order; notes.txt never had a video row.
        assertEquals(List.of("zeta.mp4", "beta.mkv"), rows);
    }

    @Test
    public void connectionFollowsTheActiveNetwork() {
        HDPlayer_ConnectionDetector detector = new HDPlayer_ConnectionDetector(context);
        // Robolectric starts with a connected active network.
        assertTrue(detector.isConnectingToInternet());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A disconnected network and no active network at all both read as not connected.
        assertFalse(detector.isConnectingToInternet());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(detector.isConnectingToInternet());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndTogglesSelection() throws Exception {
        ArrayList<HDPlayer_Video_Data> videos = new ArrayList<>();
        for (String title : new String[]{"Holiday.mp4", "birthday.MKV", "clip.mp4"}) {
            HDPlayer_Video_Data video = video("/s/" + title);
            video.title = title;
            videos.add(video);
        }
        HDPlayer_Search_Adapter adapter = new HDPlayer_Search_Adapter(context, videos);
        // Filtering runs asynchronously, so the test waits for the count; "DAY" matches Holiday
        // and birthday despite the case.
        adapter.getFilter().filter("DAY");
        standin.Host.waitFor(() -> adapter.getCount() == 2);
        assertEquals(List.of(videos.get(0), videos.get(1)), adapter.getAll());
        // An empty filter restores all three videos in their original order.
        adapter.getFilter().filter("");
        standin.Host.waitFor(() -> adapter.getCount() == 3);
        assertEquals(videos, adapter.getAll());

        // Toggling index 2 twice cancels out, leaving only index 0 selected.
        adapter.toggleSelection(2);
        adapter.toggleSelection(0);
        adapter.toggleSelection(2);
        assertEquals(1, adapter.getSelectedCount());
        assertTrue(adapter.getSelectedIds().get(0));
        adapter.removeSelection();
        assertEquals(0, adapter.getSelectedCount());
        // Runs any work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
