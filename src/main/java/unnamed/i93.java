package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

/**
 * A sign-in response, as ResponseCreator reads it.
 */
final class i93 {
    final int version;
    final ConnectionResult connectionResult;
    final zav accountResponse;

    i93(int version, ConnectionResult connectionResult, zav accountResponse) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }
}
