/*
 * Gson-mapped refund record: an apply time, a number, an integer refund amount, and a status kept
 * as a raw string rather than a code.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class RefundBean {

    /**
     * applyTime : string
     * no : string
     * refundMoney : 1
     * status : string
     */

    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("no")
    public String no;
    @SerializedName("refundMoney")
    public int refundMoney;
    @SerializedName("status")
    public String status;
}
