/*
 * Gson-mapped passenger account: a user id, a token and a phone number, integer isNew and isAuth
 * flags, and an openId.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class Passenger {

    /**
     * uId : 1
     * token : string
     * phone : string
     * isNew : 0
     * isAuth : 1
     */

    @SerializedName("uId")
    public String uId;
    @SerializedName("token")
    public String token;
    @SerializedName("phone")
    public String phone;
    @SerializedName("isNew")
    public int isNew;
    @SerializedName("isAuth")
    public int isAuth;
    /**
     * Not in the sample block above; it stays null when the reply omits it.
     */
    @SerializedName("openId")
    public String openId;
}
