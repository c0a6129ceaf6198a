/*
 * Singleton ValueProvider whose get returns the result of FlagValues.create() on each call.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider {

    public static final ProviderHolder INSTANCE = new ProviderHolder();

    @Override
    public final Object get() {
        return FlagValues.create();
    }
}
