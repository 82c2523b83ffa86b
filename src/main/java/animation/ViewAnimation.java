/*
 * Builds one ObjectAnimator that moves a view along X through the given values, with a duration
 * and start and stop callbacks. The setters only record settings and return the builder;
 * toAnimator reads them and wires up a listener that runs the callbacks.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A small builder of view animations: animate(view).translationX(from, to).duration(ms)
 * .onStart(..).onStop(..).toAnimator().start().
 */
public class ViewAnimation {
    private final View view;
    private float[] translationX;
    /**
     * In milliseconds; this value is used when duration() is never called.
     */
    private long duration = 300L;
    private Runnable onStart;
    private Runnable onStop;

    private ViewAnimation(View view) {
        this.view = view;
    }

    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view);
    }

    public ViewAnimation translationX(float... values) {
        this.translationX = values;
        return this;
    }

    public ViewAnimation duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimation onStart(Runnable onStart) {
        this.onStart = onStart;
        return this;
    }

    /** Runs when the animation ends or is cancelled. */
    public ViewAnimation onStop(Runnable onStop) {
        this.onStop = onStop;
        return this;
    }

    public Animator toAnimator() {
        // The values and duration are read now, but the listener below reads onStart and onStop
        // only when each event fires, so setting them later still takes effect.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean stopped;

            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) onStart.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stop();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stop();
            }

            private void stop() {
                // A cancel is followed by an end event, so this flag keeps onStop to one run for
                // each animator built here.
                if (stopped) return;
                stopped = true;
                if (onStop != null) onStop.run();
            }
        });
        return animator;
    }
}
