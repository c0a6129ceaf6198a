package com.lorsaren.model;

/**
 * A bank account a remitter sends money to; status "1" once confirmed by OTP, "0" while pending.
 */
public class Beneficiary {
    public String beneficiaryId;
    public String name;
    public String bank;
    public String bankId;
    public String account;
    public String ifsc;
    public String status;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }
}
