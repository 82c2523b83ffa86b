/*
 * Build one per activity, attach an observer, and call start only once the activity's content view
 * has a window token. The constructor already registers the layout listener, but nothing is
 * reported until start shows the popup. Each layout pass of the popup works out the height from
 * the display size and the popup's visible frame, then passes it to the current observer, if there
 * is one. close detaches the observer before dismissing, and a later start can show the popup
 * again.
 */
package v4;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible, zero-width popup that resizes with the keyboard; each
 * layout of it reports the keyboard height (0 when hidden) and the screen orientation.
 */
public class KeyboardHeightProvider {
    private final Activity activity;
    private final PopupWindow popup;
    private final View popupView;
    private KeyboardHeightObserver observer;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
        popupView = new View(activity);
        // Zero width keeps the popup from covering any touches. Full height makes its visible
        // frame reach the bottom of the screen, where the keyboard takes its share.
        popup = new PopupWindow(popupView, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_RESIZE makes the popup's window shrink as the keyboard opens, which changes the
        // frame that onPopupLayout reads.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::onPopupLayout);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /** Starts measuring; the activity's content must be attached to its window. */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token the popup cannot attach, so an early call does nothing and start
        // must be called again later. The isShowing check turns repeated calls into no-ops.
        if (!popup.isShowing() && parent != null && parent.getWindowToken() != null) {
            popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        popup.dismiss();
    }

    @SuppressWarnings("deprecation")
    private void onPopupLayout() {
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        // The gap below the visible frame is the keyboard. A screen height of 1920 with a visible
        // bottom of 1200 gives 720; a bottom at or past 1920 gives 0 through max.
        int height = Math.max(0, screen.y - visible.bottom);
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    }

    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int height, int orientation);
    }
}
