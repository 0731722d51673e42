/*
 * Describes one video folder: its title, path, size text, a last-open marker and its list of
 * videos. Two folders count as equal when their titles match, whatever their paths.
 */
package lorvavan.hvidplayer.latetheme;

import java.io.Serializable;
import java.util.ArrayList;

public class HDPlayer_Video_Folder_Data implements Serializable {

    public String title;
    public String path;
    public String size;
    /**
     * Starts at 0 for each new folder.
     */
    public int isLastOpen = 0;
    /**
     * Null until setVideos is called; the setter stores the given list itself, so later
     * changes to that list show here.
     */
    ArrayList<HDPlayer_Video_Data> videos;


    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public ArrayList<HDPlayer_Video_Data> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<HDPlayer_Video_Data> videos) {
        this.videos = videos;
    }

    /**
     * Appends the whole video list, so each video's own toString output is included and the text
     * grows with the folder's size.
     */
    @Override
    public String toString() {
        return "HDPlayer_Video_Folder_Data{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", size='" + size + '\'' +
                ", videos=" + videos +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    /**
     * Matches on title only, so two folders with the same name but different paths are equal;
     * getTitle must be non-null on this object or the call throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof HDPlayer_Video_Folder_Data)
            return this.getTitle().equals(((HDPlayer_Video_Folder_Data) obj).getTitle());
        return false;
    }
}
