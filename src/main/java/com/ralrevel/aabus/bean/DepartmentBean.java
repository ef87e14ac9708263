/*
 * Gson model pairing a department id with its name.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class DepartmentBean {

    @SerializedName("dId")
    public String dId;
    @SerializedName("dName")
    public String dName;
}
