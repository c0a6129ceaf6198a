/*
 * Gives, through one shared Companion, the fixed keys that the action and scan screens use to put
 * and read Intent extras, plus the request code. Any screen that reads a key through Companion
 * sees a change made here.
 */
package unnamed;

/**
 * The AEPS SDK's extra keys between the action screen and the scan screen, and its request code.
 */
public final class Constants {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final String getActionKey() {
            return "action";
        }

        public final String getDeviceNameKey() {
            return "device_name";
        }

        public final String getBankKey() {
            return "bank";
        }

        public final String getTransactionTypeKey() {
            return "transaction_type";
        }

        public final String getTransactionModeKey() {
            return "transaction_mode";
        }

        public final String getMobileKey() {
            return "mobile";
        }

        public final String getAadharKey() {
            return "aadhar";
        }

        public final String getAmountKey() {
            return "amount";
        }

        public final String getErrorMessageKey() {
            return "error_message";
        }

        /**
         * 1001 is the code the scan screen is started with for a result. The result is matched
         * back to the request by this same value.
         */
        public final int getRequestCode() {
            return 1001;
        }
    }
}
