// Stand-in for the Baidu map SDK's MapPoi: a point of interest tapped on the base map (never made here).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
