/*
 * Gson model of one flat row that combines a route with a single schedule. Its route fields match
 * CompanyRouteBean and its schedule fields match CompanyRouteBcBean, so one row carries what those
 * two objects hold together.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class CompanyRouteResponseBean {

    @SerializedName("rEnd")
    public String rEnd;
    @SerializedName("busload")
    public int busload;
    @SerializedName("rT")
    public String rT;
    @SerializedName("rName")
    public String rName;
    @SerializedName("rEdId")
    public String rEdId;
    @SerializedName("rStId")
    public String rStId;
    @SerializedName("rId")
    public String rId;
    @SerializedName("img")
    public String img;
    @SerializedName("rStart")
    public String rStart;
    @SerializedName("des")
    public String des;
    @SerializedName("upDown")
    public int upDown;
    @SerializedName("sLc")
    public String sLc;
    @SerializedName("scheduleId")
    public String scheduleId;
    /**
     * The JSON key is the lowercase bcname, so the annotation is needed to fill bcName.
     */
    @SerializedName("bcname")
    public String bcName;
    @SerializedName("stime")
    public String stime;
    @SerializedName("etime")
    public String etime;
    @SerializedName("isMark")
    public int isMark;
    @SerializedName("tid")
    public String tid;
    @SerializedName("rStatus")
    public int rStatus; //车票状态
    @SerializedName("busId")
    public String busId;
    @SerializedName("busNo")
    public String busNo;
}
