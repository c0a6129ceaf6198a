package com.lorsaren.model;

/**
 * The amount limits of one transfer and the texts shown when an amount is outside them.
 */
public class TransferLimits {
    public String minAmount;
    public String maxAmount;
    public String minAmountError;
    public String maxAmountError;

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmountError() {
        return minAmountError;
    }

    public String getMaxAmountError() {
        return maxAmountError;
    }
}
