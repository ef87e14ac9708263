/*
 * Serializable Gson model of a stop entry with ids, names, a time string, images, a memo and
 * lon/lat coordinates.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusLocZdsBean implements Serializable {

    @SerializedName("tsimg")
    public String tsimg;
    @SerializedName("tsid")
    public String tsid;
    @SerializedName("osid")
    public String osid;
    @SerializedName("tsname")
    public String tsname;
    @SerializedName("tstime")
    public String tstime;
    @SerializedName("bcname")
    public String bcname;
    @SerializedName("memo")
    public String memo;
    @SerializedName("bno")
    public String bno;
    @SerializedName("lon")
    public double lon;
    @SerializedName("lat")
    public double lat;
    @SerializedName("bimg")
    public String bimg;
    @SerializedName("aid")
    public String aid;
    /**
     * It has no annotation, so Gson maps it by its field name, updown, or leaves it at 0.
     */
    public int updown;
}
