/*
 * Serializable Gson-mapped entry. It holds id, name and icon strings, integer counts and status
 * codes (qCount, sCount, isAuth, vStatus), card, department and personal name strings, and a
 * companyUserId.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QyBean implements Serializable {

    /**
     * qId : 1
     * qName :
     * qIcon : bagegqe1eaa.png
     * qCount : 1
     * sCount : 1
     * isAuth : 1
     * vStatus : 1
     * cardNo : sdf21excsera
     * dName : erfsdfdf
     * name : asjhgaswdj
     */

    @SerializedName("qId")
    public String qId;
    @SerializedName("qName")
    public String qName;
    @SerializedName("qIcon")
    public String qIcon;
    /**
     * These int fields keep 0 when the JSON lacks their key, so a real 0 and a missing value look
     * the same.
     */
    @SerializedName("qCount")
    public int qCount;
    @SerializedName("sCount")
    public int sCount;
    @SerializedName("isAuth")
    public int isAuth;
    @SerializedName("vStatus")
    public int vStatus;
    @SerializedName("cardNo")
    public String cardNo;
    @SerializedName("dName")
    public String dName;
    @SerializedName("name")
    public String name;
    /**
     * Not listed in the sample block; it stays null whenever the reply omits "companyUserId".
     */
    @SerializedName("companyUserId")
    public String companyUserId;


}
