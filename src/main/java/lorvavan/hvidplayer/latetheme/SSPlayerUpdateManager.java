/*
 * Callback contract for reporting a video renamed or deleted at a given list position.
 */
package lorvavan.hvidplayer.latetheme;

public interface SSPlayerUpdateManager {
    void updateForRenameVideo(int position, String oldVideoPath, String newVideoPath);
    void updateForDeleteVideo(int position);
}
