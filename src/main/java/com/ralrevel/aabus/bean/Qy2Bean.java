/*
 * Gson-mapped short company entry holding id, name and icon strings; AuthPresenter.loadCompany
 * receives a list of these.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class Qy2Bean {

    /**
     * qId : string
     * qName : string
     * qIcon : string
     */

    @SerializedName("qId")
    public String qId;
    @SerializedName("qName")
    public String qName;
    @SerializedName("qIcon")
    public String qIcon;
}
