package unnamed;

/**
 * Whether the menu screen shows its loading dialog.
 */
public enum LoadingState {
    LOADING,
    DISMISS
}
