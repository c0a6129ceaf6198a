package com.lordafen.aepssdk.data;

/**
 * The retailer the SDK works for: the server knows the retailer by this id (the outlet id).
 */
public final class RetailerDetail {
    private final String retailerId;

    public RetailerDetail(String retailerId) {
        this.retailerId = retailerId;
    }

    public final String getRetailerId() {
        return retailerId;
    }
}
