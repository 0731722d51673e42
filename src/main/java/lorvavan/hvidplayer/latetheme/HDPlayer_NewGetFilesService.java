/*
 * Comparators that the loader and the main screen pick by sort code or field. Each compares one
 * field of two videos or two albums and returns a value below zero when the first sorts earlier,
 * and Collections.reverseOrder turns any of them into a descending order.
 */
package lorvavan.hvidplayer.latetheme;

import java.util.Comparator;

/**
 * Ascending orders of videos and folders for the sort choices; reverse one for a descending sort.
 */
public class HDPlayer_NewGetFilesService {

    /**
     * Case is ignored, so "birthday.MKV" sorts before "Holiday.mp4" because b comes before h.
     */
    public static Comparator<HDPlayer_Video_Data> stringTitle = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            return v1.title.compareToIgnoreCase(v2.title);
        }
    };

    public static Comparator<HDPlayer_Video_Data> stringDuration = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            // Integer.compare gives the sign without the overflow that subtracting two large
            // durations could cause.
            return Integer.compare(v1.duration, v2.duration);
        }
    };

    /**
     * size holds a byte count as a String.
     */
    public static Comparator<HDPlayer_Video_Data> stringSize = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            // Parses both strings on every comparison; a missing or non-numeric size throws
            // NumberFormatException.
            return Long.compare(Long.parseLong(v1.size), Long.parseLong(v2.size));
        }
    };

    public static Comparator<HDPlayer_Video_Data> stringdate = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            // date1 is seconds since the video was added to the epoch count, so ascending puts the
            // oldest first.
            return Long.compare(v1.date1, v2.date1);
        }
    };

    /**
     * By pixel count, width x height.
     */
    public static Comparator<HDPlayer_Video_Data> stringresolution = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            // Widened to long before multiplying, so large sizes cannot overflow int; 1920 x 1080
            // gives 2,073,600.
            return Long.compare((long) v1.width * v1.height, (long) v2.width * v2.height);
        }
    };

    public static Comparator<HDPlayer_Video_Data> stringType = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            // Case-sensitive, unlike the title orders.
            return v1.mime_type.compareTo(v2.mime_type);
        }
    };

    public static Comparator<HDPlayer_Video_Data> strigLocation = new Comparator<HDPlayer_Video_Data>() {
        @Override
        public int compare(HDPlayer_Video_Data v1, HDPlayer_Video_Data v2) {
            return v1.path.compareTo(v2.path);
        }
    };

    public static Comparator<HDPlayer_AlbumDetail> stringFolderTitle = new Comparator<HDPlayer_AlbumDetail>() {
        @Override
        public int compare(HDPlayer_AlbumDetail a1, HDPlayer_AlbumDetail a2) {
            // Case-insensitive like stringTitle; the main screen sorts its folder rows with it.
            return a1.foldername.compareToIgnoreCase(a2.foldername);
        }
    };

    /**
     * size holds the folder's total bytes as a String.
     */
    public static Comparator<HDPlayer_AlbumDetail> stringFolderSize = new Comparator<HDPlayer_AlbumDetail>() {
        @Override
        public int compare(HDPlayer_AlbumDetail a1, HDPlayer_AlbumDetail a2) {
            return Long.compare(Long.parseLong(a1.size), Long.parseLong(a2.size));
        }
    };

    public static Comparator<HDPlayer_AlbumDetail> strigFolderLocation = new Comparator<HDPlayer_AlbumDetail>() {
        @Override
        public int compare(HDPlayer_AlbumDetail a1, HDPlayer_AlbumDetail a2) {
            // Plain case-sensitive string order of the folder paths.
            return a1.folderPath.compareTo(a2.folderPath);
        }
    };
}
