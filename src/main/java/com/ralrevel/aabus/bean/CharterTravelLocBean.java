package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Position of a charter car. travelStatus 2 means the trip is over.
 */
public class CharterTravelLocBean {

    @SerializedName("travelStatus")
    public int travelStatus;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
}
