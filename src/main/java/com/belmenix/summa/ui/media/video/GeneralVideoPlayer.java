/*
 * Customizes the JZVideoPlayerStandard player for the app. It binds views from its own layout,
 * sends remote URLs that are not m3u8 playlists through the application's video cache proxy, and
 * cuts down the controls by hiding unused views after setUp, clicks and completion. The screen
 * mode drives most branches: fullscreen registers the host SummaActivity for orientation changes
 * and rotates it from event bus events, list mode mutes playback, and normal and fullscreen modes
 * take audio focus. The view registers on the application event bus when attached and unregisters
 * when detached, where it also undoes the activity's orientation registration.
 */
package com.belmenix.summa.ui.media.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.SummaApplication;
import com.belmenix.summa.base.CommonUtils;
import com.belmenix.summa.base.SummaActivity;
import com.belmenix.summa.data.event.SummaEventAppScreenOrientation;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GeneralVideoPlayer extends JZVideoPlayerStandard {

    /**
     * Thumbnail view bound in init and routed to this player's own click handler; exposed through
     * thumbImageView().
     */
    protected FCImageView thumbImageView;

    public GeneralVideoPlayer(Context context) {
        super(context);
    }

    public GeneralVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        tinyBackImageView = findViewById(R.id.back_tiny);

        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(v -> getCCActivity().finish());
    }

    /**
     * Returns the hosting SummaActivity, or null when the view's context is any other kind of
     * Context.
     */
    protected SummaActivity getCCActivity() {
        if (getContext() instanceof SummaActivity) {
            return ((SummaActivity) getContext());
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.general_video_player;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // Local files and HLS playlists go to the superclass unchanged; any other URL is swapped
        // for the cache server's proxy URL before the superclass stores it.
        if (isM3u8Url(url) || CommonUtils.isLocalFile(url)) {
            super.setUp(url, screen, objects);
        } else {
            String proxyUrl = com.belmenix.summa.SummaApplication.getVideoCacheServer().getProxyUrl(url);
            super.setUp(proxyUrl, screen, objects);
        }

        // With no extra objects the method returns here, skipping the title, the screen-specific
        // controls and hideUnUsedView; otherwise the first extra's toString becomes the title.
        if (objects.length == 0) {
            return;
        }

        titleTextView.setText(objects[0].toString());

        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(View.VISIBLE);
            tinyBackImageView.setVisibility(View.INVISIBLE);

            // Fullscreen asks the host activity to start delivering orientation changes, which
            // reach onEventMainThread as SummaEventAppScreenOrientation; onDetachedFromWindow
            // undoes this.
            getCCActivity().registerOrientationChagne();

        } else if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.INVISIBLE);

        } else if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_TINY) {
            tinyBackImageView.setVisibility(View.VISIBLE);
            // Tiny mode hides all seven controls, leaving only the tiny back image visible.
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE);

        }

        hideUnUsedView();

    }


    /**
     * Case-sensitive suffix check on the whole string, so "a.m3u8" matches, while "a.M3U8" or
     * "a.m3u8?t=1" do not and are sent through the cache proxy.
     */
    private boolean isM3u8Url(String url) {
        return url != null && url.endsWith(".m3u8");
    }

    @Override
    public void changeStartButtonSize(int size) {
        //do nothing
    }

    /**
     * Does nothing while already playing. Both branches set up the texture view, keep the screen
     * on, hand the data source and list position to the shared JZMediaManager and make this player
     * the first floor; only the non-fullscreen branch first calls completeAll on the other
     * players.
     */
    @Override
    public void startVideo() {
        if(currentState == CURRENT_STATE_PLAYING){
            return;
        }
        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            initTextureView();
            addTextureView();
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(dataSourceObjects);
            JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
            JZVideoPlayerManager.setFirstFloor(this);

        } else {
            JZVideoPlayerManager.completeAll();
            initTextureView();
            addTextureView();

            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(dataSourceObjects);
            JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
            JZVideoPlayerManager.setFirstFloor(this);
        }
    }

    /**
     * Bus registration follows window attachment, so only attached players receive orientation
     * events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        SummaApplication.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SummaApplication.getEventBus().unregister(this);

        getCCActivity().unRegisterOrientationChagne();
    }

    /**
     * Left empty so this player never switches to the tiny floating window.
     */
    @Override
    public void startWindowTiny() {
    }

    /**
     * Last orientation event that was acted on, used both to debounce events and to skip repeated
     * orientations.
     */
    private SummaEventAppScreenOrientation lastEvent;
    /**
     * Rotates the host activity only in fullscreen and only before playback completes. Because
     * lastEvent changes only when an event is applied, the 1000 window counts from the last
     * applied event: with the last applied at 5000, an event at 5600 is dropped, and one at 6200
     * with a new orientation is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SummaEventAppScreenOrientation event) {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }

        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }

        if (lastEvent != null && event.eventTime - lastEvent.eventTime < 1000) {
            return;
        }

        if (lastEvent != null && event.currOrientation == lastEvent.currOrientation) {
            //same orientation
            return;
        }

        // Device rotation maps to activity orientation as follows: 0 gives portrait, 90 reverse
        // landscape, 180 reverse portrait and 270 landscape.
        switch (event.currOrientation) {
            case DEGREES_0:
                getCCActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case DEGREES_90:
                getCCActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case DEGREES_180:
                getCCActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case DEGREES_270:
                getCCActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            default:
                break;
        }

        lastEvent = event;
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.summa_drawable_ic_video_player_btm_pause);
        } else if (currentState == CURRENT_STATE_ERROR) {
            // keep the image set by the superclass
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.summa_drawable_ic_video_player_btm_start);
        } else {
            startButton.setImageResource(R.drawable.summa_drawable_ic_video_player_btm_start);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePreparingChangingUrl(int urlMapIndex, long seekToInAdvance) {
        super.onStatePreparingChangingUrl(urlMapIndex, seekToInAdvance);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        hideUnUsedView();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_NORMAL) {
            CommonUtils.requestAudioFocus(onAudioFocusChangeListener);
            try {
                JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAutoCompletion() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            CommonUtils.abandonAudioFocus();
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }

        if (currentScreen == SCREEN_WINDOW_NORMAL) {
            CommonUtils.abandonAudioFocus();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (currentScreen == SCREEN_WINDOW_LIST) {
            try {
                JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);
    }

    public FCImageView thumbImageView() {
        return thumbImageView;
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();

        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                    GONE, GONE, GONE, View.VISIBLE);

            hideUnUsedView();
        }
    }

    /**
     * Hides views this player never shows; it is called after setUp, after each click and after
     * fullscreen completion so they stay hidden after those updates.
     */
    protected void hideUnUsedView() {
        fullscreenButton.setVisibility(View.GONE);
        clarity.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);

        batteryTimeLayout.setVisibility(GONE);
    }
}
