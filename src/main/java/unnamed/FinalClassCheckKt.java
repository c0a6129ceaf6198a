/*
 * Tests whether a class descriptor counts as final: its modality must be FINAL and its kind must
 * not be ENUM_CLASS.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FinalClassCheckKt {
    public static final boolean isFinalClass(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "$this$isFinalClass");
        return classDescriptor.getModality() == Modality.FINAL && classDescriptor.getKind() != ClassKind.ENUM_CLASS;
    }
}
