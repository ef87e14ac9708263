package com.ralrevel.aabus.bean;

/**
 * A charter car. images holds comma-separated URLs and may be empty.
 */
public class CharterBusBean {

    private String images;
    private String colorName;
    private int seatCapacity;

    public String getImages() {
        return images;
    }

    public String getColorName() {
        return colorName;
    }

    public int getSeatCapacity() {
        return seatCapacity;
    }
}
