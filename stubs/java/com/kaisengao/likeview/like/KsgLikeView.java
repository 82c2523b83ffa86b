// Stand-in for KsgLikeView (com.kaisengao.likeview, not served): the members the app calls.
// Each addFavor() floats one of the added images up from the bottom centre along a random curve,
// fading out, and removes it at the top.
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds drawables to the set a floating image is picked from. */
    public void addLikeImages(Integer... resIds) {
        Collections.addAll(likeImages, resIds);
    }

    /** Floats one image up from the bottom. */
    public void addFavor() {
        if (likeImages.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(image, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        int width = getWidth();
        int height = getHeight();
        PointF start = new PointF(0, 0);
        PointF control1 = new PointF(random.nextInt(width) - width / 2f, -height / 3f);
        PointF control2 = new PointF(random.nextInt(width) - width / 2f, -height * 2 / 3f);
        PointF end = new PointF(random.nextInt(width) - width / 2f, -height);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.addUpdateListener(a -> {
            float t = (Float) a.getAnimatedValue();
            float u = 1 - t;
            image.setTranslationX(u * u * u * start.x + 3 * u * u * t * control1.x
                    + 3 * u * t * t * control2.x + t * t * t * end.x);
            image.setTranslationY(u * u * u * start.y + 3 * u * u * t * control1.y
                    + 3 * u * t * t * control2.y + t * t * t * end.y);
            image.setAlpha(1 - t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(image);
            }
        });
        animator.start();
    }
}
