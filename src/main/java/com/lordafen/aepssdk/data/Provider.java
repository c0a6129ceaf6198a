package com.lordafen.aepssdk.data;

/**
 * The AEPS service provider of a configuration.
 */
public enum Provider {
    INSTANTPAY
}
