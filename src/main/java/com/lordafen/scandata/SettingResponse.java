package com.lordafen.scandata;

import java.util.List;

/**
 * The AEPS settings (getsettingsaeps) as far as a capture needs them: the fingerprint devices the
 * user may use. Read with Gson.
 */
public final class SettingResponse {
    private List<AepsDeviceList> aepsdevicelist;

    public final List<AepsDeviceList> getAepsdevicelist() {
        return aepsdevicelist;
    }
}
