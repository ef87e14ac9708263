/*
 * Serializable Gson model of one month ticket, holding route fields (name, type, start and end),
 * vehicle ids and an image. It also holds the ticket id and time and the schedule's id, name,
 * times, date and road id, all as strings.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthTicketBean implements Serializable {

    @SerializedName("rName")
    public String rName;
    @SerializedName("rtype")
    public int rtype;
    @SerializedName("xlSt")
    public String xlSt;
    @SerializedName("xlEt")
    public String xlEt;
    @SerializedName("img")
    public String img;
    @SerializedName("carId")
    public String carId;
    @SerializedName("carNo")
    public String carNo;
    @SerializedName("tId")
    public String tId;
    @SerializedName("mTime")
    public String mTime;
    @SerializedName("bcId")
    public String bcId;
    @SerializedName("bcName")
    public String bcName;
    @SerializedName("bcSt")
    public String bcSt;
    @SerializedName("bcEt")
    public String bcEt;
    @SerializedName("bcDate")
    public String bcDate;
    @SerializedName("roadId")
    public String roadId;
    @SerializedName("bcUt")
    public String bcUt;
}
