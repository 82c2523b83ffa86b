/*
 * Each show call adds a fresh image view centred in the activity's content frame and loads the
 * icon at the view's pixel size. It then chains two animations: the scale goes from half size to
 * 1.2 over 600 ms, then the alpha goes to zero over 900 ms. The view removes itself at the end.
 * Overlapping calls each get their own view.
 */
package gift;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.base.SummaActivity;

import image.ImageLoader;
import util.DensityUtil;

/**
 * Shows a received gift over the activity: its icon grows in the middle of the screen, fades out
 * and is removed.
 */
public class GiftDisplayHelper {
    private static final float ICON_DP = 120f;

    private final SummaActivity activity;

    public GiftDisplayHelper(SummaActivity activity) {
        this.activity = activity;
    }

    public void show(String iconUrl) {
        // A finishing activity gets no overlay.
        if (activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        // The same pixel size is used for the view's frame and as the load size hint.
        int size = DensityUtil.dp2px(activity, ICON_DP);
        FCImageView icon = new FCImageView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        content.addView(icon, params);
        ImageLoader.load(iconUrl, icon, size, size);
        icon.setScaleX(0.5f);
        icon.setScaleY(0.5f);
        icon.animate().scaleX(1.2f).scaleY(1.2f).setDuration(600L)
                .withEndAction(() -> icon.animate().alpha(0f).setDuration(900L)
                        .withEndAction(() -> content.removeView(icon))
                        .start())
                .start();
    }
}
