/*
 * Checks how the video loader turns media store rows into an HDPlayer_VideoListInfo: the folder
 * map, the saved list and the new-video count on the listing screen, re-sorting on request,
 * silence after unregistering, and empty results without media. Each manager call builds an
 * HDPlayerListManagerImpl, registers a listener that appends to delivered, and pumps the main
 * looper through Host.waitFor until one more result arrives. Deliveries are therefore counted in
 * order, and index n of delivered is the n-th result.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class VideoLoadingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every result handed to a registered listener, in arrival order. JUnit makes a new test
     * instance per test, so the list starts empty each time.
     */
    private final List<HDPlayer_VideoListInfo> delivered = new ArrayList<>();

    /**
     * Waits for exactly one new delivery. Host.waitFor gives up silently after ten seconds, so a
     * missing delivery shows up as a failed assertion later.
     */
    private HDPlayerListManagerImpl manager(int sortBy) throws InterruptedException {
        int before = delivered.size();
        HDPlayerListManagerImpl manager = new HDPlayerListManagerImpl(RuntimeEnvironment.getApplication(), sortBy);
        manager.registerListener(delivered::add);
        Host.waitFor(() -> delivered.size() == before + 1);
        return manager;
    }

    /**
     * Titles of the videos in the given delivery, in the order the loader sorted them.
     */
    private List<String> titles(int delivery) {
        List<String> titles = new ArrayList<>();
        for (HDPlayer_Video_Data video : delivered.get(delivery).getVideosList()) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void listingScreenGetsTheFoldersTheSavedListAndTheNewCount() throws Exception {
        File root = Fixture.videos(tmp);
        HDPlayer_VideoListingActivity listing = Robolectric.buildActivity(HDPlayer_VideoListingActivity.class).setup().get();
        // The activity loads in the background; once mVideoListInfo is set, the folder names and
        // the toast are in place.
        Host.waitFor(() -> listing.mVideoListInfo != null);

        assertEquals(3, listing.hdplayermFolderNames.size());
        assertTrue(listing.hdplayermFolderNames.contains(new File(root, "Movies").getPath()));
        assertTrue(listing.hdplayermFolderNames.contains(new File(root, "VSMP").getPath()));
        List<HDPlayer_Video_Data> saved = listing.mVideoListInfo.getSavedVideoList();
        assertEquals("gamma.mp4", saved.get(0).title);
        assertEquals(1, saved.size());
        // beta.mkv is 30 days old, so three of the four videos are new.
        assertEquals(" >>>=== 3 >> 3", ShadowToast.getTextOfLatestToast());
        HDPlayer_Video_Data alpha = listing.mVideoListInfo.getFolderListHashMap().get(new File(root, "Movies").getPath()).get(0);
        assertEquals("Movies", alpha.bucket_name);
        // Size is kept as the byte count in text, 3072 for alpha, which the list screen shows as
        // 3.0 KB.
        assertEquals("3072", alpha.size);
        assertEquals("video/mp4", alpha.mime_type);
        assertEquals(new File(root, "Movies").getPath(), alpha.folderpath);
    }

    @Test
    public void newSortingHandsOnTheListInThatOrder() throws Exception {
        Fixture.videos(tmp);
        HDPlayerListManagerImpl manager = manager(HDPlayer_VideoListingActivity.NAME_DESC);
        // NAME_DESC orders titles from z to a.
        assertEquals(List.of("zeta.mp4", "gamma.mp4", "beta.mkv", "alpha.mp4"), titles(0));

        // Re-sorting reaches the same listener as a second delivery. With SIZE_ASC, alpha, the
        // 3072-byte file, comes last.
        manager.getVideosWithNewSorting(HDPlayer_VideoListingActivity.SIZE_ASC);
        Host.waitFor(() -> delivered.size() == 2);
        assertEquals(List.of("zeta.mp4", "beta.mkv", "gamma.mp4", "alpha.mp4"), titles(1));

        manager.getVideosWithNewSorting(HDPlayer_VideoListingActivity.DATE_ASC);
        Host.waitFor(() -> delivered.size() == 3);
        // DATE_ASC puts the oldest first, so beta, thirty days old, leads.
        assertEquals("beta.mkv", titles(2).get(0));
    }

    @Test
    public void nothingArrivesAfterUnregistering() throws Exception {
        Fixture.videos(tmp);
        HDPlayerListManagerImpl manager = manager(HDPlayer_VideoListingActivity.NAME_ASC);
        // A new sort still runs after unregistering, but its result must not reach the listener.
        // The sleep and the idle give it time to arrive if it would.
        manager.unRegisterListener();
        manager.getVideosWithNewSorting(HDPlayer_VideoListingActivity.NAME_ASC);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
    }

    @Test
    public void noMediaGivesEmptyLists() throws Exception {
        // No media provider at all: the query gives no cursor.
        manager(HDPlayer_VideoListingActivity.NAME_ASC);
        // Serving an empty folder gives a cursor with no rows, the second case.
        Host.serve(tmp.newFolder("empty"));
        manager(HDPlayer_VideoListingActivity.NAME_ASC);

        // Both cases give empty lists and a null saved list rather than an empty one.
        assertEquals(2, delivered.size());
        for (HDPlayer_VideoListInfo info : delivered) {
            assertTrue(info.getVideosList().isEmpty());
            assertTrue(info.getFolderListHashMap().isEmpty());
            assertTrue(info.getNewVideoList().isEmpty());
            assertNull(info.getSavedVideoList());
        }
    }
}
