/*
 * Abstract type held between a lower and an upper bound. Annotations, member scope, arguments,
 * constructor and nullability all come from whichever bound a subclass returns from getDelegate.
 * lowerIfFlexible and upperIfFlexible hand back the stored bounds unchanged, and toString renders
 * through TypeRenderer.DEFAULT.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class FlexibleType extends TypeBase implements TypeRelation, FlexibleMarker {
   public final BoundType upperBound;

   public final BoundType lowerBound;

   public FlexibleType(BoundType lowerBound, BoundType upperBound) {
      // The supertype receives null before either bound is checked; a null bound then makes
      // checkNotNullParameter throw, so no instance is built.
      super(null);
      Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
      Intrinsics.checkNotNullParameter(upperBound, "upperBound");
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public Annotations getAnnotations() {
      return this.getDelegate().getAnnotations();
   }

   /**
    * Subclasses choose which bound answers the forwarded queries below, so those answers depend on
    * this choice.
    */
   public abstract BoundType getDelegate();

   @Override
   public MemberScope getMemberScope() {
      return this.getDelegate().getMemberScope();
   }

   public final BoundType getLowerBound() {
      return this.lowerBound;
   }

   public final BoundType getUpperBound() {
      return this.upperBound;
   }

   @Override
   public List<TypeArgument> getArguments() {
      return this.getDelegate().getArguments();
   }

   @Override
   public TypeConstructor getConstructor() {
      return this.getDelegate().getConstructor();
   }

   @Override
   public boolean isNullable() {
      return this.getDelegate().isNullable();
   }

   public abstract String renderType(TypeRenderer renderer, RenderOptions options);

   @Override
   public boolean isSameType(TypeModel type) {
      Intrinsics.checkNotNullParameter(type, "type");
      // Once the argument passes the null check, this returns false for any type, including this
      // one.
      return false;
   }

   @Override
   public TypeModel lowerIfFlexible() {
      return this.lowerBound;
   }

   @Override
   public TypeModel upperIfFlexible() {
      return this.upperBound;
   }

   @Override
   public String toString() {
      return TypeRenderer.DEFAULT.render(this);
   }
}
