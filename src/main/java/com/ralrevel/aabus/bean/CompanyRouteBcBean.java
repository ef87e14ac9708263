/*
 * Serializable plain model of one schedule on a company route, filled only through its
 * constructor.
 */
package com.ralrevel.aabus.bean;

import java.io.Serializable;

public class CompanyRouteBcBean implements Serializable {

    public String scheduleId;
    public String bcName;
    public String stime;
    public String etime;
    public int isMark;
    public String tid;
    public int rStatus;

    /**
     * The parameter order puts bcName before scheduleId, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public CompanyRouteBcBean(String bcName, String scheduleId, String stime, String etime, int isMark, String tid, int rStatus) {
        this.bcName = bcName;
        this.scheduleId = scheduleId;
        this.stime = stime;
        this.etime = etime;
        this.isMark = isMark;
        this.tid = tid;
        this.rStatus = rStatus;
    }
}
