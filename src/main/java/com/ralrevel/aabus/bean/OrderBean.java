package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must be serializable too, or writing the object
 * out fails.
 */
public class OrderBean implements Serializable {

    /**
     * ticType : int
     * oNo : string
     * oId : string
     * xlName : string
     * bcSt : string
     * bcEt : string
     * time : string
     * ost : string
     */

    @SerializedName("ticType")
    public int ticType;
    @SerializedName("oNo")
    public String oNo;
    @SerializedName("oId")
    public String oId;
    @SerializedName("xlName")
    public String xlName;
    @SerializedName("bcSt")
    public String bcSt;
    @SerializedName("bcEt")
    public String bcEt;
    @SerializedName("time")
    public String time;
    @SerializedName("ost")
    public String ost;
}
