package lorvavan.hvidplayer.latetheme;

public class Const {

    /**
     * Whether the video list asks for its native banner.
     */
    public static boolean isShow = true;
}
