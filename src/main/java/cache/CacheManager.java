package cache;

import com.belmenix.base.BaseApplication;

import java.io.File;

/**
 * The app's caches.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /** The disk cache: the app's cache folder. */
    public DiskCache getDiskCache() {
        return new DiskCache(BaseApplication.getContext().getCacheDir());
    }

    public static class DiskCache {
        private final File dir;

        DiskCache(File dir) {
            this.dir = dir;
        }

        /** Deletes everything in the cache folder (the folder itself stays). Slow: not on the main thread. */
        public void clear() {
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File file : files) {
                delete(file);
            }
        }

        private static void delete(File file) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
            file.delete();
        }
    }
}
