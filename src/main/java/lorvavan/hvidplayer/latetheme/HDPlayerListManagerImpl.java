/*
 * Queries every external video row of the media store and builds one sorted list, a folder map and
 * a list of recent videos, then bundles them with copies into an HDPlayer_VideoListInfo. Each load
 * runs on a new thread of its own, and only the finished result crosses to the main thread. The
 * listener field is read at delivery, so whichever listener is registered then gets the result,
 * and none gets it after unRegisterListener. The constructor starts the first load, and
 * getVideosWithNewSorting repeats it with another sort code.
 */
package lorvavan.hvidplayer.latetheme;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the phone's videos from the media store off the main thread and hands each result to the
 * one registered listener on the main thread.
 */
public class HDPlayerListManagerImpl implements HDPlayerManager {

    /**
     * Videos added within this many seconds are new.
     */
    private static final long NEW_VIDEO_SECONDS = 7 * 24 * 60 * 60;

    /**
     * Columns read for each row; the cursor reads below look them up by name, so a column read in
     * loadVideos but left out here makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.MIME_TYPE};

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoListManagerListener mListener;

    /**
     * Starts loading at once, sorted by one of HDPlayer_VideoListingActivity's codes. The result
     * is posted to the main thread, so a listener registered right after this still gets it.
     */
    public HDPlayerListManagerImpl(Context context, int sortBy) {
        mContext = context.getApplicationContext();
        getVideosWithNewSorting(sortBy);
    }

    @Override
    public void getVideosWithNewSorting(final int sortBy) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HDPlayer_VideoListInfo videoListInfo = loadVideos(sortBy);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onVideoListUpdate(videoListInfo);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void registerListener(VideoListManagerListener listener) {
        mListener = listener;
    }

    @Override
    public void unRegisterListener() {
        mListener = null;
    }

    private HDPlayer_VideoListInfo loadVideos(int sortBy) {
        ArrayList<HDPlayer_Video_Data> videos = new ArrayList<>();
        // No selection, arguments or sort order: every video row comes back in the provider's
        // order, and sorting happens below.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HDPlayer_Video_Data video = new HDPlayer_Video_Data();
                video.video_id = text(cursor, MediaStore.Video.Media._ID);
                video.path = text(cursor, MediaStore.Video.Media.DATA);
                video.title = text(cursor, MediaStore.Video.Media.DISPLAY_NAME);
                video.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                video.bucket_name = text(cursor, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                video.bucket_id = text(cursor, MediaStore.Video.Media.BUCKET_ID);
                video.size = text(cursor, MediaStore.Video.Media.SIZE);
                // DATE_ADDED is seconds since the epoch; date1 keeps it as a number for sorting
                // and for the recent-video check, and date keeps it as text.
                video.date1 = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                video.date = String.valueOf(video.date1);
                video.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                video.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                video.mime_type = text(cursor, MediaStore.Video.Media.MIME_TYPE);
                // Parent directory of the file path; File.getParent gives null for a bare name
                // with no slash.
                video.folderpath = new File(video.path).getParent();
                videos.add(video);
            }
            cursor.close();
        }

        // Codes come in pairs, ascending then descending: name, date, size.
        Comparator<HDPlayer_Video_Data> order = sortBy / 2 == 0 ? HDPlayer_NewGetFilesService.stringTitle
                : sortBy / 2 == 1 ? HDPlayer_NewGetFilesService.stringdate : HDPlayer_NewGetFilesService.stringSize;
        // Example: code 3 gives 3 / 2 = 1, the date order, and 3 % 2 = 1, reversed, so newest
        // first; code 5 gives size descending, and any code of 4 or more picks size.
        Collections.sort(videos, sortBy % 2 == 0 ? order : Collections.reverseOrder(order));

        HashMap<String, List<HDPlayer_Video_Data>> folders = new HashMap<>();
        // The map is filled from the already sorted list, so each folder's list keeps that order,
        // as the folder-map test shows.
        HDPlayerFolderListGenerator.generateFolderHashMap(videos, folders);

        ArrayList<HDPlayer_Video_Data> newVideos = new ArrayList<>();
        // Cut-off in seconds: with the clock at 1,000,000 s it is 1,000,000 - 604,800 = 395,200,
        // so a video added at 400,000 counts as new and one at 395,199 does not.
        long newSince = System.currentTimeMillis() / 1000 - NEW_VIDEO_SECONDS;
        for (HDPlayer_Video_Data video : videos) {
            if (video.date1 >= newSince) {
                newVideos.add(video);
            }
        }

        HDPlayer_VideoListInfo videoListInfo = new HDPlayer_VideoListInfo();
        videoListInfo.setVideosList(videos);
        videoListInfo.setVideoListBackUp(new ArrayList<>(videos));
        videoListInfo.setFolderListHashMap(folders);
        // The list copies are separate ArrayLists holding the same video objects, but the map copy
        // holds the same per-folder list objects as the main map, so only changes to its keys stay
        // apart.
        videoListInfo.setFolderListHashMapBackUp(new HashMap<>(folders));
        videoListInfo.setNewVideoList(newVideos);
        videoListInfo.setNewVideoListBackUp(new ArrayList<>(newVideos));
        return videoListInfo;
    }

    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
