/*
 * Gson-mapped stop on a route, with id, name, double lon and lat, an integer zdTimes, an image and
 * a memo; RouteDetailResponse lists these under zds.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class ZdsBean {

    /**
     * zdid : string
     * zdName : string
     * lon : 1.2
     * lat : 1.2
     */

    @SerializedName("zdid")
    public String zdid;
    @SerializedName("zdName")
    public String zdName;
    @SerializedName("lon")
    public double lon;
    @SerializedName("lat")
    public double lat;

    @SerializedName("zdTimes")
    public int zdTimes;

    @SerializedName("img")
    public String img;

    @SerializedName("memo")
    public String memo;

    /**
     * The only constructor takes all seven fields, so the class has no no-argument constructor.
     * Gson therefore creates instances without running this one.
     */
    public ZdsBean(String zdid, String zdName, double lon, double lat, int zdTimes, String img, String memo) {
        this.zdid = zdid;
        this.zdName = zdName;
        this.lon = lon;
        this.lat = lat;
        this.zdTimes = zdTimes;
        this.img = img;
        this.memo = memo;
    }
}
