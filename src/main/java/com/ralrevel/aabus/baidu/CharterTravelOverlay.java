package com.ralrevel.aabus.baidu;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.CharterOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A charter trip: the driving route and a marker per stop (sort -2 start, -1 end, else via).
 */
public class CharterTravelOverlay extends MapOverlay {

    private DrivingRouteLine mRouteLine;
    private List<CharterOrderBean.RoadsBean> mRoads = new ArrayList<>();

    public CharterTravelOverlay(Context context, BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * passNodes are the via stops, already in roads.
     */
    public void setData(DrivingRouteLine routeLine, List<PlanNode> passNodes, List<CharterOrderBean.RoadsBean> roads) {
        mRouteLine = routeLine;
        mRoads = roads;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        OverlayOptions line = routeLine(mRouteLine);
        if (line != null) {
            options.add(line);
        }
        for (int i = 0; i < mRoads.size(); i++) {
            CharterOrderBean.RoadsBean road = mRoads.get(i);
            int icon = road.getSort() == -2 ? R.mipmap.icon_start : road.getSort() == -1 ? R.mipmap.icon_end : R.mipmap.icon_line_node;
            options.add(marker(new LatLng(road.getLatitude(), road.getLongitude()), i, icon, 0.5f));
        }
        return options;
    }
}
