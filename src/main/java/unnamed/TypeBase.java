package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A type of the descriptor model. The marker is ignored.
 */
abstract class TypeBase implements TypeModel {
    TypeBase(DefaultConstructorMarker marker) {
    }

    public abstract Annotations getAnnotations();

    public abstract MemberScope getMemberScope();

    public abstract List<TypeArgument> getArguments();

    public abstract TypeConstructor getConstructor();

    public abstract boolean isNullable();
}

/**
 * A type with no flexible bounds, as FlexibleType holds for its lower and upper bound.
 */
abstract class BoundType extends TypeBase {
    BoundType() {
        super(null);
    }
}

interface TypeModel {
}

interface TypeRelation {
    boolean isSameType(TypeModel type);

    TypeModel lowerIfFlexible();

    TypeModel upperIfFlexible();
}

interface FlexibleMarker {
}

interface Annotations {
}

interface MemberScope {
}

interface TypeArgument {
}

interface TypeConstructor {
}

final class RenderOptions {
}

/**
 * Renders types as text. A flexible type renders itself through renderType.
 */
final class TypeRenderer {
    static final TypeRenderer DEFAULT = new TypeRenderer(new RenderOptions());

    final RenderOptions options;

    TypeRenderer(RenderOptions options) {
        this.options = options;
    }

    String render(TypeModel type) {
        return type instanceof FlexibleType ? ((FlexibleType) type).renderType(this, options) : String.valueOf(type);
    }
}
