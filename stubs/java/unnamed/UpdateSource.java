package unnamed;

/**
 * Stand-in for the update check's store: the stand-in server plays the app store.
 */
public enum UpdateSource {
    GOOGLE_PLAY
}
