// Stand-in for ViewAnimator (com.github.florent37.viewanimator, not served): collects the
// animations of the views given to ViewAnimator.animate.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 3000;

    AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Scales every view through the given factors, on both axes. */
    public AnimationBuilder scale(float... scale) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", scale));
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", scale));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start(animators, duration);
    }
}
