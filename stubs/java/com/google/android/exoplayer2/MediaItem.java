// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): a media item is its uri.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    /**
     * Holds only the uri here; ExoPlayer's local configuration also carries a mime type, DRM
     * settings and more.
     */
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    public final LocalConfiguration localConfiguration;

    private MediaItem(Uri uri) {
        this.localConfiguration = new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
