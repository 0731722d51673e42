/*
 * Tests the two sort routines of HDPlayer_VideoListActivity, each of which follows the index saved
 * under "selected_index". shorArraylist reorders the video list it is given, and shortFolderList
 * reorders the shared HDPlayer_MAX_Constant.groups list. Hand-built records with distinct values
 * let each video order be compared as a single string of ids, and each folder order as a list.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    private static HDPlayer_Video_Data video(String id, String title, int duration, String size, long date,
                                            int width, int height, String mime, String path) {
        HDPlayer_Video_Data video = new HDPlayer_Video_Data();
        video.video_id = id;
        video.title = title;
        video.duration = duration;
        video.size = size;
        video.date1 = date;
        video.width = width;
        video.height = height;
        video.mime_type = mime;
        video.path = path;
        return video;
    }

    private static HDPlayer_AlbumDetail folder(String name, String size, String path) {
        HDPlayer_AlbumDetail folder = new HDPlayer_AlbumDetail();
        folder.foldername = name;
        folder.size = size;
        folder.folderPath = path;
        return folder;
    }

    @Test
    public void eachSortChoiceOrdersVideosAndFolders() throws Exception {
        Fixture.videos(tmp);
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        List<HDPlayer_Video_Data> videos = List.of(
                video("a", "delta", 300, "10", 4, 20, 20, "video/mp4", "/v/1"),
                video("b", "Alpha", 100, "9", 3, 30, 10, "video/x-matroska", "/v/3"),
                video("c", "charlie", 400, "100", 2, 10, 10, "video/3gpp", "/v/4"),
                video("d", "Bravo", 200, "1000", 1, 25, 20, "video/avi", "/v/2"));
        // title, duration, size (numeric), date, resolution (pixels), type, location
        String[] expected = {"bdca", "bdac", "bacd", "dcba", "cbad", "cdab", "adbc"};
        // Each index from 0 to 6 sorts a fresh copy of a, b, c, d, so no run starts from an
        // earlier result. Size compares as numbers: 9, 10, 100, 1000 gives bacd, whereas text
        // order would put "9" last. Resolution is width times height: 100, 300, 400, 500 gives
        // cbad.
        for (int index = 0; index <= 6; index++) {
            HDPlayer_preferences.saveSelectedIndex(context, "selected_index", index);
            ArrayList<HDPlayer_Video_Data> sorted = new ArrayList<>(videos);
            list.shorArraylist(sorted);
            StringBuilder ids = new StringBuilder();
            for (HDPlayer_Video_Data video : sorted) {
                ids.append(video.video_id);
            }
            assertEquals("selected_index " + index, expected[index], ids.toString());
        }

        HDPlayer_AlbumDetail beta = folder("beta", "7000", "/c");
        HDPlayer_AlbumDetail alpha = folder("Alpha", "80", "/b");
        HDPlayer_AlbumDetail gamma = folder("gamma", "900", "/a");
        int[] indexes = {0, 2, 6, 3};
        List<List<HDPlayer_AlbumDetail>> orders = List.of(List.of(alpha, beta, gamma), List.of(alpha, gamma, beta),
                List.of(gamma, alpha, beta), List.of(beta, alpha, gamma));
        for (int i = 0; i < indexes.length; i++) {
            // groups is refilled as beta, alpha, gamma each time because the sort reorders that
            // shared list. Index 2 orders the sizes as numbers, 80, 900, 7000, and index 3 leaves
            // the starting order unchanged.
            HDPlayer_MAX_Constant.groups.clear();
            HDPlayer_MAX_Constant.groups.addAll(List.of(beta, alpha, gamma));
            HDPlayer_preferences.saveSelectedIndex(context, "selected_index", indexes[i]);
            list.shortFolderList();
            assertEquals("selected_index " + indexes[i], orders.get(i), HDPlayer_MAX_Constant.groups);
        }
    }
}
