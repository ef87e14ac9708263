package com.ralrevel.aabus.bean;

/**
 * Payment sub-order of a charter order; its number is the orderNo of the unified pay call.
 */
public class CharterPayableBean {

    private String subOrderNo;

    public String getSubOrderNo() {
        return subOrderNo;
    }
}
