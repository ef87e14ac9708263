/*
 * Gson-mapped station record: ids, name, image URL and memo strings, plus its position as double
 * longitude and latitude.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class StationInfoBean {

    /**
     * id : string
     * cityId : string
     * name : string
     * longitude : 1.2
     * latitude : 1.2
     * imgurl : string
     * memo : string
     */

    @SerializedName("id")
    public String id;
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("name")
    public String name;
    /**
     * A missing coordinate key leaves 0.0, which is itself a valid position and so cannot be told
     * apart from a real one.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("memo")
    public String memo;
}
