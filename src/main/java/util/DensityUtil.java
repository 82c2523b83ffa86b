package util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {
    /** The pixel size of dp on the context's display, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
