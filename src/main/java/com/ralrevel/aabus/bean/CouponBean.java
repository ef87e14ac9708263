/*
 * Gson model of one coupon, with dates, integer amounts and type codes, plus the cities and routes
 * it lists.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponBean {

    @SerializedName("tEt")
    public String tEt;
    @SerializedName("tId")
    public String tId;
    @SerializedName("tMax")
    public int tMax;
    @SerializedName("tL")
    public int tL;
    @SerializedName("tName")
    public String tName;
    @SerializedName("tSt")
    public String tSt;
    @SerializedName("tState")
    public int tState;
    @SerializedName("tP")
    public int tP;
    @SerializedName("tType")
    public int tType;
    @SerializedName("top")
    public int top;
    @SerializedName("citys")
    public List<City> citys;
    @SerializedName("roads")
    public List<Road> roads;

    /**
     * City and Road have no annotations, so Gson maps cId, cName, rId and rName by field name.
     */
    public class City {
        public String cId;
        public String cName;
    }

    public class Road {
        public String rId;
        public String rName;
    }
}
