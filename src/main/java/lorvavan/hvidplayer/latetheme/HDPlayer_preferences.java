/*
 * Wraps Android SharedPreferences in static save and get pairs, each opening its store on every
 * call. Most methods use a private file named ConnectPreferences, while the methods with fixed
 * PREF_ and Video keys use the app's default preferences, so the two sets never see each other's
 * keys. Every write calls commit, which stores to disk before returning. Most pairs take the key
 * from the caller, so any getter can read what another setter wrote under the same key, and a
 * getter's default applies only when the key is absent. Reading a stored key with a getter of
 * another type makes SharedPreferences throw ClassCastException.
 */
package lorvavan.hvidplayer.latetheme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * All methods are static and take a Context only to open the store, so nothing is cached between
 * calls.
 */
public class HDPlayer_preferences {
    /**
     * Logs key and value, then stores an int under key in ConnectPreferences; getView reads it
     * back with default 1.
     */
    public static void saveView(Context context, String key,
                                int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs =  context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit blocks until the value is on disk; every writer in this class does the same.
        editor.commit();
    }

    /**
     * Returns the int at key, or 5 when the key is absent; saveSize writes the matching value.
     */
    public static int getSize(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 5);
    }

    /**
     * Does the same write as saveView, to the same file and key space.
     */
    public static void saveDuration(Context context, String key,
                                    int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored at key.
     */
    public static int getDuration(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Stores a string without logging; getSettings reads it back.
     */
    public static void saveSettings(Context context, String key,
                                    String value) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = preferences.edit();
        edt.putString(key, value);
        edt.commit();
    }

    /**
     * Returns the text "0" rather than an empty string when key is absent, so callers cannot tell
     * a stored "0" from a missing one.
     */
    public static String getSettings(Context context, String key) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return preferences.getString(key, "0");
    }


    /**
     * Plain int write with no logging; getInt reads it back with default 0.
     */
    public static void saveInt(Context context, String key,
                               int value) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = preferences.edit();
        edt.putInt(key, value);
        edt.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }


    /**
     * Writes to the default preferences, not ConnectPreferences, under the fixed key PREF_PATHS1,
     * replacing any earlier value.
     */
    public static void setPaths(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PATHS1", value).commit();
    }

    /**
     * Returns an empty string when no paths have been saved.
     */
    public static String getPaths(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PATHS1", "");
    }

    /**
     * Fixed key VideoALL_VIDEO1 in the default preferences; the value is whatever string the
     * caller built.
     */
    public static void setVideoData(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("VideoALL_VIDEO1", value).commit();
    }

    /**
     * Empty string when unset, so callers must handle an empty result before using it.
     */
    public static String getVideoData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VideoALL_VIDEO1", "");
    }


    /**
     * Same pattern as setVideoData, under the key VideoALL_AL1.
     */
    public static void setAlbumData(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("VideoALL_AL1", value).commit();
    }

    public static String getAlbumData(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VideoALL_AL1", "");
    }


    /**
     * Key PREF_EXTENTION1 in the default preferences; separate from save_extention, which writes
     * to ConnectPreferences under a caller key.
     */
    public static void setExtention(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_EXTENTION1", value).commit();
    }

    public static String getExtention(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_EXTENTION1", "");
    }

    /**
     * Logs and stores a string; get_dialog_path reads it back with default "0".
     */
    public static void save_dialog_path(Context context, String key,
                                        String value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String get_dialog_path(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    /**
     * Same write as saveSettings; get_extention reads it back with default "0".
     */
    public static void save_extention(Context context, String key,
                                      String value) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = preferences.edit();
        edt.putString(key, value);
        edt.commit();
    }

    public static String get_extention(Context context, String key) {
        SharedPreferences preferences = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return preferences.getString(key, "0");
    }


    /**
     * Stores a string under VideoBITMAP1 in the default preferences; getBitmap returns an empty
     * string when it is unset.
     */
    public static void setBitmap(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("VideoBITMAP1", value).commit();
    }

    public static String getBitmap(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VideoBITMAP1", "");
    }


    /**
     * String write to ConnectPreferences; getInter_add returns an empty string when key is absent,
     * unlike getSettings, which returns "0".
     */
    public static void saveInter_add(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getInter_add(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }


    /**
     * Stores a boolean; reading the same key with any typed getter other than getBoolean throws
     * ClassCastException.
     */
    public static void savePurchased(Context context, String key, boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();

    }
    /**
     * Returns false when nothing was saved at key.
     */
    public static boolean getPurchased(Context context, String key) {


        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);


    }

    /**
     * Same effect as saveInter_add; both share one key space, so equal keys overwrite each other.
     */
    public static void saveFB_InterAdd(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getFB_InterAdd(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Returns 1 when key is absent, the default for the value saved by saveView.
     */
    public static int getView(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 1);
    }

    /**
     * Logs and returns the string at key, or an empty string when it is absent; saveToUserDefaults
     * is its writer.
     */
    public static String getFromUserDefaults(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void saveToUserDefaults(Context context, String key,
                                          String value) {
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Stores an int index; getSelectedIndex returns 0 when key is absent.
     */
    public static void saveSelectedIndex(Context context, String key,
                                         int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getSelectedIndex(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Stores a string; getMultiSelectedIndex returns the fixed string 0:1:5 when key is absent, so
     * an unset key still yields three colon-separated values.
     */
    public static void saveMultiSelectedIndex(Context context, String key,
                                              String value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getMultiSelectedIndex(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "0:1:5");
    }

    /**
     * Int write; getThumbnail reads it back with default 0.
     */
    public static void saveThumbnail(Context context, String key,
                                     int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getThumbnail(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveLength(Context context, String key,
                                  int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 1 when key is absent, unlike getDuration and getThumbnail, which return 0.
     */
    public static int getLength(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 1);
    }


    public static void saveFileExtention(Context context, String key,
                                         int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 30 when key is absent.
     */
    public static int getFileExtention(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 30);
    }

    public static void saveResolution(Context context, String key,
                                      int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 40 when key is absent.
     */
    public static int getResolution(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 40);
    }

    public static void saveLocation(Context context, String key,
                                    int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 50 when key is absent.
     */
    public static int getLocation(Context context, String key) {
        Log.e("HDPlayer_Utils", "Get:" + key);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 50);
    }


    /**
     * Int write under a caller key, read back by getSize with default 5.
     */
    public static void saveSize(Context context, String key,
                                int value) {
        Log.e("HDPlayer_Utils", "Saving:" + key + ":" + value);
        SharedPreferences prefs = context.
                getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
