package com.lorsaren.model;

/**
 * The user's money-transfer outlet, as the requests send it (outletid).
 */
public class UserDetails {
    public String ipayoutletid;

    public UserDetails(String ipayoutletid) {
        this.ipayoutletid = ipayoutletid;
    }

    public String getIpayoutletid() {
        return ipayoutletid;
    }
}
