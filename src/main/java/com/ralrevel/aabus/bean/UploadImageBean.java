package com.ralrevel.aabus.bean;

/**
 * An uploaded file's address.
 */
public class UploadImageBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
