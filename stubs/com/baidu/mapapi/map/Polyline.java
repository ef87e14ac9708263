// Stand-in for the Baidu map SDK's Polyline: a line overlay; nothing is drawn, so it keeps no points.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
