/*
 * Callback through which a fragment is handed a video list to display.
 */
package lorvavan.hvidplayer.latetheme;

public interface HDPlayerFragmentInterface {

    void bindVideoList(HDPlayer_VideoListInfo videoListInfo);
}
