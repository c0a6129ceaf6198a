/*
 * Immutable holder of a version number, a ConnectionResult and a zav, all final and set once in
 * the constructor.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

/**
 * A sign-in response, as ResponseCreator reads it.
 */
final class SignInResponse {
    final int version;
    final ConnectionResult connectionResult;
    final zav accountResponse;

    SignInResponse(int version, ConnectionResult connectionResult, zav accountResponse) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }
}
