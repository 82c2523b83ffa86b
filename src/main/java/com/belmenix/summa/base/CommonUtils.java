package com.belmenix.summa.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.belmenix.base.ui.BaseActivity;
import com.belmenix.summa.R;
import com.belmenix.summa.ui.media.video.VideoPreViewActivity;
import com.belmenix.video.AudioFocusHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;

import me.nereo.multi_image_selector.MISImageBrowserActivity;
import me.nereo.multi_image_selector.bean.MISImageBean;

import functions.TaskSupplier;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import common.CheckUtils;
import common.RxUtils;
import display.DimenUtils;

/**
 * An utility class used to perform, some commonly used operations in application.
 * Eg. Copying text contents, parsing html text.
 */

public class CommonUtils {
    /**
     * Pattern to extract urls present in strings.
     */
    private static final Pattern urlPattern = Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
    /**
     * All formats use Locale.US so digits and separators stay ASCII on any device locale. They
     * format in the device's default time zone.
     */
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", java.util.Locale.US);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US);
    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", java.util.Locale.US);
    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US);
    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US);
    private static final Pattern unsafeCharPattern = Pattern.compile("[@<>/()]"); // @ - character which is used in emails.
    private static final float smallSize = DimenUtils.dpToPx(90.0F);
    private static final float largeSize = DimenUtils.dpToPx(210.0F);

    /**
     * Only a BaseActivity tracks the disposable. For any other context nothing is registered, and
     * the caller must dispose it itself.
     */
    public static void addDisposable(Context context, Disposable disposable) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposableObserve(disposable);
        }
    }

    /**
     * Build an explicit intent to open Image preview page. Can be used to open any image
     * located on network or local device.
     *
     * @param context Component from which intent is called.
     * @param imgUrl  Path of image on sd card, or an url.
     */
    public static void previewImage(Context context, String imgUrl) {
        // Wraps one path as a one-item list starting at index 0. The empty user name makes the
        // watermark just "@".
        List<String> list = new ArrayList<>();
        list.add(imgUrl);
        previewImages(context, list, 0, "");
    }

    /**
     * build an explicit intent to open image browser page. can be used to open any image
     * located on network or local device.
     *
     * @param context  Component from which intent is called.
     * @param imgUrls  Path of all images on sd card or a url
     * @param curImage position of the image the preview begins with
     * @param userName name of user which is to be put on image preview.
     */
    public static void previewImages(Context context, List<String> imgUrls, int curImage, String userName) {
        Intent intent = new Intent(context, MISImageBrowserActivity.class);
        ArrayList<MISImageBean> images = new ArrayList<>();
        // A null list still opens the browser, with an empty image list.
        if (imgUrls != null) {
            for (String imgUrl : imgUrls) {
                MISImageBean bean = new MISImageBean();
                bean.v = imgUrl;
                images.add(bean);
            }
        }
        // The name is always prefixed with "@". A null userName yields "@null" through string
        // concatenation.
        String watermarkText = "@" + userName;
        intent.putExtra("select_mode", false);
        intent.putExtra("media", images);
        intent.putExtra("position", curImage);
        intent.putExtra("water_mark_text", watermarkText);
        context.startActivity(intent);
        // The fade transition is applied only when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.summa_anim_fade_in_center, R.anim.summa_anim_fade_in_center);
        }
    }

    /**
     * This method is used to copy text contents to clipboard.
     * Clipboard is a device wise data copying, i.e. content can be pasted to
     * other application as well.
     *
     * @param context Component from which this method is called.
     * @param text    Content to be copied to Clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        // "copy_text" is only the clip label; the pasted content is the text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy_text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Method used to dispose disposable.
     *
     * @param disposable disposable which needs disposing
     */
    public static void disposeQuietly(Disposable disposable) {
        // Null and already-disposed values are no-ops, so this can be called repeatedly on
        // teardown paths.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Duration is in seconds. For example 45 gives "00:45", 125 gives "02:05" and 3725 gives
     * "01:02:05". Zero or negative gives "00:00". Hours are not capped, so 360000 gives
     * "100:00:00".
     */
    public static String formatDuration(long duration) {
        if (duration <= 0) return "00:00";
        if (duration < 60) return String.format(Locale.US, "00:%02d", duration % 60);
        if (duration < 60 * 60) return String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60);
        return String.format(Locale.US, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
    }

    public static Spanned fromHtml(String html) {
        // Null or empty input returns an empty Spanned instead of reaching Html.fromHtml.
        if (TextUtils.isEmpty(html)) return new SpannableString("");
        // On N and above, legacy mode keeps the same paragraph handling as the single-argument
        // call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * The timestamp is in milliseconds. Today shows the AM/PM label plus a 24-hour HH:mm time. A
     * different calendar year shows yyyy-MM-dd. The previous day of the same year shows
     * "yesterday", and any other day shows MM-dd.
     */
    public static String formatChatTime(long t, Context context) {
        Date date = new Date(t);
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        if (isToday(t)) {
            // Calendar.AM_PM is 0 for AM and 1 for PM.
            int am_pm = c.get(Calendar.AM_PM);
            String time = timeFormat.format(date);
            return am_pm == 0 ? (context.getString(R.string.summa_string_am) + " " + time)
                    : (context.getString(R.string.summa_string_pm) + " " + time);
        } else {
            Calendar ca = Calendar.getInstance();
            ca.setTime(currentDate);
            // Only calendar years are compared, so Dec 31 viewed on Jan 1 shows the full date
            // rather than "yesterday".
            if (ca.get(Calendar.YEAR) - c.get(Calendar.YEAR) >= 1) {
                return dateFormat.format(date);
            }
            // Day-of-year difference is only meaningful here because both dates fall in the same
            // year.
            int days = ca.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 1) {
                return context.getString(R.string.summa_string_yesterday);
            } else {
                return monthDayFormat.format(date);
            }
        }
    }

    /**
     * Same rules as formatChatTime, but the older branches also include HH:mm.
     */
    public static String formatFeedTime(long t, Context context) {
        Date date = new Date(t);
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        if (isToday(t)) {
            int am_pm = c.get(Calendar.AM_PM);
            String time = timeFormat.format(date);
            return am_pm == 0 ? (context.getString(R.string.summa_string_am) + " " + time)
                    : (context.getString(R.string.summa_string_pm) + " " + time);
        } else {
            Calendar ca = Calendar.getInstance();
            ca.setTime(currentDate);
            if (ca.get(Calendar.YEAR) - c.get(Calendar.YEAR) >= 1) {
                return dateTimeFormat.format(date);
            }
            int days = ca.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 1) {
                return context.getString(R.string.summa_string_yesterday);
            } else {
                return monthDayTimeFormat.format(date);
            }
        }
    }

    /**
     * method to get days between two date instances.
     *
     * @param startDate start date.
     * @param endDate   end date.
     * @return days difference between two days.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        // Both dates are truncated to local midnight so the time of day does not count. For
        // example, Mon 23:59 to Tue 00:01 gives 1. The result is negative when endDate precedes
        // startDate.
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        // 24 * 60 * 60 * 1000 = 86,400,000 ms per day, and rounding absorbs the hour that a
        // daylight-saving change adds or removes.
        return (int) Math.round((endCal.getTime().getTime() - startCal.getTime().getTime()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Positive for future timestamps, 0 for today, negative for past ones.
     */
    public static int daysFromNow(long date) {
        Date d = new Date(date);
        Date now = new Date(System.currentTimeMillis());
        return daysBetween(now, d);
    }

    /**
     * Method used to decide whether the string is url or path to local file.
     *
     * @param url for which image item needs to be decided.
     * @return true if file, false if url.
     */
    public static boolean isLocalFile(String url) {
        if (TextUtils.isEmpty(url)) return false;

        File file = new File(url);
        // An existing path counts as local even if it also matches none of the prefixes below.
        if (file.exists()) return true;

        // assume it's a file
        url = url.toLowerCase();
        if (url.startsWith("file:/") || url.startsWith("sdcard/") || url.startsWith("/") || url.startsWith("storage/")) {
            return true;
        }

        return false;
    }

    public static boolean isToday(long date) {
        // Compares yyyy-MM-dd strings in the default time zone, so any two instants on the same
        // local date match.
        String time = dateFormat.format(date);
        Date day = new Date();
        return time != null && dateFormat.format(day).equals(dateFormat.format(date));
    }

    public static void playVideo(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPreViewActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    public static boolean isPlayingVideo() {
        return AudioFocusHelper.isPlaying();
    }

    /**
     * format a timestamp
     *
     * @param date timestamp in milliseconds
     * @return string 格式 yyyy-MM-dd
     */
    public static String formatDate(long date) {
        return dateFormat.format(date);
    }

    public static int nextStep(int step) {
        // Step 4 is followed by 99 rather than 5; every other value simply increments.
        if (step == 4) return 99;
        return step + 1;
    }

    public static boolean isCollectionEmpty(java.util.Collection list) {
        return CheckUtils.isEmpty(list);
    }

    public static int toInt(String str) {
        return CheckUtils.parseInt(str);
    }

    public static long toLong(String s) {
        return CheckUtils.parseLong(s);
    }

    public static void requestAudioFocus(AudioManager.OnAudioFocusChangeListener l) {
        AudioFocusHelper.requestAudioFocus(l);
    }

    public static void abandonAudioFocus() {
        AudioFocusHelper.abandonAudioFocus();
    }

    public static Disposable subscribeOnIo(TaskSupplier task) {
        // Runs the task on the IO scheduler; the returned Disposable cancels it.
        return RxUtils.schedule(task, Schedulers.io());
    }

    public static Disposable subscribeOnMain(TaskSupplier task) {
        // Same as subscribeOnIo but on the main thread.
        return RxUtils.schedule(task, AndroidSchedulers.mainThread());
    }
}
