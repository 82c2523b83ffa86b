// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): what SimpleExoPlayer plays.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
