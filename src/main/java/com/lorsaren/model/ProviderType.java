package com.lorsaren.model;

/**
 * A service of the provider types reply; code names the money-transfer provider (IPAY, DMR6).
 */
public class ProviderType {
    public String name;
    public String description;
    public String code;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
