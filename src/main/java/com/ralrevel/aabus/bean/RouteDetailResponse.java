/*
 * Gson target for a route-detail reply. It holds a result code and msg, an surl string, stops with
 * coordinates as ZdsBean entries under zds, and BcsBean entries under bcs.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteDetailResponse {

    /**
     * zds : [{"zdid":"string","zdName":"string","lon":1.2,"lat":1.2}]
     * bcs : [{"bcId":"string","bcSt":"string","bcEt":"string","bcT":"string"}]
     * msg : string
     * result : 0
     * surl : string
     */
    @SerializedName("zds")
    public List<ZdsBean> zds;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public int result;
    @SerializedName("surl")
    public String surl;
    @SerializedName("bcs")
    public List<BcsBean> bcs;
}
