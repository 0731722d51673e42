package lorvavan.hvidplayer.latetheme;

import java.util.ArrayList;

/**
 * The video folders that the main screen loads and the video list reads and updates.
 */
public class HDPlayer_MAX_Constant {

    public static ArrayList<HDPlayer_AlbumDetail> groups = new ArrayList<>();
}
