/*
 * Holds seven list and map references that HDPlayerListManagerImpl fills and listeners read. Every
 * setter stores the reference it is given and every getter returns it, so a change a caller makes
 * to a returned list is seen by every other holder of it.
 */
package lorvavan.hvidplayer.latetheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The loaded video lists. Each backup is a copy of its own, so a listener may clear a list and
 * refill it from the backup.
 */
public class HDPlayer_VideoListInfo {

    /**
     * All loaded videos, in the loader's chosen order.
     */
    private ArrayList<HDPlayer_Video_Data> videosList;
    /**
     * A separate list holding the same video objects as videosList when the loader builds it.
     */
    private ArrayList<HDPlayer_Video_Data> videoListBackUp;
    /**
     * Keyed by folder path; each value holds the videos of that folder.
     */
    private HashMap<String, List<HDPlayer_Video_Data>> folderListHashMap;
    /**
     * A copy of the map whose values are the same list objects as the main map's.
     */
    private HashMap<String, List<HDPlayer_Video_Data>> folderListHashMapBackUp;
    /**
     * Videos added within the loader's recent window.
     */
    private List<HDPlayer_Video_Data> newVideoList;
    private List<HDPlayer_Video_Data> newVideoListBackUp;
    private List<HDPlayer_Video_Data> savedVideoList;

    public ArrayList<HDPlayer_Video_Data> getVideosList() {
        return videosList;
    }

    public void setVideosList(ArrayList<HDPlayer_Video_Data> videosList) {
        this.videosList = videosList;
    }

    public ArrayList<HDPlayer_Video_Data> getVideoListBackUp() {
        return videoListBackUp;
    }

    public void setVideoListBackUp(ArrayList<HDPlayer_Video_Data> videoListBackUp) {
        this.videoListBackUp = videoListBackUp;
    }

    public HashMap<String, List<HDPlayer_Video_Data>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public void setFolderListHashMap(HashMap<String, List<HDPlayer_Video_Data>> folderListHashMap) {
        this.folderListHashMap = folderListHashMap;
    }

    public HashMap<String, List<HDPlayer_Video_Data>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public void setFolderListHashMapBackUp(HashMap<String, List<HDPlayer_Video_Data>> folderListHashMapBackUp) {
        this.folderListHashMapBackUp = folderListHashMapBackUp;
    }

    public List<HDPlayer_Video_Data> getNewVideoList() {
        return newVideoList;
    }

    public void setNewVideoList(List<HDPlayer_Video_Data> newVideoList) {
        this.newVideoList = newVideoList;
    }

    public List<HDPlayer_Video_Data> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setNewVideoListBackUp(List<HDPlayer_Video_Data> newVideoListBackUp) {
        this.newVideoListBackUp = newVideoListBackUp;
    }

    public List<HDPlayer_Video_Data> getSavedVideoList() {
        return savedVideoList;
    }

    public void setSavedVideoList(List<HDPlayer_Video_Data> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
