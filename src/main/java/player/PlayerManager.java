package player;

/**
 * The shared media player of the capture screen. Nothing in this app plays through it (the
 * recorded video plays in the screen's own VideoView), so there is never anything to stop.
 */
public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();

    public static PlayerManager getInstance() {
        return instance;
    }

    /** Stops what the shared player plays. */
    public void stop() {
    }
}
