package unnamed;

public final class IntHolder {
    public int value;

    public IntHolder() {
    }

    /**
     * The marker is ignored. Both constructors leave value at 0.
     */
    public IntHolder(InitMarker marker) {
    }
}
