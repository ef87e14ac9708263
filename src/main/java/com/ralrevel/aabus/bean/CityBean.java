/*
 * Gson model pairing an integer city id with its name.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class CityBean {

    @SerializedName("cId")
    public int cId;
    @SerializedName("cName")
    public String cName;
}
