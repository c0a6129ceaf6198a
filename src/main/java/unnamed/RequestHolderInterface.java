package unnamed;

/**
 * Declares no members of its own; only those of RequestHandle.
 */
public interface RequestHolderInterface extends RequestHandle {
}
