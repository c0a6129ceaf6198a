package unnamed;

/**
 * Type of AppConstants.paymentHelper, which nothing assigns yet.
 */
public interface PaymentHelper {
}
