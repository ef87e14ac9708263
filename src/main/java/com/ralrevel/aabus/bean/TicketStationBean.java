/*
 * Gson-mapped stop on a ticket: the station name, an stime string in the HH:mm:ss form shown in
 * the sample, and a station id.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class TicketStationBean {

    /**
     * name : 国香苑
     * stime : 07:30:00
     * stid : a5aba0aa520011e8b17c000c29e9b754
     */

    @SerializedName("name")
    public String name;
    @SerializedName("stime")
    public String stime;
    @SerializedName("stid")
    public String stid;
}
