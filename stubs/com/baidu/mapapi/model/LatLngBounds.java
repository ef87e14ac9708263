// Stand-in for the Baidu map SDK's LatLngBounds: a lat/lng rectangle with a Builder.
package com.baidu.mapapi.model;

public final class LatLngBounds {

    /**
     * Only corners and contains here; the SDK's LatLngBounds also offers getCenter.
     */
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public static final class Builder {
        private double north = -90, south = 90, east = -180, west = 180;

        public Builder include(LatLng point) {
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
            return this;
        }

        /** With no point included, the bounds cover the whole world. */
        public LatLngBounds build() {
            if (north < south) {
                return new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));
            }
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
