package unnamed;

/**
 * Stand-in for how the update notice shows.
 */
public enum UpdateDisplay {
    DIALOG
}
