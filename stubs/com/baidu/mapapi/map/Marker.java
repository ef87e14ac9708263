// Stand-in for the Baidu map SDK's Marker: a point overlay keeping the options it was made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    // Moved from a worker thread by the project's marker animation.
    private volatile LatLng position;
    private BitmapDescriptor icon;
    private String title;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        title = o.title;
        extraInfo = o.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setAnchor(float anchorX, float anchorY) {
    }
}
