/*
 * Holds one video's metadata as public fields and is Serializable, so it can be passed whole
 * between components. Equality depends only on path, so list lookups such as contains or remove
 * match any record that has the same path.
 */
package lorvavan.hvidplayer.latetheme;

import java.io.Serializable;

public class HDPlayer_Video_Data implements Serializable {

    public String path;
    public String title;
    public int duration;
    public String bucket_name;
    public String bucket_id;
    public int No_of_Video;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String date;
    public long date1;
    public int height;
    public int width;
    public String mime_type;
    public String folderpath;
    public String frameatTime;
    /**
     * Every new record starts at 1 until setViewType changes it.
     */
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Compares path alone and ignores every other field; this.path must be non-null or the call
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof HDPlayer_Video_Data)
            return this.path.equals(((HDPlayer_Video_Data) obj).path);
        return false;
    }

    /**
     * Prints every field except viewType.
     */
    @Override
    public String toString() {
        return "HDPlayer_Video_Data{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + date1 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }
}
