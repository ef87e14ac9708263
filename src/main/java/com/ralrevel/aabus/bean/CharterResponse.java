/*
 * Generic Gson envelope with a status code, a message read from the key "message" into msg, a
 * boolean rel and a payload of type T.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class CharterResponse<T> {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String msg;
    @SerializedName("rel")
    public boolean rel;
    @SerializedName("data")
    public T data;
}
