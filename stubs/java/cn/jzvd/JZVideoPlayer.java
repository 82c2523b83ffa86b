// Stand-in for JiaoZiVideoPlayer (cn.jzvd, not served): the base player view with the members the
// app's GeneralVideoPlayer overrides, calls and reads. States move NORMAL -> PREPARING -> PLAYING
// <-> PAUSE -> AUTO_COMPLETE (or ERROR); the one shared media player (JZMediaManager) plays for
// the current player (JZVideoPlayerManager). There is no full-screen or tiny floating window.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmenix.summa.R;

import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";
    private static final int PROGRESS_INTERVAL_MS = 300;

    /** The state the current player had when goOnPlayOnPause paused it. */
    private static int stateBeforeOnPause;

    /** Losing audio focus for good releases every video; a short loss pauses the playing one. */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            releaseAllVideos();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
            if (jzvd != null && jzvd.currentState == CURRENT_STATE_PLAYING) {
                JZMediaManager.instance().jzMediaInterface.pause();
                jzvd.onStatePause();
            }
        }
    };

    public int currentState = -1;
    public int currentScreen = -1;
    public Object[] dataSourceObjects;
    public int currentUrlMapIndex = 0;
    public int positionInList = -1;
    protected long seekToInAdvance;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING) {
                JZMediaSystem media = JZMediaManager.instance().jzMediaInterface;
                long position = media.getCurrentPosition();
                long duration = media.getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                setProgressAndText(progress, position, duration);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);

        startButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /** The objects follow the url; JZVideoPlayerStandard shows the first one as the title. */
    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap<String, Object> urlMap = new LinkedHashMap<>();
        urlMap.put(URL_KEY_DEFAULT, url);
        this.dataSourceObjects = new Object[]{urlMap};
        this.currentUrlMapIndex = 0;
        this.currentScreen = screen;
        onStateNormal();
    }

    /**
     * The library requests audio focus when starting. Here none is requested, so
     * onAudioFocusChangeListener gets no events unless something else registers it.
     */
    public void startVideo() {
        JZVideoPlayerManager.completeAll();
        initTextureView();
        addTextureView();
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        JZMediaManager.setDataSource(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
        JZMediaManager.instance().positionInList = positionInList;
        onStatePreparing();
        JZVideoPlayerManager.setFirstFloor(this);
    }

    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new JZResizeTextureView(getContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    public void addTextureView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(JZMediaManager.textureView, layoutParams);
    }

    private static void removeTextureView() {
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    /** Preparing starts the shared media player on the current data source. */
    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
        // Preparing starts at once here, and the surface is attached later through setSurface. The
        // library waits for the new texture to become available before it prepares.
        JZMediaManager.instance().prepare();
    }

    public void onStatePreparingChangingUrl(int urlMapIndex, long seekToInAdvance) {
        currentState = CURRENT_STATE_PREPARING_CHANGING_URL;
        this.currentUrlMapIndex = urlMapIndex;
        this.seekToInAdvance = seekToInAdvance;
        JZMediaManager.setDataSource(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
        JZMediaManager.instance().prepare();
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        cancelProgressTimer();
        handler.post(progressTask);
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    /** The media player has started: it seeks to a position asked for or saved, then plays. */
    public void onPrepared() {
        long position = seekToInAdvance != 0 ? seekToInAdvance
                : JZUtils.getSavedProgress(getContext(), currentUrl());
        if (position > 0) {
            JZMediaManager.instance().jzMediaInterface.seekTo(position);
        }
        seekToInAdvance = 0;
        onStatePlaying();
    }

    /** Info from the media player; the stand-in acts on none. */
    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    /** Playback reached the end: the saved position is reset and the media player released. */
    public void onAutoCompletion() {
        onStateAutoComplete();
        JZUtils.saveProgress(getContext(), currentUrl(), 0);
        JZMediaManager.instance().releaseMediaPlayer();
        clearKeepScreenOn();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_TINY) {
            backPress();
        }
    }

    public void onVideoSizeChanged() {
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView.setVideoSize(JZMediaManager.instance().currentVideoWidth,
                    JZMediaManager.instance().currentVideoHeight);
        }
    }

    /** This player stops owning the media player: its position is saved and its view reset. */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), currentUrl(),
                    JZMediaManager.instance().jzMediaInterface.getCurrentPosition());
        }
        onStateNormal();
        removeTextureView();
        clearKeepScreenOn();
    }

    /** The stand-in has no floating tiny window, so there is nothing to start. */
    public void startWindowTiny() {
    }

    @Override
    public void onClick(View v) {
        // The library shows a toast for a missing url and warns on a mobile network before
        // starting. This stub does neither and never handles the fullscreen button, so that button
        // does nothing.
        if (v.getId() == R.id.start) {
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                    || currentState == CURRENT_STATE_ERROR) {
                startVideo();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                JZMediaManager.instance().jzMediaInterface.pause();
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                JZMediaManager.instance().jzMediaInterface.start();
                onStatePlaying();
            }
        }
    }

    /**
     * The library updates the current-time text while the user drags. Here the text stays as it is
     * until setProgressAndText or resetProgressAndTime runs.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZMediaSystem media = JZMediaManager.instance().jzMediaInterface;
            media.seekTo(seekBar.getProgress() * media.getDuration() / 100);
            if (currentState == CURRENT_STATE_PLAYING) {
                handler.post(progressTask);
            }
        }
    }

    protected void setProgressAndText(int progress, long position, long duration) {
        progressBar.setProgress(progress);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    protected void resetProgressAndTime() {
        progressBar.setProgress(0);
        currentTimeTextView.setText(stringForTime(0));
        totalTimeTextView.setText(stringForTime(0));
    }

    private void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    private Object currentUrl() {
        return JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex);
    }

    private void clearKeepScreenOn() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The library returns 00:00 for zero, negative and 24-hour-or-longer times. Here a negative
     * time prints negative fields, and 25 hours (90000000 ms) prints 25:00:00.
     */
    private static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A player in the full-screen or tiny screen handles back itself: its video is released and
     * true returned. Otherwise false.
     */
    public static boolean backPress() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null && (jzvd.currentScreen == SCREEN_WINDOW_FULLSCREEN
                || jzvd.currentScreen == SCREEN_WINDOW_TINY)) {
            releaseAllVideos();
            return true;
        }
        return false;
    }

    /** Forgets the saved position of the url, or of every url when it is null. */
    public static void clearSavedProgress(Context context, String url) {
        JZUtils.clearSavedProgress(context, url);
    }

    /** For the host's onPause: pauses the current video, or releases it when it is not playing. */
    public static void goOnPlayOnPause() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd == null) return;
        if (jzvd.currentState == CURRENT_STATE_AUTO_COMPLETE || jzvd.currentState == CURRENT_STATE_NORMAL
                || jzvd.currentState == CURRENT_STATE_ERROR) {
            releaseAllVideos();
        } else {
            stateBeforeOnPause = jzvd.currentState;
            jzvd.onStatePause();
            JZMediaManager.instance().jzMediaInterface.pause();
        }
    }

    /** For the host's onResume: plays on a video goOnPlayOnPause paused, unless it was paused before. */
    public static void goOnPlayOnResume() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null && jzvd.currentState == CURRENT_STATE_PAUSE) {
            if (stateBeforeOnPause != CURRENT_STATE_PAUSE) {
                jzvd.onStatePlaying();
                JZMediaManager.instance().jzMediaInterface.start();
            }
            stateBeforeOnPause = 0;
        }
    }

    public static void releaseAllVideos() {
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().releaseMediaPlayer();
    }
}
