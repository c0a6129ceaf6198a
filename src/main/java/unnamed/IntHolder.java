/*
 * Mutable box for one int field, which starts at zero.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntHolder {
    public int value;

    public IntHolder() {
    }

    public IntHolder(DefaultConstructorMarker marker) {
    }
}
