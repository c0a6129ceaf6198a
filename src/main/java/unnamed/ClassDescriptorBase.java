/*
 * Interface joining declaration and visibility with class flags: companion object, expect, inline
 * and modality.
 */
package unnamed;

public interface ClassDescriptorBase extends Declaration, VisibilityOwner {
   boolean isCompanionObject();

   boolean isExpect();

   boolean isInline();

   Modality getModality();

   @Override
   Visibility getVisibility();
}
