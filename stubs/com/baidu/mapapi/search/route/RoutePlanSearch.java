// Stand-in for the Baidu map SDK's RoutePlanSearch: plans a driving route as straight legs between the given nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        List<LatLng> points = new ArrayList<>();
        for (PlanNode node : nodes) {
            if (node != null && node.getLocation() != null) {
                points.add(node.getLocation());
            }
        }
        // The reported distance is the sum of great-circle legs between the nodes, not the road
        // distance the SDK's online planner gives.
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        DrivingRouteResult result = new DrivingRouteResult(option.from == null || option.to == null ? null
                : Collections.singletonList(new DrivingRouteLine(points, (int) Math.round(distance))));
        Places.deliver(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
