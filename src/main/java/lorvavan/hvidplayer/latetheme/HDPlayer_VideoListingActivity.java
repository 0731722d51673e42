/*
 * Shows a screen that asks a list manager for the device's videos, sorted newest first, and keeps
 * the latest result in mVideoListInfo. onCreate creates the manager and registers this activity as
 * its listener, so the manager calls back into bindVideoList or onVideoListUpdate. Each update
 * restores the live video, folder and new-video collections from their backup copies, rebuilds the
 * saved list from the folder map, and then refreshes the folder name list.
 */
package lorvavan.hvidplayer.latetheme;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class HDPlayer_VideoListingActivity extends AppCompatActivity implements HDPlayerFragmentInterface, HDPlayerManager.VideoListManagerListener {


    HDPlayerListManagerImpl mVideoListManagerImpl;
    HDPlayer_VideoListInfo mVideoListInfo;
    /**
     * Sort order codes; only DATE_DESC is used here, where onCreate passes it to the manager.
     */
    public static final int NAME_ASC = 0;
    public static final int NAME_DESC = 1;
    public static final int DATE_ASC = 2;
    public static final int DATE_DESC = 3;
    public static final int SIZE_ASC = 4;
    public static final int SIZE_DESC = 5;
    //folder names
    ArrayList<String> hdplayermFolderNames = new ArrayList<>();

    @Override
    public void bindVideoList(HDPlayer_VideoListInfo videoListInfo) {
        mVideoListInfo = videoListInfo;
        hdplayermFolderNames = new ArrayList<>();
        // Names come from the folder map's key set, so each name appears once and their order is
        // the map's iteration order.
        hdplayermFolderNames.addAll(videoListInfo.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + videoListInfo.getFolderListHashMap().size());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdplayer_activity_test);
        mVideoListManagerImpl = new HDPlayerListManagerImpl(HDPlayer_VideoListingActivity.this, DATE_DESC);
        mVideoListManagerImpl.registerListener(this);
    }


    @Override
    public void onVideoListUpdate(HDPlayer_VideoListInfo videoListInfo) {
        mVideoListInfo =  videoListInfo;
        // Each live collection is emptied and refilled from its backup, so any filtering or
        // removal done on the live copy is undone.
        if(mVideoListInfo.getVideosList() != null){
            mVideoListInfo.getVideosList().clear();
        }
        mVideoListInfo.getVideosList().addAll(mVideoListInfo.getVideoListBackUp());
        if (mVideoListInfo.getFolderListHashMap() != null)
            mVideoListInfo.getFolderListHashMap().clear();
        mVideoListInfo.getFolderListHashMap().putAll(mVideoListInfo.getFolderListHashMapBackUp());
        if (mVideoListInfo.getNewVideoList() != null)
            mVideoListInfo.getNewVideoList().clear();
        mVideoListInfo.getNewVideoList().addAll(mVideoListInfo.getNewVideoListBackUp());


        // The saved list is derived from the folder map, so this step must follow the putAll above
        // that restores the map.
        mVideoListInfo.setSavedVideoList(HDPlayerFolderListGenerator.getSavedVideoListFromFolderHashMap(mVideoListInfo.getFolderListHashMap()));
            // Runs after the restore, so the name list matches the restored folder map.
            fetchFolderList();
        Toast.makeText(getApplicationContext(), " >>>=== "+ mVideoListInfo.getNewVideoList().size() + " >> "+ mVideoListInfo.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Requires mVideoListInfo to be set first; replaces the name list with the current folder map
     * keys.
     */
    public void fetchFolderList() {
        hdplayermFolderNames = new ArrayList<>();
        hdplayermFolderNames.addAll(mVideoListInfo.getFolderListHashMap().keySet());
    }
}
