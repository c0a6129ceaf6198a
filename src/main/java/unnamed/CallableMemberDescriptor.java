/*
 * Declares one method returning a CopyBuilder, an interface with no members.
 */
package unnamed;

interface CallableMemberDescriptor {
    CopyBuilder<?> newCopyBuilder();

    interface CopyBuilder<T> {
    }
}
