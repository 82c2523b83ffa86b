// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): the media engine, on the host's
// android.media.MediaPlayer (created and driven on the main thread). Its events go to the
// current player.
package cn.jzvd;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class JZMediaSystem implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;

    /**
     * The library runs preparing on a background handler thread, but here it runs on the calling
     * thread.
     */
    void prepare(Object url) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The library also registers buffering and seek-complete listeners. Here only these five
        // are set, so no buffering progress reaches the player.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(String.valueOf(url));
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Reported after the caller has made its player the current one.
            MediaPlayer failed = mediaPlayer;
            new Handler(Looper.getMainLooper()).post(() -> onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    /**
     * The library calls MediaPlayer directly here. In this stub, start, pause and seekTo are
     * ignored until onPrepared has run.
     */
    void start() {
        if (prepared) mediaPlayer.start();
    }

    void pause() {
        if (prepared) mediaPlayer.pause();
    }

    boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    void seekTo(long time) {
        if (prepared) mediaPlayer.seekTo((int) time);
    }

    long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null) jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null) jzvd.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null) jzvd.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null) jzvd.onInfo(what, extra);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null) jzvd.onVideoSizeChanged();
    }
}
