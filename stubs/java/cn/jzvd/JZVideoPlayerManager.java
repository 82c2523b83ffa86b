// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): keeps the player that owns the one
// shared media player.
package cn.jzvd;

public class JZVideoPlayerManager {

    private static JZVideoPlayer firstFloor;

    public static void setFirstFloor(JZVideoPlayer jzvd) {
        firstFloor = jzvd;
    }

    /** The player the shared media player currently plays for, or null. */
    public static JZVideoPlayer getCurrentJzvd() {
        return firstFloor;
    }

    /** Puts the current player back to its normal state and forgets it. */
    public static void completeAll() {
        if (firstFloor != null) {
            JZVideoPlayer jzvd = firstFloor;
            firstFloor = null;
            jzvd.onCompletion();
        }
    }
}
