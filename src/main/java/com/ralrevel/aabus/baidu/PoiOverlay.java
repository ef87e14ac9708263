package com.ralrevel.aabus.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the markers a screen builds (picked places); each addToMap redraws the current list.
 */
public class PoiOverlay extends MapOverlay {

    private List<OverlayOptions> mOptions = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(List<OverlayOptions> options) {
        mOptions = options;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        return mOptions;
    }
}
