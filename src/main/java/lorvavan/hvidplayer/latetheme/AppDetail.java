package lorvavan.hvidplayer.latetheme;

/**
 * Ad unit ids of the video list's interstitial and native banner.
 */
public class AppDetail {

    public static String fb_inter = "fb_inter_placement_id";
    public static String fb_nativebanner = "fb_nativebanner_placement_id";
}
