package display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes, read from the display after init(Context), and dp conversion.
 */
public class DimenUtils {
    private static Context appContext;
    private static int displayHeight;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        displayHeight = metrics().heightPixels;
    }

    /** The usable height of the display; the first screen may correct it with setDisplayHeight. */
    public static int getDisplayHeight() {
        return displayHeight;
    }

    public static void setDisplayHeight(int height) {
        displayHeight = height;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /** Unrounded pixels for dp. Works before init: it uses the system display metrics. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private static DisplayMetrics metrics() {
        return appContext != null ? appContext.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }
}
