/*
 * An empty interface with no methods, constants or supertypes.
 */
package unnamed;

interface RequestHandle {
}
