package com.lordafen.aepssdk.data;

import java.util.List;

/**
 * The data of a transaction reply: the amount moved, the bank account's balance, the transaction
 * id and, for a mini statement, the account's last entries.
 */
public final class ResponseData {
    private String transactionValue;
    private String bankAccountBalance;
    private String walletIpayId;
    private List<Statement> miniStatement;

    public final String getTransactionValue() {
        return transactionValue;
    }

    public final String getBankAccountBalance() {
        return bankAccountBalance;
    }

    public final String getWalletIpayId() {
        return walletIpayId;
    }

    public final List<Statement> getMiniStatement() {
        return miniStatement;
    }

    /** One entry of the mini statement: its date, Cr or Dr, the amount and the narration. */
    public static final class Statement {
        private String date;
        private String txnType;
        private String amount;
        private String narration;

        @Override
        public String toString() {
            return date + "  " + narration + "  " + txnType + " ₹" + amount;
        }
    }
}
