/*
 * Serializable purchase-date entry. Its dda and tns values come from JSON or the three-argument
 * constructor, and two flags, select and currentMonth, are set in code.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDateBean implements Serializable {

    /**
     * tns : 0
     * dda : string
     */

    public boolean select;

    public boolean currentMonth;

    @SerializedName("dId")
    public String dId;

    public PurchaseDateBean() {
        select = false;
        currentMonth = false;
    }

    /**
     * Only dda, tns and currentMonth are set here, so select stays at the Java default of false.
     */
    public PurchaseDateBean(String dda, int tns, boolean currentMonth) {
        this.dda = dda;
        this.tns = tns;
        this.currentMonth = currentMonth;
    }

    @SerializedName("tns")
    public int tns;

    @SerializedName("dda")
    public String dda;

}
