/*
 * Serializable Gson model of one bus schedule, with fares, vehicle and ticket fields. It also
 * holds the month-ticket sale window and counts, from which getMonthTicketStatus derives a status
 * code.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BcsBean implements Serializable {

    @SerializedName("bcid")
    public String bcid;
    @SerializedName("bcName")
    public String bcName;
    @SerializedName("bcSt")
    public String bcSt;
    @SerializedName("bcEt")
    public String bcEt;
    @SerializedName("monthFare")
    public int monthFare;
    @SerializedName("bcFare")
    public int bcFare;
    @SerializedName("monthNo")
    public int monthNo;
    @SerializedName("saleNo")
    public int saleNo;
    @SerializedName("saleTime")
    public MonthDate saleTime;
    @SerializedName("stopTime")
    public MonthDate stopTime;
    @SerializedName("smId")
    public String smId;
    @SerializedName("carId")
    public String carId;
    @SerializedName("carNo")
    public String carNo;
    @SerializedName("img")
    public String img;
    @SerializedName("busstate")
    public int busstate;
    @SerializedName("odid")
    public String odid;
    @SerializedName("bcPrice")
    public int bcPrice;
    @SerializedName("monthPrice")
    public int monthPrice;
    @SerializedName("ticketNo")
    public int ticketNo;
    @SerializedName("ticketDate")
    public String ticketDate;

    /**
     * Sets only the four id, name and time strings; saleTime and stopTime stay null, and
     * getMonthTicketStatus needs both.
     */
    public BcsBean(String bcid, String bcName, String bcSt, String bcEt) {
        this.bcid = bcid;
        this.bcName = bcName;
        this.bcSt = bcSt;
        this.bcEt = bcEt;
    }

    /**
     * 获取月票状态
     * 0:开售时间晚于停售时间
     * 1:未开始出售
     * 2:已结束（停售日当天结束后）
     * 3:已售数量等于总数量
     * 4:出售中
     */
    public int getMonthTicketStatus() {
        // Checks run in order and the first match wins, so a window that opens after it closes is
        // reported as 0 before the clock is read.
        if (saleTime.time > stopTime.time) {
            return 0;
        }
        if (System.currentTimeMillis() < saleTime.time) {
            return 1;
        }
        // Sale ends one second short of a full day after stopTime.time (stopTime plus 86,399,000
        // ms), so a stop time at the start of a day stays on sale until 23:59:59 that day.
        if (System.currentTimeMillis() > stopTime.time + 24 * 60 * 60 * 1000 - 1000) {
            return 2;
        }
        // Sold out only when the two counts are exactly equal.
        if (monthNo - saleNo == 0) {
            return 3;
        }
        return 4;
    }

    public class MonthDate implements Serializable {

        @SerializedName("month")
        private int month;
        @SerializedName("date")
        private int date;
        @SerializedName("time")
        public long time;

        /**
         * The integer addition happens before the string join: month 0 and date 5 give "1-5".
         */
        public String getTime() {
            return month + 1 + "-" + date;
        }

    }
}
