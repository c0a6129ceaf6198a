package com.lorsaren.model;

/**
 * A money transfer of the remitter's history; a FAILED one can be refunded.
 */
public class DmrTransaction {
    public String id;
    public String uniqueRefId;
    public String date;
    public String name;
    public String account;
    public String amount;
    public String mode;
    public String status;
}
