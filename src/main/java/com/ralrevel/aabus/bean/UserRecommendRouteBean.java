/*
 * Gson-mapped holder for a single roadId string.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class UserRecommendRouteBean  {


    /**
     * roadId : string
     */

    @SerializedName("roadId")
    public String roadId;
}
