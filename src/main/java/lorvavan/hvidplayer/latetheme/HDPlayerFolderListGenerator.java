/*
 * Groups videos into folders by the directory part of each video's path and fills a map, supplied
 * by the caller, that is keyed by folder path. It can then pull the list for the folder whose path
 * ends in /VSMP. Both grouping methods build the same map; generateFolderHashMap also logs each
 * bucket_id. Existing keys are appended to, never replaced, so grouping the same data twice into
 * one map lists each video twice.
 */
package lorvavan.hvidplayer.latetheme;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HDPlayerFolderListGenerator {


    public  static ArrayList<HDPlayer_AlbumDetail> folderListArray = new ArrayList<>();


    public static void generateFolderHashMap2(ArrayList<HDPlayer_Video_Data> data,
                                              HashMap<String, List<HDPlayer_Video_Data>> listFolder) {

        for (int i = 0; i < data.size(); i++) {

            HDPlayer_Video_Data hdData = data.get(i);
            String folderPath="";

            // Requiring index > 0 puts a path with no slash, or with only a leading slash such as
            // "/a.mp4", under the empty key. "/sdcard/DCIM/a.mp4" goes under "/sdcard/DCIM".
            if (hdData.path.lastIndexOf('/') > 0) {
                folderPath = hdData.path.substring(0,
                        hdData.path.lastIndexOf('/'));

            }

            // The first video of a folder creates its list; each later video with the same folder
            // path is appended to it.
            if (listFolder.get(folderPath) == null) {
                ArrayList<HDPlayer_Video_Data> imageArray = new ArrayList<>();
                imageArray.add(hdData);

                listFolder.put(folderPath, imageArray);
            } else {
                listFolder.get(folderPath).add(hdData);
            }
        }

    }


    public static void generateFolderHashMap(ArrayList<HDPlayer_Video_Data> data,
                                              HashMap<String, List<HDPlayer_Video_Data>> listFolder) {

        for (int i = 0; i < data.size(); i++) {

            HDPlayer_Video_Data hdData = data.get(i);
            String folderPath="";

            Log.e("TAG", "generateFolderHashMap:>>> "+hdData.bucket_id );

            if (hdData.path.lastIndexOf('/') > 0) {
                folderPath = hdData.path.substring(0,
                        hdData.path.lastIndexOf('/'));

            }

            if (listFolder.get(folderPath) == null) {
                ArrayList<HDPlayer_Video_Data> imageArray = new ArrayList<>();
                imageArray.add(hdData);

                listFolder.put(folderPath, imageArray);
            } else {
                listFolder.get(folderPath).add(hdData);
            }
        }

    }

    public static List<HDPlayer_Video_Data> getSavedVideoListFromFolderHashMap(HashMap<String, List<HDPlayer_Video_Data>> folderListHash) {

       Set<String>  all = folderListHash.keySet();
        // HashMap key order is unspecified, so if several keys end with /VSMP, which list comes
        // back is not fixed. Null is returned when no key matches.
        for(String key : all){

            // The match is case-sensitive and whole-suffix: "/x/VSMP" matches, but "/x/vsmp" and
            // "/x/VSMP2" do not.
            if(key.endsWith("/VSMP")){
                return folderListHash.get(key);
            }

        }
        return null;
    }
}
