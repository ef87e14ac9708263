// Stand-in for the Baidu map SDK's DrivingRouteLine: one planned route through its nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

    private final List<LatLng> wayPoints;
    private final int distance;

    DrivingRouteLine(List<LatLng> wayPoints, int distance) {
        this.wayPoints = wayPoints;
        this.distance = distance;
    }

    /** Metres along the route. */
    public int getDistance() {
        return distance;
    }

    /** The route's points in driving order: start, each pass-by node, end. Not an SDK member. */
    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
