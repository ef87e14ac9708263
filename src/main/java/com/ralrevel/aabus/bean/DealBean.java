/*
 * Gson model of one transaction record with a number, a plate, a creation time and two integer
 * money amounts.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class DealBean {

    @SerializedName("no")
    public String no;
    @SerializedName("personalMoney")
    public int personalMoney;
    @SerializedName("plateNo")
    public String plateNo;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("money")
    public int money;
}
