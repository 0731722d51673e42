/*
 * Contract for a source that re-queries videos with a given sort order and delivers the results to
 * a registered listener.
 */
package lorvavan.hvidplayer.latetheme;

public interface HDPlayerManager {

    void getVideosWithNewSorting(int sortBy);
    void registerListener(VideoListManagerListener listener);
    void unRegisterListener();

    interface VideoListManagerListener {
        void onVideoListUpdate(HDPlayer_VideoListInfo videos);
    }
    interface AlbumListManagerListener {
        void onAlbumListUpdate(HDPlayer_VideoListInfo videos);
    }

}
