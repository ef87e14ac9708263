/*
 * Gson model that carries a single content string.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class CharterRuleBean {

    @SerializedName("content")
    public String content;
}
