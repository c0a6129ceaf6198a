package unnamed;

/**
 * Carries the type T.
 */
abstract class TypeToken<T> {
}
