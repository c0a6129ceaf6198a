package unnamed;

/**
 * Type of AppConstants' offers stores, which nothing assigns yet.
 */
public interface OffersStore {
}
