package com.lordafen.scandata;

/**
 * One fingerprint device of the AEPS settings ("aepsdevicelist":[{"name":..}, ...]), read by Gson.
 */
public final class AepsDeviceList {
    private String name;

    public final String getName() {
        return name;
    }
}
