// Stand-in for the Baidu map SDK's DrivingRoutePlanOption: start, pass-by and end nodes.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRoutePlanOption {

    PlanNode from, to;
    List<PlanNode> passBy;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
