/*
 * Gson target for a ticket-list reply. It holds a result code and msg, a psize value, and three
 * separate lists: data of TicketBean, cdata of CTicketBean and mdata of MonthTicketBean.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResponse {

    /**
     * data : array
     * msg : string
     * result : 0
     * psize : 0
     */

    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public int result;
    @SerializedName("psize")
    public int psize;
    @SerializedName("data")
    public List<TicketBean> data;

    @SerializedName("cdata")
    public List<CTicketBean> cdata;

    @SerializedName("mdata")
    public List<MonthTicketBean> mdata;
}
