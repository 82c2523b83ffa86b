/*
 * Each save inserts a MediaStore row with a name and MIME type, then writes the bytes through that
 * row's URI inside a Completable on the IO scheduler, so the method returns at once with no
 * result. Any error ends in printStackTrace. Only saveVideo removes its row when writing fails.
 */
package util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Copies captured photos and videos to the device gallery (MediaStore), off the main thread.
 */
public class MediaSaver {
    public static void saveImage(Activity activity, Bitmap bitmap) {
        if (bitmap == null) return;
        // Fetched on the caller's thread; the lambda later uses it on an IO thread.
        ContentResolver resolver = activity.getContentResolver();
        Completable.fromAction(() -> {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // RELATIVE_PATH is only put from API 29, where it places the file in the
                    // Pictures folder.
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    }
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A null URI means no row was made; the save ends quietly with nothing
                    // written.
                    if (uri == null) return;
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    public static void saveVideo(Activity activity, String srcPath, String displayName) {
        // displayName is stored as given, with no extension added.
        if (srcPath == null) return;
        ContentResolver resolver = activity.getContentResolver();
        Completable.fromAction(() -> {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                    }
                    Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri == null) return;
                    // Copies in 8192-byte chunks until read returns -1; writing only the bytes
                    // read keeps a short last chunk free of stale buffer data.
                    try (InputStream in = new FileInputStream(srcPath);
                         OutputStream out = resolver.openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (Exception e) {
                        // Removes the row just inserted so no partial video stays listed, then
                        // rethrows to the printStackTrace handler.
                        resolver.delete(uri, null, null);
                        throw e;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
