package lorvavan.hvidplayer.latetheme;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Activity that creates a list manager, registers as its listener, and keeps the folder names from
 * the latest video list info it receives.
 */
public class HDPlayer_VideoListingActivity extends AppCompatActivity implements HDPlayerFragmentInterface, HDPlayerManager.VideoListManagerListener {


    HDPlayerListManagerImpl mVideoListManagerImpl;
    HDPlayer_VideoListInfo mVideoListInfo1;
    /**
     * Sort order codes 0 to 5: name, date, size, each ascending then descending, so even codes are
     * ascending.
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
        mVideoListInfo1 = videoListInfo;
        // A fresh list is built rather than cleared, so any reference taken earlier keeps the old
        // names. Order follows the folder map's key iteration.
        hdplayermFolderNames = new ArrayList<>();
        hdplayermFolderNames.addAll(videoListInfo.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + videoListInfo.getFolderListHashMap().size());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdplayer_activity_test);
        // The listener is registered only after construction, so updates from the manager then
        // reach onVideoListUpdate.
        mVideoListManagerImpl = new HDPlayerListManagerImpl(HDPlayer_VideoListingActivity.this, 3);
        mVideoListManagerImpl.registerListener(this);
    }


    @Override
    public void onVideoListUpdate(HDPlayer_VideoListInfo videoListInfo) {
        mVideoListInfo1 =  videoListInfo;
        if(mVideoListInfo1.getVideosList() != null){
            mVideoListInfo1.getVideosList().clear();
        }
        mVideoListInfo1.getVideosList().addAll(mVideoListInfo1.getVideoListBackUp());
        if (mVideoListInfo1.getFolderListHashMap() != null)
            mVideoListInfo1.getFolderListHashMap().clear();
        mVideoListInfo1.getFolderListHashMap().putAll(mVideoListInfo1.getFolderListHashMapBackUp());
        if (mVideoListInfo1.getNewVideoList() != null)
            mVideoListInfo1.getNewVideoList().clear();
        mVideoListInfo1.getNewVideoList().addAll(mVideoListInfo1.getNewVideoListBackUp());


        // Must follow the folder map refill, because the saved list is derived from that map.
        mVideoListInfo1.setSavedVideoList(HDPlayerFolderListGenerator.getSavedVideoListFromFolderHashMap(mVideoListInfo1.getFolderListHashMap()));
            fetchFolderList();
        Toast.makeText(getApplicationContext(), " >>>=== "+ mVideoListInfo1.getNewVideoList().size() + " >> "+ mVideoListInfo1.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Requires mVideoListInfo1 to be set first; replaces the name list with the current folder map
     * keys.
     */
    public void fetchFolderList() {
        hdplayermFolderNames = new ArrayList<>();
        hdplayermFolderNames.addAll(mVideoListInfo1.getFolderListHashMap().keySet());
    }
}
