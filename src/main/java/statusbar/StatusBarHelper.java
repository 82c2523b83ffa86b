package statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: a transparent bar drawn over by the content, its icon colour, and room for it
 * at the top of title views.
 */
public class StatusBarHelper {
    /** Makes the status bar transparent and lets the content lay out under it. */
    @SuppressWarnings("deprecation")
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void immersive(Activity activity) {
        setTranslucent(activity);
    }

    /** Dark icons (for a light bar) when dark is true, light icons otherwise. */
    @SuppressWarnings("deprecation")
    public static void setDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the view's content below the status bar: adds the bar's height to its top padding,
     * and to its height when that is fixed.
     */
    public static void fitStatusBar(Context context, View view) {
        if (context == null || view == null) return;
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyTitleLayout(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void setupToolbar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void fitToolbar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void applyTo(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setup(Context context, View view) {
        fitStatusBar(context, view);
    }
}
