package unnamed;

/**
 * A StyledAlertDialog button's action; the dialog closes after it.
 */
public interface DialogClickListener {
    void onClick();
}
