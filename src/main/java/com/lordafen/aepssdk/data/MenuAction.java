package com.lordafen.aepssdk.data;

/**
 * The actions a configuration can put on the AEPS menu.
 */
public enum MenuAction {
    CASH_WITHDRAWAL,
    AADHAR_PAY,
    BALANCE_ENQUIRY,
    MINI_STATEMENT
}
