/*
 * Callbacks for swipe progress, reset and finish, implemented by ParallaxSwipeListener.
 */
package swipeback;

public interface SwipeListener {
    void onSwipe(float percent, int lenth);
    void onSwipeReset();
    void onSwipeFinish();
}
