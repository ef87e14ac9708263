package com.ralrevel.aabus.bean;

/**
 * Recharge order. state 1 means it may be paid; sign is Base64 of the WeChat pay parameters (JSON).
 */
public class RechargeResultBean {

    private int state;
    private String sign;
    private String orderId;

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
