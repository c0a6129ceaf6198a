/*
 * Carries three values for SSL pinning, the type that AepsConfiguration.Builder takes through
 * sslPinning: an on/off flag, a domain string and a list of public key strings. The constructor
 * throws on a null domain or list, and it keeps the list object itself, not a copy.
 */
package com.lordafen.aepssdk.util.config;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SslPinningConfiguration {

    private final boolean checkSslPinning;
    private final String domain;
    private final List<String> publicKey;

    public SslPinningConfiguration(boolean checkSslPinning, String domain, List<String> publicKey) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        this.checkSslPinning = checkSslPinning;
        this.domain = domain;
        this.publicKey = publicKey;
    }

    public final boolean getCheckSslPinning() {
        return checkSslPinning;
    }

    public final String getDomain() {
        return domain;
    }

    public final List<String> getPublicKey() {
        return publicKey;
    }
}
