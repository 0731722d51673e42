/*
 * Parcelable record of a folder's name, its path and the paths of the files inside it.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order: name,
 * path, then list. The only declared constructor is protected, so outside the package and
 * subclasses new instances come only from CREATOR.
 */
package lorvavan.hvidplayer.latetheme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HDPlayer_AlbumListModel implements Parcelable {

    public String foldername;
    public String folderpath;
    public ArrayList<String> innerfilePath;

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foldername);
        dest.writeString(folderpath);
        // A null list is written as a null marker, and createStringArrayList then reads it back as
        // null.
        dest.writeStringList(innerfilePath);
    }

    public static final Creator<HDPlayer_AlbumListModel> CREATOR = new Creator<HDPlayer_AlbumListModel>() {
        @Override
        public HDPlayer_AlbumListModel createFromParcel(Parcel in) {
            return new HDPlayer_AlbumListModel(in);
        }

        @Override
        public HDPlayer_AlbumListModel[] newArray(int size) {
            return new HDPlayer_AlbumListModel[size];
        }
    };

    protected HDPlayer_AlbumListModel(Parcel in) {
        foldername = in.readString();
        folderpath = in.readString();
        innerfilePath = in.createStringArrayList();
    }
}
