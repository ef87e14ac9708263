/*
 * Gson model of a company route reply: result and msg report success, data holds the company, and
 * lines holds flat route-and-schedule rows.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyRouteResponse {

    @SerializedName("data")
    public QyBean data;
    @SerializedName("result")
    public int result; //result -1:异常 0:正常
    @SerializedName("msg")
    public String msg; //msg - ok/异常信息
    @SerializedName("lines")
    public List<CompanyRouteResponseBean> lines;
}
