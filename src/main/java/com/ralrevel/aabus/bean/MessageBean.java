/*
 * Gson model of one message with a creation time, a title and a text.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class MessageBean {

    @SerializedName("createTime")
    public String createTime;
    @SerializedName("msgText")
    public String msgText;
    @SerializedName("msgTitle")
    public String msgTitle;
}
