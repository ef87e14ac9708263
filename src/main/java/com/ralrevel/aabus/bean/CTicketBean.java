/*
 * Serializable Gson model of one ticket record, holding ids, names and time strings for the
 * ticket, route, schedule and stops. It also carries integer codes for state, direction and
 * rstatus.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CTicketBean implements Serializable {

    @SerializedName("tid")
    public String tid;
    @SerializedName("rid")
    public String rid;
    @SerializedName("rname")
    public String rname;
    @SerializedName("sid")
    public String sid;
    @SerializedName("bcDate")
    public String bcDate;
    @SerializedName("usid")
    public String usid;
    @SerializedName("usname")
    public String usname;
    @SerializedName("ustime")
    public String ustime;
    @SerializedName("sdid")
    public String sdid;
    @SerializedName("sname")
    public String sname;
    @SerializedName("stime")
    public String stime;
    @SerializedName("dsid")
    public String dsid;
    @SerializedName("dsname")
    public String dsname;
    @SerializedName("dstime")
    public String dstime;
    @SerializedName("state")
    public int state;
    @SerializedName("etime")
    public String etime;
    @SerializedName("updown")
    public int updown;
    /**
     * The JSON key is the lowercase rstatus, while the field is rStatus; the annotation is what
     * joins the two.
     */
    @SerializedName("rstatus")
    public int rStatus;
}
