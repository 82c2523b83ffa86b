/*
 * Plays a single video full screen. onCreate builds an ExoPlayer, binds it to the player view, and
 * shows the progress view only in the buffering state. Given a video_path extra, it loads that URI
 * and starts once prepared. onPause pauses playback, and onDestroy releases the player.
 */
package com.belmenix.summa.ui.media.video;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belmenix.summa.base.SummaActivity;
import com.belmenix.summa.databinding.SummaLayoutActivityVideoPreviewBinding;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

/**
 * Plays one video (extra "video_path": a file path or URL) full screen; the progress shows
 * while it loads, and the close button leaves.
 */
public class VideoPreViewActivity extends SummaActivity {
    private SummaLayoutActivityVideoPreviewBinding binding;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SummaLayoutActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closed.setOnClickListener(v -> finish());

        player = new SimpleExoPlayer.Builder(this).build();
        binding.mediaPlayerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Every state other than buffering (idle, ready, ended) hides the progress view.
                binding.mediaVideoProgress.setVisibility(
                        playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        String path = getIntent().getStringExtra("video_path");
        // With no extra the player stays idle and nothing plays.
        if (path != null) {
            player.setMediaSource(new DefaultMediaSourceFactory(this).createMediaSource(MediaItem.fromUri(path)));
            // Play-when-ready is set before prepare, so playback begins as soon as enough is
            // buffered.
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the play flag changes here, so the loaded media and its position are kept.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player must not be used again.
        player.release();
    }
}
