/*
 * Draws a two-state switch from a rounded track and a white circle, both sized from the view's
 * height. A click flips the state through setOpened, which redraws, and then tells the listener
 * which side it landed on. Calling setOpened alone redraws without any callback.
 */
package com.belmenix.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An iOS-style switch: a rounded track with a round thumb. A tap flips it and tells the listener
 * the new state; setOpened sets it from code without telling the listener.
 */
public class IosSwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public IosSwitchView(Context context) {
        this(context, null);
    }

    public IosSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // setOpened runs first, so the listener sees the new value of opened.
        setOnClickListener(v -> {
            setOpened(!opened);
            if (listener != null) {
                if (opened) listener.onSwitchOn(this);
                else listener.onSwitchOff(this);
            }
        });
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 51 by 31 dp, but resolveSize lets an exact or smaller parent size win.
        int width = resolveSize(dp(51), widthMeasureSpec);
        int height = resolveSize(dp(31), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb keeps 7% of the height clear of the track edge. With w = 102 and h = 62 px:
        // radius 31, inset 4.34, thumb radius 26.66, and centre x 71 when on or 31 when off.
        float inset = h * 0.07f;
        float thumbRadius = radius - inset;
        float cx = opened ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /**
     * Exactly one of the two methods runs for each tap, matching the state after the flip.
     */
    public interface OnStateChangedListener {
        void onSwitchOn(IosSwitchView view);

        void onSwitchOff(IosSwitchView view);
    }
}
