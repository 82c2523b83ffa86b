/*
 * Slides the previous page in the swipe-back stack horizontally as the current one is swiped, and
 * sets it back to x = 0 on reset or at zero progress.
 */
package swipeback;

public class ParallaxSwipeListener implements SwipeListener {

    public SwipeBackRecord record;

    private int maxOffset = 500;

    public ParallaxSwipeListener(SwipeBackRecord record) {
        this.record = record;
    }

    @Override
    public void onSwipe(float percent, int lenth) {
        SwipeBackRecord prev = SwipeBackHelper.getPreviousHelper(record);
        if (prev == null) return;

        // shift the previous page left, moving it along with the swipe progress
        float x = -maxOffset * Math.max(1 - percent, 0) + 40;
        // Keeps x at or below 0. For example, percent 0.5 gives -250 + 40 = -210, while percent 1
        // gives 40, which is clamped to 0.
        x = Math.min(x, 0);
        prev.getLayout().setX(x);
            if (percent == 0)
                prev.getLayout().setX(0);
    }

    @Override
    public void onSwipeReset() {
        SwipeBackRecord prev = SwipeBackHelper.getPreviousHelper(record);
        if (prev == null) return;
        prev.getLayout().setX(0);
    }

    @Override
    public void onSwipeFinish() {

    }

}
