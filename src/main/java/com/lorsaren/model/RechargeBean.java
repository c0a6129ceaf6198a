package com.lorsaren.model;

/**
 * The reply to a recharge request.
 */
public class RechargeBean {
}
