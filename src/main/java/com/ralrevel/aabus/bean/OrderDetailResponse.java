/*
 * Gson target for an order-detail reply: a result code and msg, several integer amount fields, a
 * page size, and the order's tickets as TicketBean entries under the "data" key.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailResponse {

    /**
     * yamt : 0
     * data : array
     * msg : string
     * oamt : 0
     * ramt : 0
     * amt : totol_price
     * result : 0
     * psize : 0
     */

    @SerializedName("yamt")
    public int yamt;
    @SerializedName("msg")
    public String msg;
    @SerializedName("oamt")
    public int oamt;
    @SerializedName("ramt")
    public int ramt;
    @SerializedName("amt")
    public int amt;
    @SerializedName("result")
    public int result;
    @SerializedName("psize")
    public int psize;
    /**
     * Gson leaves this list null when the reply has no "data" key, so callers cannot assume an
     * empty list.
     */
    @SerializedName("data")
    public List<TicketBean> data;
}
