// Stand-in for the Baidu map SDK's GeoCoder: geocodes against the shipped place list.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Unlike the SDK, which asks Baidu's online service, both searches here are answered from the
 * bundled place list alone, and reverse geocoding names the nearest listed place however far away
 * it lies.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** A place whose name matches the address; else, when the address names the city, the centre of its places. */
    public boolean geocode(GeoCodeOption option) {
        LatLng location = null;
        double lat = 0, lng = 0;
        int inCity = 0;
        for (Places.Place place : Places.all()) {
            if (option.city != null && !Places.matches(place.city, option.city)) {
                continue;
            }
            if (Places.matches(place.name, option.address)) {
                location = place.location;
                break;
            }
            if (Places.matches(place.city, option.address)) {
                lat += place.location.latitude;
                lng += place.location.longitude;
                inCity++;
            }
        }
        if (location == null && inCity > 0) {
            location = new LatLng(lat / inCity, lng / inCity);
        }
        GeoCodeResult result = new GeoCodeResult(location);
        Places.deliver(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Describes the point by the nearest place; the result keeps the queried point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Places.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Places.Place place : Places.all()) {
            double d = DistanceUtil.getDistance(place.location, option.location);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        ReverseGeoCodeResult result = nearest == null ? new ReverseGeoCodeResult(option.location, null, null, null)
                : new ReverseGeoCodeResult(option.location, nearest.name, nearest.city, nearest.district);
        Places.deliver(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
