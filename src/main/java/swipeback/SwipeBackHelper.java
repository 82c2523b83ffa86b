/*
 * Keeps a static stack of SwipeBackRecord entries, one per Activity, so each screen can find the
 * one opened before it. onCreate registers an entry or reuses the existing one, onPostCreate
 * applies its state, and onDestroy removes it. getHelper, onPostCreate and onDestroy throw if
 * onCreate was not called first for that activity.
 */
package swipeback;

import android.app.Activity;

import java.util.Stack;

public class SwipeBackHelper {
    /**
     * Push order is creation order, so the entry at index - 1 belongs to the activity created just
     * before.
     */
    private static final Stack<SwipeBackRecord> helpers = new Stack<>();

    private static SwipeBackRecord findHelper(Activity activity) {
        for (SwipeBackRecord helper : helpers) {
            if (helper.activity == activity)
                return helper;
        }
        return null;
    }

    public static SwipeBackRecord getHelper(Activity activity) {
        SwipeBackRecord helper = findHelper(activity);
        if (helper == null)
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");

        return helper;
    }

    static SwipeBackRecord getPreviousHelper(SwipeBackRecord helper) {
        // SwipeBackRecord does not override equals, so indexOf matches by identity. An index of 0
        // (bottom entry) or -1 (absent) both yield null.
        int index = helpers.indexOf(helper);
        if (index > 0) {
            return helpers.get(index - 1);
        }

        return null;
    }

    public static void onCreate(Activity activity) {
        SwipeBackRecord helper = findHelper(activity);
        if (helper == null) {
            helper = new SwipeBackRecord(activity);
            helpers.push(helper);
        }
        helper.initLayout();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackRecord helper = findHelper(activity);
        if (helper == null)
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");

        helpers.remove(helper);

        // Clears the reference so the removed record no longer holds the Activity.
        helper.activity = null;
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackRecord helper = findHelper(activity);
        if (helper == null)
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        helper.applyState();
    }
}
