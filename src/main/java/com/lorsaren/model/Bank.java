package com.lorsaren.model;

/**
 * A bank of the bank_details reply. An empty (or "null") defaultIfsc means the IFSC must be asked
 * for (getifsc); "1" flags say whether the IFSC must be entered and whether the account can be
 * checked.
 */
public class Bank {
    public String id;
    public String bankName;
    public String ifscCode;
    public String ifscRequired;
    public String verifyAvailable;
    public String defaultIfsc;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getIfscRequired() {
        return ifscRequired;
    }

    public String getVerifyAvailable() {
        return verifyAvailable;
    }
}
