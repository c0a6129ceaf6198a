package com.lordafen.aepssdk.data;

/**
 * One bank of the AEPS bank list, as the server sends it ({"bank_id":..,"bank_name":..}).
 */
public final class Bank {
    private String bank_id;
    private String bank_name;

    public final String getBank_id() {
        return bank_id;
    }

    public final String getBank_name() {
        return bank_name;
    }
}
