/*
 * Makes sure a theme colour is saved and paints the toolbar with it. Once reading storage is
 * allowed, it starts an HDPlayerListManagerImpl load sorted by name. When the result arrives it
 * rebuilds the shared HDPlayer_MAX_Constant.groups with one album per folder, each with a summed
 * byte size and sorted by folder name, then binds the folder rows and the search box's
 * suggestions. Picking a suggestion opens HDPlayerPlayActivity on that one video, and the listener
 * is dropped in onDestroy so a late result is ignored.
 */
package lorvavan.hvidplayer.latetheme;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the phone's video folders, once reading storage is allowed, and a search over all
 * loaded videos.
 */
public class HDPlayer_MainActivity extends HDPlayer_BaseActivity implements HDPlayerManager.VideoListManagerListener {

    /**
     * Row layout that HDPlayer_AlbumAdapter reads: 0 lays rows out horizontally.
     */
    public static int flag = 0;
    /**
     * Request code matched in onRequestPermissionsResult, so only this request triggers a load.
     */
    private static final int REQUEST_READ_STORAGE = 100;
    /**
     * Theme colour saved in the "pref" file when none is there, as "#RRGGBB".
     */
    private static final String DEFAULT_COLOR = "#3F51B5";

    HDPlayerListManagerImpl mVideoListManagerImpl;
    HDPlayer_AlbumAdapter albumAdapter;
    HDPlayer_Search_Adapter search_adapter;
    private RecyclerView album_recyclerview;
    RelativeLayout Rel_Bottom;
    TextView tv_selected;
    public AutoCompleteTextView ssplayersearchBox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdplayer_activity_main);

        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        if (!pref.contains("color")) {
            // Written only when absent, so a colour saved earlier is kept; Color.parseColor below
            // throws IllegalArgumentException for a stored value it cannot parse.
            pref.edit().putString("color", DEFAULT_COLOR).commit();
        }
        findViewById(R.id.tool).setBackgroundColor(Color.parseColor(pref.getString("color", DEFAULT_COLOR)));

        album_recyclerview = findViewById(R.id.album_recyclerview);
        album_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        Rel_Bottom = findViewById(R.id.toolbar_bottom);
        tv_selected = findViewById(R.id.tv_selected);

        ssplayersearchBox = findViewById(R.id.search_box);
        ssplayersearchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A one-video list sent as Data with type folder, so the play screen takes its
                // else branch and plays index 0; the group extra is not read on that path.
                ArrayList<HDPlayer_Video_Data> picked = new ArrayList<>();
                picked.add((HDPlayer_Video_Data) parent.getItemAtPosition(position));
                ssplayersearchBox.setText("");
                Intent intent = new Intent(HDPlayer_MainActivity.this, HDPlayerPlayActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("group", "0");
                intent.putExtra("type", "folder");
                intent.putExtra("Data", picked);
                startActivity(intent);
            }
        });

        // With no grant yet, nothing loads until onRequestPermissionsResult, and a refusal leaves
        // the folder list empty.
        if (ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading index 0.
        if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    private void loadVideos() {
        mVideoListManagerImpl = new HDPlayerListManagerImpl(this, HDPlayer_VideoListingActivity.NAME_ASC);
        mVideoListManagerImpl.registerListener(this);
    }

    /**
     * One folder row per key of the folder map, by folder name.
     */
    @Override
    public void onVideoListUpdate(HDPlayer_VideoListInfo videos) {
        // Cleared first so a repeated result replaces the folders rather than adding to them.
        HDPlayer_MAX_Constant.groups.clear();
        for (Map.Entry<String, List<HDPlayer_Video_Data>> folder : videos.getFolderListHashMap().entrySet()) {
            // A copy of the folder's list, so changes to an album's list do not reach the map in
            // the result.
            ArrayList<HDPlayer_Video_Data> pathlist = new ArrayList<>(folder.getValue());
            long size = 0;
            for (HDPlayer_Video_Data video : pathlist) {
                // Sizes are byte counts stored as text; for Movies in the test files this gives
                // 3072 + 100 = 3172.
                size += Long.parseLong(video.size);
            }
            HDPlayer_AlbumDetail album = new HDPlayer_AlbumDetail();
            // Name and bucket id come from the folder's first video, which relies on every map
            // entry holding at least one video, as the folder generator builds them.
            album.setFoldername(pathlist.get(0).bucket_name);
            album.setFolderPath(folder.getKey());
            album.setBucket_id(pathlist.get(0).bucket_id);
            album.setPathlist(pathlist);
            album.setSize(String.valueOf(size));
            HDPlayer_MAX_Constant.groups.add(album);
        }
        // Case-insensitive by folder name, so the test files give the rows 0, Movies, VSMP.
        Collections.sort(HDPlayer_MAX_Constant.groups, HDPlayer_NewGetFilesService.stringFolderTitle);
        albumAdapter = new HDPlayer_AlbumAdapter(this, this, HDPlayer_MAX_Constant.groups);
        album_recyclerview.setAdapter(albumAdapter);

        // Search runs over its own copy of every loaded video.
        search_adapter = new HDPlayer_Search_Adapter(this, new ArrayList<>(videos.getVideosList()));
        ssplayersearchBox.setAdapter(search_adapter);
    }

    /**
     * Folder counts change when the video list deletes files.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (albumAdapter != null) {
            // Redraws the existing rows from groups without reloading the media store.
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoListManagerImpl != null) {
            mVideoListManagerImpl.unRegisterListener();
        }
    }

    /**
     * Shows the bottom bar with "N selected" while folders are selected, else hides it.
     */
    public void BottomMenuHandlar(Context context) {
        // Needs albumAdapter, so it may only be called after the first result has been bound.
        // Example: two selected folders show "2 selected".
        if (albumAdapter.getSelectedCount() > 0) {
            Rel_Bottom.setVisibility(View.VISIBLE);
            tv_selected.setText(albumAdapter.getSelectedCount() + " selected");
        } else {
            Rel_Bottom.setVisibility(View.GONE);
        }
    }
}
