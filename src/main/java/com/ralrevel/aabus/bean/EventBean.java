/*
 * Event object that carries either an int type, optionally with a ticket index, or a string
 * message such as the two network constants. The int type codes are all distinct and run from 2 to
 * 16, so the default type of 0 matches none of them.
 */
package com.ralrevel.aabus.bean;

public class EventBean {
    //支付成功
    public final static int PAY_SUCCESS = 12;
    //支付失败
    public final static int PAY_FAILED = 13;
    //校验加载成功
    public final static int CERTIFICATION_LOAD = 8;
    //登录成功
    public final static int LOGIN_SUCCESS = 6;
    //退出登录
    public final static int LOGOUT = 9;
    //地图滑动结束
    public final static int MARKER_MOVE_END = 7;
    //线路页刷新
    public final static int ROUTE_FRAGMENT_REFRESH = 2;
    //改变车票
    public final static int TICKET_CHANGE = 3;
    //修改时间到车票列表
    public final static int TICKET_UNRESERVED = 4;
    //线路无班次
    public final static int TICKET_ROUTE_NO_SCHEDULE = 5;
    //展示为你推荐
    public final static int SHOW_CHARTER = 11;
    //切换到首页发现
    public final static int SHOW_ROUTE = 10;
    //切换到我的
    public final static int SHOW_MY_FRAGMENT = 14;
    //退票成功
    public final static int REFUND_SUCCESS = 15;
    //下单成功
    public final static int ORDER_SUBMIT_SUCCESS = 16;

    /**
     * These are passed as msg through the String constructor, not as type codes.
     */
    public final static String EVENT_NET_CONNECT = "net_connect";
    public final static String EVENT_NET_DISCONNECT = "net_disconnect";

    private int type;
    private String msg;
    private int ticketIndex;

    /**
     * Leaves type and ticketIndex at 0, so handlers must tell these events apart by msg.
     */
    public EventBean(String msg) {
        this.msg = msg;
    }

    /**
     * Leaves msg null and ticketIndex at 0.
     */
    public EventBean(int type) {
        this.type = type;
    }

    /**
     * Pairs a type code with the index of the ticket it refers to.
     */
    public EventBean(int type, int ticketIndex) {
        this.type = type;
        this.ticketIndex = ticketIndex;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTicketIndex() {
        return ticketIndex;
    }

    public void setTicketIndex(int ticketIndex) {
        this.ticketIndex = ticketIndex;
    }
}
