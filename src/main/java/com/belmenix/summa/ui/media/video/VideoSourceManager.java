package com.belmenix.summa.ui.media.video;

import android.content.Context;

import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.base.CommonUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Makes the media sources the feed's players play: a remote video goes through the video cache,
 * a local file is played as it is.
 */
public class VideoSourceManager {
    private static final VideoSourceManager instance = new VideoSourceManager();

    public static VideoSourceManager getInstance() {
        return instance;
    }

    public MediaSource createMediaSource(Context context, String url) {
        String uri = CommonUtils.isLocalFile(url) ? url : SummaApplication.getVideoCacheServer().getProxyUrl(url);
        return new DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(uri));
    }
}
