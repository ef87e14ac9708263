package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the file server. code 200 means success.
 */
public class FileUploadResponse<T> {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}
