// Stand-in for the Baidu map SDK's DrivingRouteLine: one planned route through its nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {

    private final List<DrivingStep> steps;
    private final int distance;

    DrivingRouteLine(List<LatLng> wayPoints, int distance) {
        this.steps = Collections.singletonList(new DrivingStep(wayPoints));
        this.distance = distance;
    }

    /** Metres along the route. */
    public int getDistance() {
        return distance;
    }

    /** The route's steps in driving order; here one step through all its nodes. */
    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {

        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        /** The step's points in driving order: start, each pass-by node, end. */
        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
