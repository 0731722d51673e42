/*
 * Stand-in for the phone's media store, which the Robolectric host lacks: a ContentProvider for
 * the "media" authority that serves, as rows computed from the files, the video files found under
 * one folder. Tests and the start register it through Host.serve.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {

    /** The folder whose video files are served. */
    public static File root;

    /** Video files are told by extension. */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("webm", "video/webm");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("mov", "video/quicktime");
    }

    private static final String[] ALL_COLUMNS = {"_id", "_data", "_display_name", "title", "_size",
            "date_added", "date_modified", "mime_type", "bucket_display_name", "bucket_id", "duration",
            "width", "height"};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row per video file, with the columns asked for (all when none are). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : videos()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Deletes, as the media store does, the files whose _data is the first selection argument. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : videos()) {
            if (file.getAbsolutePath().equals(selectionArgs[0]) && file.delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private List<File> videos() {
        List<File> found = new ArrayList<>();
        collect(root, found);
        Collections.sort(found);
        return found;
    }

    private void collect(File folder, List<File> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found);
            } else if (MIME_TYPES.containsKey(extension(file))) {
                found.add(file);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static Object value(File file, String column) {
        File folder = file.getParentFile();
        switch (column) {
            case "_id":
                return file.getAbsolutePath().hashCode() & 0xffffffffL;
            case "_data":
                return file.getAbsolutePath();
            case "_display_name":
            case "title":
                return file.getName();
            case "_size":
                return file.length();
            case "date_added":
            case "date_modified":
                return file.lastModified() / 1000;
            case "mime_type":
                return MIME_TYPES.get(extension(file));
            case "bucket_display_name":
                return folder.getName();
            case "bucket_id":
                return folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode();
            case "duration":
            case "width":
            case "height":
                // No decoder runs here.
                return 0;
            default:
                return null;
        }
    }
}
