package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Live position of a bus on a schedule. Unlike most beans here, it is not Serializable.
 */
public class BusLocBean {
    @SerializedName("bcId")
    public String bcId; //bcId - 班车 ID
    @SerializedName("carId")
    public String carId; //carId - 车牌
    @SerializedName("type")
    public int type; //type - 车辆类型
    @SerializedName("phone")
    public String phone; //phone - 联系电话
    @SerializedName("lon")
    public double lon; //lon - 经度
    @SerializedName("lat")
    public double lat; //lat - 纬度
}
