/*
 * Holds the app's C2D_MESSAGE permission name as a constant string inside a nested permission
 * class.
 */
package lorvavan.hvidplayer.latetheme;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "lorvavan.hvidplayer.latetheme.permission.C2D_MESSAGE";
    }
}
