package common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the camera, the microphone and the media picker. A callback given to a
 * request is called once with the result; BaseActivity passes the results on
 * (onRequestPermissionsResult).
 */
public class PermissionUtils {
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();

    private static final String[] CAPTURE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static boolean hasCameraPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static boolean hasRecordAudioPermission(Activity activity) {
        return granted(activity, Manifest.permission.RECORD_AUDIO);
    }

    /** Camera and microphone, for recording videos. */
    public static boolean checkPermissions(Activity activity) {
        return granted(activity, CAPTURE);
    }

    /** Reading the device's photos and videos, for the picker. */
    public static boolean hasPermissions(Activity activity) {
        return granted(activity, mediaPermissions());
    }

    public static void requestCameraPermission(Activity activity, int requestCode, PermissionCallback callback) {
        request(activity, requestCode, new String[] {Manifest.permission.CAMERA}, callback);
    }

    public static void requestRecordAudioPermission(Activity activity, int requestCode, PermissionCallback callback) {
        request(activity, requestCode, new String[] {Manifest.permission.RECORD_AUDIO}, callback);
    }

    /** The microphone (pairs with hasRecordAudioPermission). */
    public static void requestPermission(Activity activity, int requestCode) {
        request(activity, requestCode, new String[] {Manifest.permission.RECORD_AUDIO}, null);
    }

    /** Camera and microphone (pairs with checkPermissions). */
    public static void requestPermissions(Activity activity, int requestCode) {
        request(activity, requestCode, CAPTURE, null);
    }

    /** The picker's media permissions (pairs with hasPermissions). */
    public static void requestPermissions(Activity activity, int requestCode, PermissionCallback callback) {
        request(activity, requestCode, mediaPermissions(), callback);
    }

    /** Hands a result to the callback of its request, if any. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback != null) {
            pending.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }

    private static void request(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (activity == null) return;
        if (callback != null) pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static boolean granted(Activity activity, String... permissions) {
        if (activity == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }
}
