/*
 * Opens the image selector screen, and a video screen through VideoLauncher, from either an
 * Activity or a Fragment, with the result returned to the caller under its own request code. The
 * shortcut methods fill in fixed options and end in openPicker or openFragmentPicker. Each of
 * those two checks permissions first. If they are missing, it asks for them, and the callback
 * checks again and calls back into the same method only when they are now held, so a refusal ends
 * without opening anything.
 */
package com.belmenix.summa.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belmenix.summa.VideoLauncher;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import common.PermissionUtils;

public class ActivityLauncher {
    /**
     * Always hides GIFs; the selector opens in multi-select mode with at most limitCount items.
     */
    public static void openPickerWithVideo(Activity activity, int requestCode, int limitCount, boolean showVideo) {
        openPicker(activity, requestCode, limitCount, showVideo, false);
    }

    public static void openVideo(Activity activity, int requestCode, Uri uri) {
        VideoLauncher.openFromActivity(activity, requestCode);
    }

    public static void openVideoFragment(Fragment fragment, int requestCode, Uri uri) {
        VideoLauncher.openFromFragment(fragment, requestCode);
    }

    /**
     * The Fragment variant shows the camera tile and allows multiple selection.
     */
    public static void openFragmentPickerWithVideo(Fragment fragment, int requestCode, int limitCount, boolean showVideo) {
        openFragmentPicker(fragment, requestCode, limitCount, showVideo, true, true);
    }

    /**
     * Caps the selection at one item and hides video and GIFs.
     */
    public static void openSinglePicker(Activity activity, int requestCode) {
        openPickerWithVideo(activity, requestCode, 1, false);
    }

    /**
     * Passes multiSelect false, so the selector gets single-select mode 0, and video is hidden;
     * only the camera tile is left to the caller.
     */
    public static void openSingleFragmentPicker(Fragment fragment, int requestCode, boolean camera) {
        openFragmentPicker(fragment, requestCode, 1, false, camera, false);
    }

    public static void openFragmentPicker(Fragment fragment, int requestCode, int limitCount, boolean showVideo, boolean camera, boolean multiSelect) {
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
            // whether show feed tool view.
            intent.putExtra("show_feed_tool", false);
            // max images can be selected.
            intent.putExtra("max_select_count", limitCount);
            // Here 1 means multi-select and 0 means single; for example, openSingleFragmentPicker
            // passes false, giving 0.
            intent.putExtra("select_count_mode", multiSelect ? 1 : 0);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_camera", camera);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            // The picker's request code is reused as the permission request code, and the lambda
            // runs once the user has answered the prompt.
            PermissionUtils.requestPermissions(fragment.getActivity(), requestCode, ((permissions, grantResults) -> {
                openFragmentPickerAfterPermission(fragment, requestCode, limitCount, showVideo, camera, multiSelect, permissions, grantResults);
            }));
        }
    }

    /**
     * Checks hasPermissions again rather than reading grantResults, so the picker reopens only if
     * access is now held, and a second refusal does not start another loop.
     */
    private static void openFragmentPickerAfterPermission(Fragment fragment, int requestCode, int limitCount, boolean showVideo, boolean camera, boolean multiSelect, String[] permissions, int[] grantResults) {
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            openFragmentPicker(fragment, requestCode, limitCount, showVideo, camera, multiSelect);
        }
    }

    /**
     * Unlike the Fragment variant, this one sends no show_camera extra, sends show_gif instead,
     * and always uses multi-select mode.
     */
    public static void openPicker(Activity activity, int requestCode, int limitCount, boolean showVideo, boolean showGif) {
        if (PermissionUtils.hasPermissions(activity)) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            // whether show feed tool view.
            intent.putExtra("show_feed_tool", false);
            // max images can be selected.
            intent.putExtra("max_select_count", limitCount);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            activity.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(activity, requestCode, ((permissions, grantResults) -> {
                openPickerAfterPermission(activity, requestCode, limitCount, showVideo, showGif, permissions, grantResults);
            }));
        }
    }

    private static void openPickerAfterPermission(Activity activity, int requestCode, int limitCount, boolean showVideo, boolean showGif, String[] permissions, int[] grantResults) {
        if (PermissionUtils.hasPermissions(activity)) {
            openPicker(activity, requestCode, limitCount, showVideo, showGif);
        }
    }
}
