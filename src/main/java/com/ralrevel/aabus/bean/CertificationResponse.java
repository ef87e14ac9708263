package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificationResponse {

    @SerializedName("msg")
    public String msg; //msg - 校验信息
    @SerializedName("state")
    public int state; // state -1:失败 0:普通用户 1:企业用户
    @SerializedName("result")
    public int result; //result -1:暂无数据 0: 可用 1:不可用
    @SerializedName("auth")
    public AuthBean auth; //授权信息，仅当校验成功时才有值
    /**
     * data and data1 hold different element types, QyBean and Qy2Bean.
     */
    @SerializedName("data")
    public List<QyBean> data; //企业列表
    @SerializedName("data1")
    public List<Qy2Bean> data1; //企业列表
}
