/*
 * Declares three marker interfaces with no members, which any class can implement without adding
 * methods.
 */
package unnamed;

interface ItemKey {
}

interface ItemResult {
}

interface Item {
}
