package com.lordafen.aepssdk.data;

/**
 * A fingerprint device, named by one of the device_* strings.
 */
public final class Device {
    private final String device_name;

    public Device(String device_name) {
        this.device_name = device_name;
    }

    public final String getDevice_name() {
        return device_name;
    }
}
