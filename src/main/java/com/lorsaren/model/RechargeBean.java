package com.lorsaren.model;

/**
 * The reply to a recharge request: its status (SUCCESS, PENDING, FAILED), the operator's field1
 * (for a bank account check, the holder's name) and the remark.
 */
public class RechargeBean {
    public String status;
    public String field1;
    public String remark;

    public String getStatus() {
        return status;
    }

    public String getField1() {
        return field1;
    }

    public String getRemark() {
        return remark;
    }
}
