package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's files.
 */
public class FileUtils {
    /**
     * The folder for captured photos and videos: the app's external movies folder, or its
     * internal files folder when no external storage is mounted. Created if missing.
     */
    public static File getMediaDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = new File(context.getFilesDir(), "media");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
