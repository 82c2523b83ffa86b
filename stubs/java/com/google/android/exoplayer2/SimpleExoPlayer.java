// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): a plain player on the host's
// android.media.MediaPlayer, created and driven on the main thread. States move IDLE ->
// BUFFERING (preparing) -> READY -> ENDED; an error goes back to IDLE. Listeners hear state and
// is-playing changes.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private int playbackState = STATE_IDLE;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setMediaSource(MediaSource mediaSource) {
        mediaItem = mediaSource.getMediaItem();
    }

    @Override
    public void prepare() {
        if (mediaItem == null) return;
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setPlaybackState(STATE_READY);
            applyPlayWhenReady();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setPlaybackState(STATE_ENDED);
            updateIsPlaying();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlaybackState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlaybackState(STATE_READY);
            }
            return false;
        });
        setPlaybackState(STATE_BUFFERING);
        try {
            mediaPlayer.setDataSource(context, mediaItem.localConfiguration.uri);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError();
        }
    }

    /**
     * Unlike ExoPlayer, no error callback reaches listeners here; they only hear the move to
     * STATE_IDLE, and the cause is just printed.
     */
    private void onError() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
        updateIsPlaying();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        applyPlayWhenReady();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Seeking an ended player makes it ready again, playing on when it is meant to. */
    @Override
    public void seekTo(long positionMs) {
        // Before preparing, this stub drops the seek, while ExoPlayer accepts a seek at any time
        // and starts from that position once prepared.
        if (!prepared) return;
        // The position is cast to int for MediaPlayer, and seeking out of ENDED goes straight to
        // READY here, where ExoPlayer passes through BUFFERING.
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            setPlaybackState(STATE_READY);
            applyPlayWhenReady();
        }
    }

    /** Stops playback and lets go of the media; prepare plays the same media again. */
    @Override
    public void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
        updateIsPlaying();
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        playbackState = STATE_IDLE;
        playing = false;
        listeners.clear();
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    private void applyPlayWhenReady() {
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        updateIsPlaying();
    }

    private void updateIsPlaying() {
        boolean nowPlaying = prepared && playWhenReady && playbackState == STATE_READY;
        if (nowPlaying != playing) {
            playing = nowPlaying;
            for (Listener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        }
    }

    private void setPlaybackState(int state) {
        if (state != playbackState) {
            playbackState = state;
            for (Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
