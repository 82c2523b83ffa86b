package common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.belmenix.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

/**
 * Null-safe checks and parsing, disposal, and a few view helpers.
 */
public class CheckUtils {
    /** The id of the incoming-call notification (NotificationHelper.showCallNotification). */
    private static final int CALL_NOTIFICATION_ID = 10001;

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The number in text, or 0 when it is not one. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in text, or 0 when it is not one. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** "mm:ss", or "h:mm:ss" from one hour up; 75 gives "01:15". */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The text encoded for a form or URL (UTF-8); "" for null. */
    public static String urlEncode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Keeps the view's content above the keyboard: a bottom padding of its height (0 when hidden). */
    public static void applyKeyboardHeight(View view, int height) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), height);
    }

    /** A solid rounded rectangle of the colour resource. */
    public static Drawable createRoundDrawable(int colorRes, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(BaseApplication.getContext(), colorRes));
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /** The call was answered: the incoming-call notification is no longer needed. */
    public static void onCallPickedUp(BaseApplication app) {
        NotificationManagerCompat.from(app).cancel(CALL_NOTIFICATION_ID);
    }
}
