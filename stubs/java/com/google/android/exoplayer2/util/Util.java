// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the content type of a uri,
// from its file extension (or the one given instead).
package com.google.android.exoplayer2.util;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    public static int inferContentType(Uri uri, String overrideExtension) {
        String path = overrideExtension != null && !overrideExtension.isEmpty()
                ? "." + overrideExtension : uri.getPath();
        if (path == null) return C.TYPE_OTHER;
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) return C.TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.TYPE_HLS;
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest")
                || path.endsWith(".isml/manifest")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
