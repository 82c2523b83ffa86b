package com.belmenix.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belmenix.summa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The picture service's image view (a Fresco view) with a placeholder until its image loads;
 * ImageLoader loads into it.
 */
public class FCImageView extends SimpleDraweeView {
    public FCImageView(Context context) {
        super(context);
        init();
    }

    public FCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHierarchy().setPlaceholderImage(R.drawable.image_placeholder);
    }
}
