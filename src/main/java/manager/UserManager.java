package manager;

/**
 * The signed-in player's link to the game server: which game and device the player is on.
 */
public class UserManager {
    public static UserManager instance;

    private int gameType;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public int getGameType() {
        return gameType;
    }

    /** Drops the player's game state, e.g. on logout. */
    public void release() {
        gameType = 0;
    }
}
