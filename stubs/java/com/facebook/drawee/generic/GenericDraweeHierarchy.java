// TEMPORARY stand-in for Fresco's GenericDraweeHierarchy, only so the h1 helpers compile; dropped
// when the Fresco decision lands.
package com.facebook.drawee.generic;

import android.widget.ImageView;

public class GenericDraweeHierarchy {
    private final ImageView view;
    private RoundingParams roundingParams;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public void setPlaceholderImage(int resourceId) {
        if (view.getDrawable() == null) {
            view.setImageResource(resourceId);
        }
    }
}
