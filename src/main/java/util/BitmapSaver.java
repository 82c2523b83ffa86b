package util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes a bitmap to a JPEG file off the main thread.
 */
public class BitmapSaver {
    /**
     * Saves bitmap as a JPEG at path on an IO thread, then calls back on the main thread with the
     * path (and no error), or with no path and the error.
     */
    public static void save(Bitmap bitmap, String path, Callback callback) {
        Single.fromCallable(() -> {
                    try (OutputStream out = new FileOutputStream(path)) {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            throw new IllegalStateException("could not compress the bitmap");
                        }
                    }
                    return path;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> callback.onSaved(saved, null), e -> callback.onSaved(null, e));
    }

    public interface Callback {
        void onSaved(String path, Throwable error);
    }
}
