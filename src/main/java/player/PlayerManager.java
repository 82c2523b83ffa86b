package player;

import android.media.MediaPlayer;

/**
 * The shared media player of the capture and preview screens.
 */
public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();

    private MediaPlayer player;

    public static PlayerManager getInstance() {
        return instance;
    }

    /** The shared player, created on first use. */
    public synchronized MediaPlayer getPlayer() {
        if (player == null) player = new MediaPlayer();
        return player;
    }

    /** Stops what the shared player plays and releases it; nothing happens when none exists. */
    public synchronized void stop() {
        if (player == null) return;
        try {
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException ignored) {
            // not prepared: nothing is playing
        }
        player.release();
        player = null;
    }
}
