// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): shows the player's video in
// a texture view with a controller over it. A tap shows or hides the controller, which hides
// itself after a few seconds; with controllerAutoShow it shows when playback stops or ends.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private static final int CONTROLLER_SHOW_TIMEOUT_MS = 5000;

    private final PlayerControlView controller;
    private final Runnable hideAction = this::hideController;
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            controller.updatePlayPauseButton();
            // ExoPlayer's view also shows the controller when play-when-ready is off, and it keeps
            // the controller shown in these states. Here it still hides after
            // CONTROLLER_SHOW_TIMEOUT_MS.
            if (controllerAutoShow && (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)) {
                showController();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            controller.updatePlayPauseButton();
        }
    };
    private Player player;
    private Surface surface;
    private boolean controllerAutoShow = true;
    private PlayerControlView.VisibilityListener visibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes only reach FrameLayout. ExoPlayer's view reads its own layout attributes,
     * such as surface type, resize mode and whether to use the controller.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                if (player != null) player.setVideoSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (player != null) player.setVideoSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // The texture view fills the whole view, so the video is stretched. ExoPlayer's view keeps
        // the video's aspect ratio and uses a SurfaceView by default.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context);
        controller.setVisibility(View.GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(playerListener);
            this.player.setVideoSurface(null);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (surface != null) player.setVideoSurface(surface);
        }
        controller.setPlayer(player);
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void hideController() {
        removeCallbacks(hideAction);
        setControllerVisibility(View.GONE);
    }

    private void showController() {
        removeCallbacks(hideAction);
        setControllerVisibility(View.VISIBLE);
        postDelayed(hideAction, CONTROLLER_SHOW_TIMEOUT_MS);
    }

    private void setControllerVisibility(int visibility) {
        if (controller.getVisibility() != visibility) {
            controller.setVisibility(visibility);
            if (visibilityListener != null) visibilityListener.onVisibilityChange(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (player == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.getVisibility() == View.VISIBLE) {
                hideController();
            } else {
                showController();
            }
            performClick();
        }
        return true;
    }
}
