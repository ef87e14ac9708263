package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Checked user identity returned with a certification result. All values arrive as strings,
 * including cId.
 */
public class AuthBean implements Serializable {

    @SerializedName("no")
    public String no;//no - 学工号
    @SerializedName("name")
    public String name;//name - 姓名
    @SerializedName("dep")
    public String dep;//dep - 部门
    @SerializedName("cId")
    public String cId;//cId - 用车类别 ID
    @SerializedName("qIcon")
    public String qIcon;//qIcon - 单位标识
    @SerializedName("cName")
    public String cName;//cName - 用车类别
    @SerializedName("memo")
    public String memo;//备注信息
    @SerializedName("mes")
    public String mes;//校验结果
}
