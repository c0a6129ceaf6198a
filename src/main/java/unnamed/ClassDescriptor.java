package unnamed;

/**
 * A class declaration: the modifiers of ClassDescriptorBase and the kind of class.
 */
interface ClassDescriptor extends ClassDescriptorBase {
    ClassKind getKind();
}

enum ClassKind {
    CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT
}

enum Modality {
    FINAL, SEALED, OPEN, ABSTRACT
}

interface Declaration {
}

interface Visibility {
}

interface VisibilityOwner {
    Visibility getVisibility();
}
