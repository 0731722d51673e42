package lorvavan.hvidplayer.latetheme;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One folder row: its videos, display name and bucket id. Bitmap is not Serializable, so bitmap1
 * must be null whenever an instance is serialized, e.g. when its owner is put in a Bundle.
 */
public class HDPlayer_AlbumDetail implements Serializable {
    public String id;
    public ArrayList<HDPlayer_Video_Data> pathlist;
    public Bitmap bitmap1;
    public String foldername1;
    public String bucket_id;
    public String FolderPath1;
    int type;
    public String size;
    /**
     * The adapter's click handler sets this to 1 for the opened folder and to 0 for the one at
     * oldLastOpen.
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

    public void setPathlist(ArrayList<HDPlayer_Video_Data> innerfilePath1) {
        this.pathlist = innerfilePath1;
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap innerfilePath1) {
        this.bitmap1 = innerfilePath1;
    }

    public String getFoldername1() {
        return foldername1;
    }

    public void setFoldername1(String foldername) {
        this.foldername1 = foldername;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String foldername) {
        this.bucket_id = foldername;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String foldername) {
        this.FolderPath1 = foldername;
    }
}
