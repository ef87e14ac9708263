/*
 * Serializable plain model of a company route with no Gson annotations, filled by the full
 * constructor or field by field after the empty one. Its scalar fields match the route fields of
 * CompanyRouteResponseBean, and companyLineBcBeen holds that route's schedules as
 * CompanyRouteBcBean objects.
 */
package com.ralrevel.aabus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyRouteBean implements Serializable {

    public String rEnd;
    public String rT;
    public String rName;
    public String rEdId;
    public String rStId;
    public String rId;
    public String img;
    public String rStart;
    public String des;
    public int busload;
    public String busId;
    public String busNo;
    public String sLc;

    public int upDown;

    /**
     * Starts as an empty list, so schedules can be added without a null check.
     */
    public List<CompanyRouteBcBean> companyLineBcBeen = new ArrayList<>();

    public CompanyRouteBean() {

    }

    /**
     * Takes every scalar field in roughly alphabetical order, not field order; the schedule list
     * is left empty.
     */
    public CompanyRouteBean(String busId, String busNo, int busload, String des, String img, String rEdId, String rEnd, String rId, String rName, String rStId, String rStart, String rT, String sLc, int upDown) {
        this.busId = busId;
        this.busNo = busNo;
        this.busload = busload;
        this.des = des;
        this.img = img;
        this.rEdId = rEdId;
        this.rEnd = rEnd;
        this.rId = rId;
        this.rName = rName;
        this.rStId = rStId;
        this.rStart = rStart;
        this.rT = rT;
        this.sLc = sLc;
        this.upDown = upDown;
    }
}
