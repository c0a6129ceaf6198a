package unnamed;

/**
 * Creates the flag values object, which FlagHelper.getFlag reads.
 */
final class FlagValues {
    static Object create() {
        return new FlagHelper();
    }
}

interface ValueProvider {
    Object get();
}
