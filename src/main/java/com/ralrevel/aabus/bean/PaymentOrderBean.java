/*
 * Gson-mapped payment order reply, which returns an order id, an integer state and a sign string
 * together.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class PaymentOrderBean {

    /**
     * orderId : string
     * state : 1
     * sign : string
     */

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("state")
    public int state;
    @SerializedName("sign")
    public String sign;
}
