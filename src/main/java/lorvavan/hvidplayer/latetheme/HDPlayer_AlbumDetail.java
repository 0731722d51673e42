/*
 * Mutable record of one folder that the album adapter reads for display, selection and opening the
 * folder. Fields are public and can also be reached through getters and setters.
 */
package lorvavan.hvidplayer.latetheme;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder row: its videos, display name and bucket id. Bitmap is not Serializable, so bitmap
 * must be null whenever an instance is serialized, e.g. when its owner is put in a Bundle.
 */
public class HDPlayer_AlbumDetail implements Serializable {
    public String id;
    /**
     * The folder's videos. The adapter shows this list's size as the count and passes the list to
     * the video list screen, so it must be non-null when the row is bound.
     */
    public ArrayList<HDPlayer_Video_Data> pathlist;
    public Bitmap bitmap;
    /**
     * "0" is shown as Internal Memory. The name is also compared with the last_bucket setting to
     * pick text colours.
     */
    public String foldername;
    public String bucket_id;
    public String folderPath;
    int type;
    public String size;
    /**
     * 1 marks the folder opened most recently from the album list, 0 otherwise. The adapter clears
     * the previous row's flag before setting the new one.
     */
    public int isLastOpen=0;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public ArrayList<HDPlayer_Video_Data> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<HDPlayer_Video_Data> pathlist) {
        this.pathlist = pathlist;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
