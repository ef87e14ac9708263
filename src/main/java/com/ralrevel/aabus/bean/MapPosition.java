/*
 * A picked place made of coordinates, description and city. It is Parcelable so it can be put in
 * an Intent or Bundle; the Parcel constructor rebuilds it by reading in the order writeToParcel
 * writes.
 */
package com.ralrevel.aabus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * A place picked on the map or from suggestions, passed between screens.
 */
public class MapPosition implements Parcelable {

    public LatLng latLng;
    public String description;
    /**
     * Neither constructor sets this field; callers assign it directly.
     */
    public String cityName;

    public MapPosition() {
    }

    public MapPosition(LatLng latLng, String description) {
        this.latLng = latLng;
        this.description = description;
    }

    protected MapPosition(Parcel in) {
        // The read order must match writeToParcel (latLng, description, cityName); swapping the
        // two string reads would swap description and cityName.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        description = in.readString();
        cityName = in.readString();
    }

    public void clear() {
        // Clears the fields in place, so every holder of this object sees the cleared state.
        latLng = null;
        description = null;
        cityName = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null latLng is written as a null marker and is read back as null.
        dest.writeParcelable(latLng, flags);
        dest.writeString(description);
        dest.writeString(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapPosition> CREATOR = new Creator<MapPosition>() {
        @Override
        public MapPosition createFromParcel(Parcel in) {
            return new MapPosition(in);
        }

        @Override
        public MapPosition[] newArray(int size) {
            return new MapPosition[size];
        }
    };
}
