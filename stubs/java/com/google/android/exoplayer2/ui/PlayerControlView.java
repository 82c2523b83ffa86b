// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the controller PlayerView
// shows over the video: a play/pause button for its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.Player;

/**
 * This stub has only a play/pause button. ExoPlayer's controller also has a time bar and seek and
 * skip buttons, and it hides itself after a timeout.
 */
public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final ImageButton playPauseButton;
    private Player player;

    public PlayerControlView(Context context) {
        super(context);
        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(0x00000000);
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playPauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlayPauseButton();
        });
        updatePlayPauseButton();
    }

    void setPlayer(Player player) {
        this.player = player;
        updatePlayPauseButton();
    }

    void updatePlayPauseButton() {
        boolean showPause = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED;
        playPauseButton.setImageResource(showPause ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
