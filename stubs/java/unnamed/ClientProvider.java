/*
 * Stand-in for the Play-services measurement client. Play services does not run here, so there is
 * no service to ask: each query is answered with no bundle (null).
 */
package unnamed;

import android.content.Context;

final class ClientProvider {
    static ClientProvider getClient(Context context) {
        return new ClientProvider();
    }

    void getConditionalUserProperties(String origin, String name, TaskCallback callback) {
        callback.onBundleReceived(null);
    }
}
