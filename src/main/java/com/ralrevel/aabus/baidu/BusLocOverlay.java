/*
 * Draws a company bus line on a Baidu map and opens a station's window when its marker is tapped.
 * setData stores the route and the station list, and the screen sets upStation and downStation.
 * Then MapOverlay.addToMap calls getOverlayOptions, which builds the route line plus one marker
 * per station; each marker's extraInfo index points back into the same list. onMarkerClick uses
 * that index to find the station and passes the station's own updown as the window tag, so the tag
 * does not follow upStation or downStation.
 */
package com.ralrevel.aabus.baidu;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.ralrevel.aabus.bean.BusLocZdsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A company bus line: the driving route and one marker per station. A marker tap opens the
 * station's window (time tstime, tag from updown).
 */
public class BusLocOverlay extends MapOverlay {

    /**
     * These indexes are read only when getOverlayOptions runs, so a change shows after the next
     * addToMap. -1 matches no index, which leaves plain start, end and node icons.
     */
    public int upStation = -1;
    public int downStation = -1;
    private Context mContext;
    private DrivingRouteLine mRouteLine;
    /**
     * Starts empty so getOverlayOptions and onMarkerClick work before setData is called.
     */
    private List<BusLocZdsBean> mStations = new ArrayList<>();

    public BusLocOverlay(Context context, BaiduMap baiduMap) {
        super(baiduMap);
        mContext = context;
    }

    /**
     * passNodes are the stations between the first and the last, already in stations.
     */
    public void setData(DrivingRouteLine routeLine, List<PlanNode> passNodes, List<BusLocZdsBean> stations) {
        mRouteLine = routeLine;
        mStations = stations;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        OverlayOptions line = routeLine(mRouteLine);
        if (line != null) {
            options.add(line);
        }
        for (int i = 0; i < mStations.size(); i++) {
            options.add(station(new LatLng(mStations.get(i).lat, mStations.get(i).lon), i, mStations.size() - 1, upStation, downStation));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extra = marker.getExtraInfo();
        // A marker without extraInfo or without "index" gives -1 and is left unhandled by
        // returning false.
        int index = extra == null ? -1 : extra.getInt("index", -1);
        if (index < 0 || index >= mStations.size()) {
            return false;
        }
        // The index came from this overlay's own markers, so it addresses the same list that built
        // them.
        BusLocZdsBean zds = mStations.get(index);
        showInfoWindow(mContext, new LatLng(zds.lat, zds.lon), zds.tsname, zds.tstime, zds.memo, zds.tsimg, zds.updown);
        return true;
    }
}
