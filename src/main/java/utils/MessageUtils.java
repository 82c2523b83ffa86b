package utils;

import android.content.Context;

import com.belmenix.summa.R;

/**
 * Texts of the settings screen.
 */
public class MessageUtils {
    /** Shown once the cache has been cleared. */
    public static String getMessage(Context context) {
        return context.getString(R.string.cache_cleared);
    }
}
