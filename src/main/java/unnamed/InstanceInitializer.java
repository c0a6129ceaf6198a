/*
 * Zero-argument function object used by AppContextHolder.instance's Lazy. Its one call builds the
 * holder through InstanceHolder.getInstance, which throws IllegalStateException if init was not
 * called first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceInitializer extends Lambda<AppContextHolder> implements Function0<AppContextHolder> {
    public static final InstanceInitializer INSTANCE = new InstanceInitializer();

    public InstanceInitializer() {
        // The arity of 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final AppContextHolder invoke() {
        return AppContextHolder.Companion.InstanceHolder.INSTANCE.getInstance();
    }
}
