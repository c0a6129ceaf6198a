/*
 * Two empty interfaces, BaseStyle and StyleVariant, with no members.
 */
package unnamed;

interface BaseStyle {
}

interface StyleVariant {
}
