/*
 * Drives the video list screen for the Movies folder under Robolectric and checks what a user sees
 * and triggers: row fields chosen by the saved display preferences, the grid and list toggle,
 * multi-selection with its bottom bar, deletion through a confirmation dialog, sharing, and
 * opening the player. Each test opens a fresh screen with Fixture.openMovies over the files that
 * setUp builds with Fixture.videos in a temporary folder. It then acts through clicks on views
 * found by id. Some checks read static state the activity updates, HDPlayer_MAX_Constant.groups
 * and the adapter's selection count, rather than views alone.
 */
package lorvavan.hvidplayer.latetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards, and setUp builds the
     * video files inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private File alpha;
    private File beta;

    @Before
    public void setUp() throws Exception {
        // alpha and beta are the two videos of the Movies folder and appear as rows 0 and 1 of the
        // list in the tests below.
        File root = Fixture.videos(tmp);
        alpha = new File(root, "Movies/alpha.mp4");
        beta = new File(root, "Movies/beta.mkv");
    }

    /**
     * Reads the text of the TextView with the given id inside a row or a window. A
     * ClassCastException means the id names some other kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up from the decor view, so title and location views anywhere in the activity's
     * window are found.
     */
    private static String text(HDPlayer_VideoListActivity list, int id) {
        return text(list.getWindow().getDecorView(), id);
    }

    private static RecyclerView rows(HDPlayer_VideoListActivity list) {
        return list.findViewById(R.id.Image_recyclerview2);
    }

    @Test
    public void rowsFollowTheDisplayPreferencesAndNoAdShows() throws Exception {
        // With the default preferences, the title is the folder name. The row shows the name
        // without extension and the size in KB (3072 bytes / 1024 = 3.0 KB). The thumbnail view
        // holds Glide's request tag, and the location bar is hidden. The ad container stays empty
        // because the banner ad's load ends in onError.
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        View row = rows(list).getChildAt(0);
        assertEquals("Movies", text(list, R.id.tv_tital));
        assertEquals(View.GONE, list.findViewById(R.id.search_icon).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.search_box).getVisibility());
        assertEquals("alpha", text(row, R.id.video_name));
        assertEquals("3.0 KB", text(row, R.id.size));
        assertEquals("alpha.mp4", text(row, R.id.location));
        assertNotNull("Glide's thumbnail request", row.findViewById(R.id.video_img).getTag());
        assertEquals(View.GONE, list.findViewById(R.id.location).getVisibility());
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // Saving new values and reopening the screen shows the activity reads these preferences
        // when it is created. The name now keeps its extension, size is hidden, no thumbnail is
        // requested, and the location bar shows alpha's parent folder path.
        HDPlayer_preferences.saveFileExtention(context, "file_extention", 2);
        HDPlayer_preferences.saveSize(context, "size", 6);
        HDPlayer_preferences.saveLocation(context, "location", 4);
        HDPlayer_preferences.saveThumbnail(context, "thumbnail", 1);
        list = Fixture.openMovies();
        row = rows(list).getChildAt(0);
        assertEquals("alpha.mp4", text(row, R.id.video_name));
        assertEquals(View.GONE, row.findViewById(R.id.size).getVisibility());
        assertNull(row.findViewById(R.id.video_img).getTag());
        assertEquals(View.VISIBLE, list.findViewById(R.id.location).getVisibility());
        assertEquals(alpha.getParent(), text(list, R.id.location));
    }

    @Test
    public void gridToggleSwitchesLayoutAndIcon() throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        ImageView toggle = list.findViewById(R.id.change_grid);

        // The first click switches to a two-column grid with the grid icon; the second returns to
        // a plain LinearLayoutManager with the list icon.
        toggle.performClick();
        assertEquals(2, ((GridLayoutManager) rows(list).getLayoutManager()).getSpanCount());
        // Robolectric's drawable shadow reports which resource the icon was created from.
        assertEquals(R.drawable.grid, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        assertEquals(LinearLayoutManager.class, rows(list).getLayoutManager().getClass());
        assertEquals(R.drawable.list, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectionDrivesTheBottomBarAndBackClearsIt() throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        View bar = list.findViewById(R.id.toolbar_bottom);
        View allSelect = list.findViewById(R.id.menu_allselect);

        // A long click starts selection mode: the bottom bar appears, the last-played bar hides,
        // and the title becomes the count. Plain clicks then toggle rows in and out of the
        // selection instead of opening the player.
        rows(list).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lin_last_play).getVisibility());
        assertEquals("1 selected", text(list, R.id.tv_tital));
        rows(list).getChildAt(1).performClick();
        assertEquals("2 selected", text(list, R.id.tv_tital));
        rows(list).getChildAt(1).performClick();
        assertEquals("1 selected", text(list, R.id.tv_tital));

        // With one of two rows selected, all-select selects both. Pressed again with all selected,
        // it clears the selection and leaves selection mode, restoring the folder title.
        allSelect.performClick();
        assertEquals("2 selected", text(list, R.id.tv_tital));
        allSelect.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Movies", text(list, R.id.tv_tital));

        // Back during selection empties the static adapter's selection, and here it also finishes
        // the activity.
        rows(list).getChildAt(0).performLongClick();
        list.onBackPressed();
        assertEquals(0, HDPlayer_VideoListActivity.imagesListAdapter.getSelectedCount());
        assertTrue(list.isFinishing());
    }

    /**
     * Presses delete on the bottom bar, checks the message, and returns the dialog Robolectric
     * recorded as the latest one.
     */
    private AlertDialog askToDelete(HDPlayer_VideoListActivity list) {
        list.findViewById(R.id.menu_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        return dialog;
    }

    @Test
    public void deleteAsksThenRemovesFileRowAndGroupEntry() throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        rows(list).getChildAt(0).performLongClick();

        // Cancelling keeps the file and both rows. Idling the main looper runs anything the click
        // posted before the checks.
        askToDelete(list).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(list.getMainLooper()).idle();
        assertTrue(alpha.exists());
        assertEquals(2, rows(list).getAdapter().getItemCount());

        // Confirming deletes alpha from disk and drops its row. It also removes alpha from group
        // 1's path list, so only beta remains, and leaves selection mode.
        askToDelete(list).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(list.getMainLooper()).idle();
        assertFalse(alpha.exists());
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals(List.of(beta.getPath()), List.of(HDPlayer_MAX_Constant.groups.get(1).getPathlist().get(0).path));
        assertEquals(View.GONE, list.findViewById(R.id.toolbar_bottom).getVisibility());
        // The media store query lists the files still on disk, so the four fixture videos minus
        // alpha leave 3 rows.
        try (android.database.Cursor rowsLeft = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
            assertEquals(3, rowsLeft.getCount());
        }
        // Switching layout lays the list out again, and the deleted video does not come back.
        list.findViewById(R.id.change_grid).performClick();
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheSelectedFiles() throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        rows(list).getChildAt(0).performLongClick();
        rows(list).getChildAt(1).performClick();
        // Share puts both selected files, as file URIs in row order (alpha, beta), into one
        // ACTION_SEND_MULTIPLE intent wrapped in a chooser, then leaves selection mode.
        list.findViewById(R.id.menu_share).performClick();

        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(List.of(Uri.fromFile(alpha), Uri.fromFile(beta)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(View.GONE, list.findViewById(R.id.toolbar_bottom).getVisibility());
    }

    @Test
    public void tapAndLastPlayRowOpenThePlayer() throws Exception {
        HDPlayer_VideoListActivity list = Fixture.openMovies();
        // Outside selection mode, a click opens the player with the row's position, the group
        // index as a string, type "folder", and group 1's path list as the serialized Data extra.
        rows(list).getChildAt(1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(HDPlayerPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("1", play.getStringExtra("group"));
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(HDPlayer_MAX_Constant.groups.get(1).getPathlist(), play.getSerializableExtra("Data"));

        // The last-played bar opens the same player with type "lastplay" and the same group.
        list.findViewById(R.id.lin_last_play).performClick();
        play = shadowOf(list).getNextStartedActivity();
        assertEquals(HDPlayerPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals("1", play.getStringExtra("group"));
    }
}
