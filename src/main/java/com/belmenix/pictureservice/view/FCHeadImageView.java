package com.belmenix.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belmenix.summa.R;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round head (avatar) image: a Fresco view rounded as a circle, with a placeholder until its
 * image loads.
 */
public class FCHeadImageView extends SimpleDraweeView {
    public FCHeadImageView(Context context) {
        super(context);
        init();
    }

    public FCHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FCHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        getHierarchy().setPlaceholderImage(R.drawable.image_placeholder);
    }
}
