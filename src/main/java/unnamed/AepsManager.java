package unnamed;

import com.lordafen.aepssdk.data.ProcessAepsResponse;

/**
 * Hands the reply of the last transaction from the scan screen to the action screen.
 */
public final class AepsManager {
    public static final Companion Companion = new Companion();
    private static AepsManager instance;
    private ProcessAepsResponse processAepsResponse;

    public final ProcessAepsResponse getProcessAepsResponse() {
        return processAepsResponse;
    }

    public final void setProcessAepsResponse(ProcessAepsResponse processAepsResponse) {
        this.processAepsResponse = processAepsResponse;
    }

    /** Forgets the transaction's reply; the banks and the configuration stay in AepsSdk. */
    public final void reset() {
        processAepsResponse = null;
    }

    public static final class Companion {
        public final AepsManager getInstance() {
            if (instance == null) {
                instance = new AepsManager();
            }
            return instance;
        }
    }
}
