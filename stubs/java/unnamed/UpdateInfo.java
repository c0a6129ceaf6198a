package unnamed;

/**
 * Stand-in for the update check's result: the store's latest version.
 */
public class UpdateInfo {
    public final String latestVersion;

    public UpdateInfo(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
