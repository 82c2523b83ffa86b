package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belmenix.base.BaseApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Small view helpers: gradient backgrounds, bold titles, margins, amounts, and timers whose
 * callbacks run on the main thread (they touch views).
 */
public class DrawableUtils {
    public static final DrawableUtils instance = new DrawableUtils();
    public static final TimerHolder timerHolder = new TimerHolder();

    /** A rounded gradient from the colour resources, in the given direction. */
    public static Drawable createGradientDrawable(GradientDrawable.Orientation orientation, int[] colorRes, int radiusPx) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(BaseApplication.getContext(), colorRes[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /** Shows the text in bold. */
    public static void applyStyle(TextView textView) {
        TimerHolder.applyStyle(textView);
    }

    public static void display(TextView textView) {
        TimerHolder.applyStyle(textView);
    }

    public static void setMarginStart(ViewGroup.LayoutParams params, int margin) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(margin);
        }
    }

    public static void setMarginEnd(ViewGroup.LayoutParams params, int margin) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginEnd(margin);
        }
    }

    /** The amount with at most two decimals and no trailing zeros: 12.5 gives "12.5", 3 gives "3". */
    public static String formatAmount(float amount) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** Calls onEnd once, the given number of seconds from now. */
    public static Disposable countdown(int seconds, Runnable onEnd) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onEnd.run());
    }

    /** Calls onTick every second with the number of seconds elapsed (1, 2, 3...). */
    public static Disposable tickSeconds(Tick onTick) {
        return Observable.interval(1, 1, TimeUnit.SECONDS)
                .map(tick -> tick + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick::onTick);
    }

    /** Calls onTick every period with the tick count (0, 1, 2...), the first after one period. */
    public static Disposable interval(long period, TimeUnit unit, Tick onTick) {
        return Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick::onTick);
    }

    /** Calls task every 100 ms, for a progress display. */
    public Disposable interval(Runnable task) {
        return Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> task.run());
    }

    public interface Tick {
        void onTick(long tick);
    }

    /**
     * Text styling of dialog titles and buttons, and the store page of the app.
     */
    public static class TimerHolder {
        public static void applyFont(TextView textView) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        public static void applyStyle(TextView textView) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        public static void applyTitleFont(TextView textView) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        /** Applies the bold style when the view shows text. */
        public void track(View view) {
            if (view instanceof TextView) applyStyle((TextView) view);
        }

        /** Opens the app's page in the Play store app, or on the web when the store is missing. */
        public void openAppRating(Activity activity) {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
