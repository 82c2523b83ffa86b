// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served):
// no local proxy; a video is fetched once into the app's cache folder in the background, and
// getProxyUrl gives the cached file's path once it is complete, the url itself until then.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File dir;
    private final Set<String> loading = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        if (file.exists()) return file.getAbsolutePath();
        if (loading.add(url)) executor.execute(() -> fetch(url, file));
        return url;
    }

    private void fetch(String url, File file) {
        File part = new File(dir, file.getName() + ".part");
        try {
            dir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
            part.renameTo(file);
        } catch (Exception e) {
            part.delete();
        } finally {
            loading.remove(url);
        }
    }
}
