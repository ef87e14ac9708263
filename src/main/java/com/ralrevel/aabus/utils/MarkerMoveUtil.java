/*
 * Slides a map marker from its last position to a new target in small steps. startMove splits the
 * straight segment into 300 evenly spaced points, and a background thread then moves the marker
 * through them every 8 ms, posting EventBean(7) on RxBus when it reaches the last one. Each call's
 * target becomes the next call's start, and a newer call stops any walk still running, which then
 * posts nothing.
 */
package com.ralrevel.aabus.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.bean.EventBean;

import java.util.ArrayList;
import java.util.List;

public class MarkerMoveUtil {

    // 开始&结束的维度
    private double startLat, endLat;
    // 开始&结束的经度
    private double startLng, endLng;
    // 散点数据
    private static List<LatLng> latlngs = new ArrayList<LatLng>();
    // 移动的marker
    private Marker mMoveMarker;
    // 运动轨迹
    private Polyline mPolyline;
    // 地图
    private BaiduMap mBaiduMap;
    private Handler mHandler;
    // 当前移动的编号
    private volatile int moveId;
    // 运动的时间间隔，即每个散点之间运动时间
    private double time_interval = 8;
    // 插入到起始点和结束点的散点个数
    private double param = 300;

    /**
     * 构造函数
     */
    public MarkerMoveUtil(double startLng, double startLat, BaiduMap mBaiduMap, Marker mMoveMarker) {
        this.startLng = startLng;
        this.startLat = startLat;
        this.mBaiduMap = mBaiduMap;
        this.mMoveMarker = mMoveMarker;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void startMove(LatLng endLatLng) {
        this.endLng = endLatLng.longitude;
        this.endLat = endLatLng.latitude;
        // 计算起始点与结束点的散点数据
        getLatlngs(startLng, startLat, endLng, endLat);
        // The target becomes the next move's start before the walk begins, so successive calls
        // chain from point to point even when this walk is cut short.
        startLng = endLng;
        startLat = endLat;
        // 移动marker
        moveLooper();
    }

    /**
     * 根据两坐标点,插入param个点
     *
     * @param startLng 开始点经度
     * @param startLat 开始点维度
     * @param endLng   结束点经度
     * @param endLat   结束点纬度
     */
    private void getLatlngs(double startLng, double startLat, double endLng, double endLat) {
        // Start latitude 30.0 and end 30.3 give a step of 0.001, so for i from 0 to 299 the
        // latitudes run 30.000, 30.001 … 30.299; since i stays below param, the target itself is
        // not in the list.
        latlngs.clear();
        double lat = (endLat - startLat) / param;
        double lng = (endLng - startLng) / param;
        for (int i = 0; i < param; i++) {
            latlngs.add(new LatLng(startLat + lat * i, startLng + lng * i));
        }
    }

    /**
     * 运动轨迹
     */
    private void moveLooper() {
        final int id = ++moveId;
        final List<LatLng> points = new ArrayList<LatLng>(latlngs);
        new Thread() {
            @Override
            public void run() {
                // Begins at index 1 because index 0 is the start point itself.
                for (int i = 0; i < points.size() - 1; i++) {
                    if (id != moveId) {
                        return;
                    }
                    final LatLng point = points.get(i + 1);
                    // A null or hidden marker is not moved, yet the loop still runs its full time
                    // and posts the event.
                    if (mMoveMarker != null && mMoveMarker.isVisible()) {
                        mMoveMarker.setPosition(point);
                    }
                    // An interrupt only cuts one pause short, and the loop carries on.
                    try {
                        // 点和点之间运动的间隔
                        Thread.sleep((int) time_interval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when no newer move replaced this one during the walk.
                RxBus.getInstance().post(new EventBean(7));
            }
        }.start();
    }

    /**
     * 获取两点间的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // 根据起始点、结束点坐标算斜率
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // 判断趋势
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        // 算反正切角度
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 算斜率
     *
     * @param p1 起点
     * @param p2 终点
     * @return 斜率值
     */
    private double getSlope(LatLng p1, LatLng p2) {
        if (p2.longitude == p1.longitude) {
            return Double.MAX_VALUE;
        }
        return (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);
    }

    /**
     * 根据斜率和已知点算截距
     *
     * @param slope 斜率
     * @param p 已知点
     * @return 截距
     */
    private double getInterception(double slope, LatLng p) {
        return p.latitude - slope * p.longitude;
    }

    /**
     * 由首尾散点间距离和运动时间间隔算出的值
     */
    private double getDistance() {
        double distance = DistanceUtil.getDistance(latlngs.get(0), latlngs.get((int) param - 1));
        return (distance / 10000) * (time_interval / 1000);
    }

    /**
     * 创建Marker
     */
    private Marker createMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_driver_loc)).position(latLng).rotate(0);
        Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        return marker;
    }
}
