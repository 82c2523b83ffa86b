/*
 * Holds one activity's swipe-back state: its SwipeBackLayout, its parallax listener and its
 * enabled and locked flags. layout stays null until initLayout runs, so the methods that use it
 * need initLayout first.
 */
package swipeback;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.jude.swipbackhelper.SwipeBackLayout;

public class SwipeBackRecord {
    SwipeBackLayout layout;
    Activity activity;
    ParallaxSwipeListener listener;
    private boolean enabled = true, locked = false;

    SwipeBackRecord(Activity activity) {
        this.activity = activity;
    }

    private void applyLockState() {
        if (enabled || locked)
            layout.l(activity);
        else
            layout.o(activity);
    }

    void initLayout() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.getWindow().getDecorView().setBackgroundColor(0);
        // Each call builds a new layout, and SwipeBackHelper calls initLayout again on a reused
        // record, so a repeated onCreate replaces the earlier layout.
        layout = new SwipeBackLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener = new ParallaxSwipeListener(this);
        layout.k(listener);
    }

    public SwipeBackRecord addListener(SwipeListener listener) {
        layout.k(listener);
        return this;
    }

    public SwipeBackLayout getLayout() {
        return layout;
    }


    void applyState() {
        applyLockState();
    }
    /**
     * Returns this so calls can chain, as in getHelper(activity).setEdgeSize(0.1f).
     */
    public SwipeBackRecord setEdgeSize(float edgeSizePer) {
        layout.setEdgeSizePercent(edgeSizePer);
        return this;
    }

}
