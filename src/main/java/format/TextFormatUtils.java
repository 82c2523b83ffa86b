package format;

import android.widget.TextView;

import common.CheckUtils;

/**
 * Text shown in chat items.
 */
public class TextFormatUtils {
    /** Sets the text; null shows as empty. */
    public static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    /** "mm:ss", or "h:mm:ss" from one hour up; 75 gives "01:15". */
    public static String formatDuration(int seconds) {
        return CheckUtils.formatSeconds(seconds);
    }
}
