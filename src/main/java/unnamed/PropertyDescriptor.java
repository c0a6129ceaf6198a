package unnamed;

/**
 * Narrows newCopyBuilder() so that the returned CopyBuilder is typed to PropertyDescriptor or one
 * of its subtypes.
 */
public interface PropertyDescriptor extends CallableMemberDescriptor {
    @Override
    CallableMemberDescriptor.CopyBuilder<? extends PropertyDescriptor> newCopyBuilder();
}
