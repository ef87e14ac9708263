package com.ralrevel.aabus.bean;

/**
 * Recharge order, the same answer as a ticket order's payment. state 1 means it may be paid; sign
 * is Base64 of the WeChat pay parameters (JSON).
 */
public class RechargeResultBean extends PaymentOrderBean {

    public int getState() {
        return state;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderId() {
        return orderId;
    }
}
