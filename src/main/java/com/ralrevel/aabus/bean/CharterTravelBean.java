/*
 * One leg of a charter trip, used in two ways. The order form fills start, end, times, distance
 * and via points through setters, and clear() resets those fields for the next entry. Plate,
 * driverName, seatCapacity, travelType, isShare and ordOrder have getters only and are filled when
 * the leg comes from the server. It is Serializable, so a leg together with its nested order and
 * via points can pass between screens. Via points are TravelRoadBean entries in roads, each
 * carrying its own sort position.
 */
package com.ralrevel.aabus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One leg (one day) of a charter order: filled by the order form and sent inside
 * CharterPreviewBean; also a dispatched trip (plate, driver, ordOrder) from the server.
 */
public class CharterTravelBean implements Serializable {

    private String startTime;
    private String endTime;
    private String startAddress;
    /**
     * The start point's city, kept apart from the address text.
     */
    private String startAddressCity;
    private double startLatitude;
    private double startLongitude;
    private String endAddress;
    private double endLatitude;
    private double endLongitude;
    private int estimatedIstance;
    /**
     * Created empty, so for a leg made with new, getRoads never returns null and callers can add
     * via points straight to it.
     */
    private List<TravelRoadBean> roads = new ArrayList<>();
    private String plate;
    private String driverName;
    private int seatCapacity;
    private int travelType;
    private int isShare;
    /**
     * The order this dispatched trip belongs to; it is null on legs built by the form.
     */
    private CharterOrderBean ordOrder;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddressCity() {
        return startAddressCity;
    }

    public void setStartAddressCity(String startAddressCity) {
        this.startAddressCity = startAddressCity;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public int getEstimatedIstance() {
        return estimatedIstance;
    }

    public void setEstimatedIstance(int estimatedIstance) {
        this.estimatedIstance = estimatedIstance;
    }

    public List<TravelRoadBean> getRoads() {
        // Returns the live list, not a copy: adding to it changes this leg, and clear() empties
        // what callers hold.
        return roads;
    }

    public String getPlate() {
        return plate;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getSeatCapacity() {
        return seatCapacity;
    }

    public int getTravelType() {
        return travelType;
    }

    public int getIsShare() {
        return isShare;
    }

    public CharterOrderBean getOrdOrder() {
        return ordOrder;
    }

    /**
     * Empties the form fields in place; the roads list stays the same instance.
     */
    public void clear() {
        // All String fields go back to null, so the object can take a fresh entry.
        startTime = null;
        endTime = null;
        startAddress = null;
        startAddressCity = null;
        // Coordinates return to 0, the same value a leg made with new starts with.
        startLatitude = 0;
        startLongitude = 0;
        endAddress = null;
        endLatitude = 0;
        endLongitude = 0;
        estimatedIstance = 0;
        // The server-side fields plate, driverName, seatCapacity, travelType, isShare and ordOrder
        // are left as they were; only form fields are reset.
        roads.clear();
    }

    /**
     * 途经点; sort is its index among the leg's via points.
     */
    public static class TravelRoadBean implements Serializable {

        private String address;
        private double latitude;
        private double longitude;
        private int sort;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getSort() {
            return sort;
        }

        /**
         * The value is stored as given; it is not derived from the entry's place in roads.
         */
        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
