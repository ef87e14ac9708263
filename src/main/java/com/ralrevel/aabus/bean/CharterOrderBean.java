/*
 * A charter order as the server describes it, with an optional nested refund record. It is
 * Serializable, so an order and its refund can be passed whole between screens in an Intent or
 * Bundle. Every field has a getter, and only status can be changed after the order is loaded.
 */
package com.ralrevel.aabus.bean;

import java.io.Serializable;

/**
 * 包车订单. status: 1 待沟通, 2 待支付, 3 已支付, 5 已退款, 4/6/7 已取消; type: 1 单程, 2 往返, 3 多日.
 * Money in cents, times "yyyy-MM-dd HH:mm:ss".
 */
public class CharterOrderBean implements Serializable {

    private String id;
    private String no;
    /**
     * One of the codes listed above. 4, 6 and 7 all mean cancelled, so a check for cancellation
     * must test all three.
     */
    private int status;
    /**
     * 1 is one-way, 2 round trip and 3 multi-day, which is not the same labelling as
     * CharterPreviewBean.type.
     */
    private int type;
    private int carUsingNumber;
    private String carTypeName;
    private String startTime;
    private String returnTime;
    private String startAddress;
    private String endAddress;
    private String confirmTime;
    private String createTime;
    private int estimatedIstance;
    /**
     * In cents: 12800 stands for 128.00.
     */
    private int orderPrice;
    private String remark;
    private String managerRemark;
    private String payFinishTime;
    private String channelName;
    private String paymentOrderId;
    /**
     * Starts null like every object field here; check it before reading refund data.
     */
    private OrderRefundBean orderRefund;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so a screen can change the shown state of an order it already holds.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getCarUsingNumber() {
        return carUsingNumber;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEstimatedIstance() {
        return estimatedIstance;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getManagerRemark() {
        return managerRemark;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public OrderRefundBean getOrderRefund() {
        return orderRefund;
    }

    /**
     * A refund record; refund is in cents like orderPrice, and refundTime uses the same time
     * format.
     */
    public static class OrderRefundBean implements Serializable {

        private String refundTime;
        private int refund;
        private String channelName;
        private String refundOrderId;

        public String getRefundTime() {
            return refundTime;
        }

        public int getRefund() {
            return refund;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }
    }

    /**
     * A stop of a trip.
     */
    public static class RoadsBean implements Serializable {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
