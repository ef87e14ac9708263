/*
 * The charter order form, filled through setters and sent with its legs in orderTravels. It is
 * Serializable, so a half-filled form can be passed between screens. Only type, carTypeName,
 * carUsingNumber, remark and orderTravels can be read back; the other fields are write-only.
 */
package com.ralrevel.aabus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The charter order form: body of calcPrice and order/add. type: 1 仅接送, 2 往返, 3 多日.
 */
public class CharterPreviewBean implements Serializable {

    /**
     * 1 is pick-up only, 2 round trip and 3 multi-day; the labels differ from
     * CharterOrderBean.type.
     */
    private int type;
    private String carType;
    private String carTypeName;
    private String priceId;
    /**
     * An int, unlike the String identifiers priceId and customerId.
     */
    private int areaCode;
    private int carUsingNumber;
    private String contacts;
    private String mobile;
    private String customerId;
    private int source;
    private String remark;
    /**
     * One CharterTravelBean per leg. It is null until setOrderTravels is called, unlike
     * CharterTravelBean.roads, which starts empty.
     */
    private List<CharterTravelBean> orderTravels;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public int getCarUsingNumber() {
        return carUsingNumber;
    }

    public void setCarUsingNumber(int carUsingNumber) {
        this.carUsingNumber = carUsingNumber;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CharterTravelBean> getOrderTravels() {
        return orderTravels;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * form.
     */
    public void setOrderTravels(List<CharterTravelBean> orderTravels) {
        this.orderTravels = orderTravels;
    }
}
