package unnamed;

/**
 * How a StyledAlertDialog enters: POP scales it up from the centre.
 */
public enum DialogAnimation {
    POP
}
