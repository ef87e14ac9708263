/*
 * Serializable ticket record filled by Gson. It has integer amount and type fields and many string
 * fields for stations, times, route, car and dates. It also has a select flag that is not among
 * the documented keys; OrderDetailResponse and TicketResponse hold lists of it.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketBean implements Serializable {

    /**
     * amt : 0
     * rtype : 0
     * ramt : 0
     * tst : 0
     * tNo : string
     * tId : string
     * bcId : string
     * eStation : string
     * driveTime : string
     * bcName : string
     * rName : string
     * sStation : string
     * img : string
     * bcDate : string
     */

    @SerializedName("amt")
    public int amt;
    @SerializedName("rtype")
    public int rtype;
    @SerializedName("ramt")
    public int ramt;
    @SerializedName("tst")
    public int tst;
    @SerializedName("tNo")
    public String tNo;
    @SerializedName("tId")
    public String tId;
    @SerializedName("bcId")
    public String bcId;
    @SerializedName("eStation")
    public String eStation;
    @SerializedName("driveTime")
    public String driveTime;
    @SerializedName("bcName")
    public String bcName;
    @SerializedName("rName")
    public String rName;
    @SerializedName("sStation")
    public String sStation;
    @SerializedName("img")
    public String img;
    @SerializedName("bcDate")
    public String bcDate;

    @SerializedName("roadId")
    public String roadId;

    @SerializedName("bcUt")
    public String bcUt;

    @SerializedName("xlEt")
    public String xlEt;


    @SerializedName("xlSt")
    public String xlSt;

    @SerializedName("tcode")
    public String tcode;

    @SerializedName("carId")
    public String carId;

    @SerializedName("carNo")
    public String carNo;

    /**
     * Kept as a raw string; nothing in this class parses it into a time.
     */
    @SerializedName("bcSt")
    public String bcSt;

    //bcSt	是	string	开始时间
    //bcEt	是	string	结束时间
    public boolean select;

    @SerializedName("bcEt")
    public String bcEt;

    @SerializedName("mileage")
    public String mileage;

}
