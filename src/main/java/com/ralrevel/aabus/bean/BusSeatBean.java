/*
 * Gson model whose field names differ from the JSON keys: id fills priceId, carType fills value
 * and carTypeName fills name.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class BusSeatBean {

    @SerializedName("id")
    public String priceId;
    @SerializedName("carType")
    public int value;
    @SerializedName("carTypeName")
    public String name;
    @SerializedName("areaCode")
    public String areaCode;
}
