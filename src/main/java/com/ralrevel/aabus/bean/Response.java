/*
 * Generic reply envelope. The result code and msg give the status. The payload of type T can
 * arrive under any of the keys data, ds, lines or ts, each mapped to its own field.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class Response<T> {
    @SerializedName("result")
    public int result;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    @SerializedName("psize")
    public int psize;

    @SerializedName("ds")
    public T ds;

    @SerializedName("lines")
    public T lines;

    @SerializedName("totalPageNum")
    public int totalPageNum;

    @SerializedName("amount")
    public int amount;

    @SerializedName("ts")
    public T ts;

    @SerializedName("verifyFace")
    public String verifyFace;
}
