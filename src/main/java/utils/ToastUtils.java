package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belmenix.base.BaseApplication;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Toasts (safe from any thread: shown on the main looper) and small text, network and keyboard
 * helpers.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AtomicLong lastId = new AtomicLong();

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int textRes) {
        show(BaseApplication.getContext().getString(textRes));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int textRes) {
        show(textRes);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int textRes) {
        show(textRes);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    /** The text to display for a name; null shows as empty. */
    public static CharSequence formatText(String text) {
        return text == null ? "" : text;
    }

    /** The text to display for a region name; null shows as empty. */
    public static CharSequence translate(String text) {
        return formatText(text);
    }

    /**
     * A new local id, unique in this process and increasing: the current time in milliseconds, or
     * one more than the last id when that is not larger.
     */
    public static long nextId() {
        return lastId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    /**
     * The form in which a token is stored. It is the token itself: the stored value is handed
     * back as it is (to the uploader), so it must stay usable as given by the server.
     */
    public static String encode(String text) {
        return text;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The value of the query parameter key in url, or "" when it has none. */
    public static String getUrlParam(String url, String key) {
        if (url == null) return "";
        String value = Uri.parse(url).getQueryParameter(key);
        return value == null ? "" : value;
    }
}
