/*
 * Tests the home screen, HDPlayer_MainActivity, under Robolectric against the video files that
 * Fixture.videos lays out in a fresh temporary folder before each test. Most tests open the screen
 * through Fixture.openMain and then read the folder rows, click them, or type into the search box.
 * They check the views, the saved preferences, the shared HDPlayer_MAX_Constant.groups list and
 * the intents the activity starts. The last test builds the activity directly to show that nothing
 * loads until storage reading is granted.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards, so files from one
     * test never reach the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Fixture.videos(tmp);
    }

    /**
     * Casts the view found by id to TextView, so it is only used with ids of text views inside the
     * row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFoldersWithTheirCountsTintedWithTheSavedColour() throws Exception {
        HDPlayer_MainActivity main = Fixture.openMain();
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);

        // The rows come in the order Internal Memory, Movies, VSMP, and each count label is the
        // number followed by " Video", as in "2 Video".
        assertEquals(3, folders.getChildCount());
        assertEquals("Internal Memory", text(folders.getChildAt(0), R.id.folder_name));
        assertEquals("1 Video", text(folders.getChildAt(0), R.id.no_video));
        assertEquals("Movies", text(folders.getChildAt(1), R.id.folder_name));
        assertEquals("2 Video", text(folders.getChildAt(1), R.id.no_video));
        assertEquals("VSMP", text(folders.getChildAt(2), R.id.folder_name));
        // The colour is read back from the private "pref" store, so the tint check below follows
        // whatever value is saved there.
        String color = main.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("color", null);
        assertEquals("#3F51B5", color);
        ImageView icon = folders.getChildAt(1).findViewById(R.id.folder_img);
        assertEquals(Color.parseColor(color), ImageViewCompat.getImageTintList(icon).getDefaultColor());
        // Index 1 of the static groups list matches row 1 here; its size is a byte total written
        // as a decimal string, 3072 + 100 = 3172.
        HDPlayer_AlbumDetail movies = HDPlayer_MAX_Constant.groups.get(1);
        assertEquals(String.valueOf(3072 + 100), movies.getSize());
        assertTrue(movies.getFolderPath().endsWith("/Movies"));
    }

    @Test
    public void tappingAFolderOpensItsVideoList() throws Exception {
        HDPlayer_MainActivity main = Fixture.openMain();
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        folders.getChildAt(1).performClick();

        // Robolectric records the intent rather than launching the target, so the test inspects
        // what the click sent.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(HDPlayer_VideoListActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(HDPlayer_MAX_Constant.groups.get(1).getPathlist(), sent.getSerializableExtra("FilesList"));
        assertEquals("1", sent.getStringExtra("group_pos"));
        assertEquals(HDPlayer_MAX_Constant.groups.get(1).getBucket_id(), sent.getStringExtra("bucket_id"));
    }

    @Test
    public void longPressSelectsAndShowsTheCountUntilDeselected() throws Exception {
        HDPlayer_MainActivity main = Fixture.openMain();
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        View bar = main.findViewById(R.id.toolbar_bottom);

        // Row 2 (VSMP) is long-pressed twice: the first press selects it and shows the bottom bar
        // with the count, and the second clears the only selection, which hides the bar again.
        folders.getChildAt(2).performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1 selected", ((TextView) main.findViewById(R.id.tv_selected)).getText().toString());

        folders.getChildAt(2).performLongClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void searchLeavesTheMatchingTitlesAndOpensThePickedVideo() throws Exception {
        HDPlayer_MainActivity main = Fixture.openMain();
        AutoCompleteTextView search = main.findViewById(R.id.search_box);
        HDPlayer_Search_Adapter adapter = (HDPlayer_Search_Adapter) search.getAdapter();
        // With no query yet, the adapter holds all four videos from the fixture.
        assertEquals(4, adapter.getCount());

        search.requestFocus();
        search.setText("TA.");
        // Filtering runs off the main thread, so the test polls until the count drops to 2 instead
        // of asserting straight after setText; the upper-case "TA." still keeps the lower-case
        // titles beta.mkv and zeta.mp4.
        Host.waitFor(() -> adapter.getCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((HDPlayer_Video_Data) adapter.getItem(i)).title);
        }
        assertEquals(List.of("beta.mkv", "zeta.mp4"), titles);

        search.showDropDown();
        // By the order checked above, index 1 is zeta.mp4, so the started intent must carry a
        // one-element list equal to it under "Data".
        Object picked = adapter.getItem(1);
        shadowOf(main.getMainLooper()).idle();
        search.setListSelection(1);
        search.performCompletion();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(HDPlayerPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(List.of(picked), play.getSerializableExtra("Data"));
    }

    @Test
    public void loadsNothingUntilReadingStorageIsGranted() throws Exception {
        HDPlayer_MainActivity main = Robolectric.buildActivity(HDPlayer_MainActivity.class).setup().get();
        RecyclerView folders = main.findViewById(R.id.album_recyclerview);
        // The sleep gives any background loading time to post its result before the looper is
        // idled, so a null adapter afterwards means nothing was loaded rather than not loaded yet.
        Thread.sleep(300);
        shadowOf(main.getMainLooper()).idle();
        assertNull(folders.getAdapter());

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        // Granting in the shadow application makes later permission checks pass; the manual
        // onRequestPermissionsResult call then plays the system's reply to the single request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Fixture.waitForRows(folders);
        assertEquals(3, folders.getChildCount());
    }
}
