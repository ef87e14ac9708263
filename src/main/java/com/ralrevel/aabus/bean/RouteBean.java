/*
 * Serializable Gson-mapped route. It carries string id, name, icon, start, end, rT and sLc values,
 * plus an integer upDown.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteBean implements Serializable{

    /**
     * rId : string
     * rName : string
     * rIcon : string
     * rStart : string
     * rEnd : string
     * rT : string
     */

    @SerializedName("rId")
    public String rId;
    @SerializedName("rName")
    public String rName;
    @SerializedName("rIcon")
    public String rIcon;
    @SerializedName("rStart")
    public String rStart;
    @SerializedName("rEnd")
    public String rEnd;
    @SerializedName("rT")
    public String rT;

    @SerializedName("sLc")
    public String sLc;

    /**
     * An int, so it reads 0 both when the reply sends 0 and when it omits "upDown".
     */
    @SerializedName("upDown")
    public int upDown;
}
