// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): makes the media source of a
// media item; the stand-in's player reads the item's uri itself.
package com.google.android.exoplayer2.source;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;

public final class DefaultMediaSourceFactory {

    public DefaultMediaSourceFactory(Context context) {
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        return () -> mediaItem;
    }
}
