// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): the helpers the app calls, and the saved
// playback positions behind JZVideoPlayer.clearSavedProgress.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;

public class JZUtils {

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    /** The activity a context stands for, unwrapping ContextWrappers; null when there is none. */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * dataSourceObjects[0] is the map of urls (setUp builds it); the index picks one of its values
     * in insertion order. Null when there is no such url.
     */
    public static Object getCurrentFromDataSource(Object[] dataSourceObjects, int index) {
        if (dataSourceObjects == null || dataSourceObjects.length == 0
                || !(dataSourceObjects[0] instanceof LinkedHashMap)) {
            return null;
        }
        LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) dataSourceObjects[0];
        int i = 0;
        for (Object url : map.values()) {
            if (i++ == index) return url;
        }
        return null;
    }

    static void saveProgress(Context context, Object url, long progress) {
        if (url == null) return;
        prefs(context).edit().putLong("newVersion:" + url, progress).apply();
    }

    static long getSavedProgress(Context context, Object url) {
        if (url == null) return 0;
        return prefs(context).getLong("newVersion:" + url, 0);
    }

    /** A null url clears every saved position. */
    static void clearSavedProgress(Context context, String url) {
        if (url == null) {
            prefs(context).edit().clear().apply();
        } else {
            prefs(context).edit().remove("newVersion:" + url).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }
}
