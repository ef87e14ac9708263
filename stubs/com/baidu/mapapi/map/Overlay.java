// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap until removed.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    boolean visible = true;
    Bundle extraInfo;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
