/*
 * Gson model of a month-ticket schedule detail, with a status code, the bus plate and id, a ticket
 * code, a result, a message and did.
 */
package com.ralrevel.aabus.bean;

import com.google.gson.annotations.SerializedName;

public class MonthScheduleDetailResponse {

    @SerializedName("status")
    public int status; //status - 0:待发车 1:已发车 2:已发车 3:已到达
    @SerializedName("busNO")
    public String busNo; //busNo - 车牌
    @SerializedName("tCode")
    public String tCode;
    @SerializedName("result")
    public int result;
    @SerializedName("msg")
    public String msg;
    @SerializedName("did")
    public String did;
    @SerializedName("busId")
    public String busId;

    /**
     * Maps status to a label: 1 and 2 both give 已发车, and any value outside 0 to 3 gives 未知.
     */
    public String getStatus() {
        switch (status) {
            case 0:
                return "待发车";
            case 1:
                return "已发车";
            case 2:
                return "已发车";
            case 3:
                return "已到达";
            default:
                return "未知";
        }
    }
}
