/*
 * Base of the map overlays. A subclass supplies options through getOverlayOptions; addToMap adds
 * them to the BaiduMap and keeps the returned Overlay handles, which removeFromMap and zoomToSpan
 * then work on. Static helpers build the station markers, with their "index" extra, and the green
 * route polyline, and showInfoWindow fills the station popup layout. zoomToSpan reads only what
 * addToMap put on the map, so it has to follow addToMap.
 */
package com.ralrevel.aabus.baidu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays drawn together: addToMap replaces what the group drew before, zoomToSpan
 * fits the map to the group's markers. Station markers carry extraInfo "index" (their position
 * in the station list), which the screens read back from every marker on the map.
 */
public abstract class MapOverlay implements BaiduMap.OnMarkerClickListener {

    final BaiduMap mBaiduMap;
    /**
     * Handles of what this group added; removeFromMap removes only these, not other overlays on
     * the same map.
     */
    private final List<Overlay> mOverlays = new ArrayList<>();

    MapOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    abstract List<OverlayOptions> getOverlayOptions();

    public void addToMap() {
        // Removing first keeps repeated calls from stacking a second copy of every marker and
        // line.
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            mOverlays.add(mBaiduMap.addOverlay(options));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlays) {
            overlay.remove();
        }
        mOverlays.clear();
    }

    /**
     * Centres on the markers' bounding box, with the zoom level from its larger side.
     */
    public void zoomToSpan() {
        // The starting values lie outside the valid range, so the first marker sets all four
        // bounds. With no marker, minLat stays above maxLat and the method returns without moving
        // the map.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Overlay overlay : mOverlays) {
            // Only markers count toward the box; the route polyline's points do not widen it.
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        if (minLat > maxLat) {
            return;
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // Zoom rises by one per halving of the span. A span of 0.05 degrees gives log2(720 / 0.05)
        // = log2(14400) ≈ 13.8, floored to 13. A span of 200 gives log2(3.6) ≈ 1.8, raised to the
        // minimum of 3. A single point (span 0) uses 15.
        float zoom = span == 0 ? 15 : (float) Math.max(3, Math.min(18, Math.floor(Math.log(720 / span) / Math.log(2))));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the tap unhandled; the subclasses override this to open their
        // window.
        return false;
    }

    /**
     * Icons as the screens set them: get-on/get-off over start/end over a plain node.
     */
    static MarkerOptions station(LatLng position, int index, int last, int upStation, int downStation) {
        int icon = R.mipmap.icon_line_node;
        float anchorY = 0.5f;
        // Get-on and get-off are checked before start and end, so a boarding stop at index 0 shows
        // the get-on icon.
        if (index == upStation || index == downStation) {
            icon = index == upStation ? R.mipmap.icon_get_on : R.mipmap.icon_get_off;
            // These pin icons anchor at their bottom centre on the point; the other icons stay
            // centred on it.
            anchorY = 1f;
        } else if (index == 0) {
            icon = R.mipmap.icon_start;
        } else if (index == last) {
            icon = R.mipmap.icon_end;
        }
        return marker(position, index, icon, anchorY);
    }

    static MarkerOptions marker(LatLng position, int index, int icon, float anchorY) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // zIndex 5 keeps markers above the route line, which is drawn at 1. The "index" extra is
        // what the subclasses' onMarkerClick reads back.
        return new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(icon))
                .anchor(0.5f, anchorY).zIndex(5).extraInfo(bundle);
    }

    /**
     * The driving route as a line, or null when the route has fewer than two points.
     */
    static OverlayOptions routeLine(DrivingRouteLine routeLine) {
        List<LatLng> points = new ArrayList<>();
        if (routeLine != null) {
            // The waypoints of all steps, taken in step order, form one continuous line.
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                points.addAll(step.getWayPoints());
            }
        }
        // A polyline needs at least two points. A null route, or one with too few waypoints,
        // yields null, and the callers skip null.
        if (points.size() < 2) {
            return null;
        }
        return new PolylineOptions().points(points).color(Color.parseColor("#2dd580")).width(10).zIndex(1);
    }

    /**
     * The station window of the route screens; upDown 1 tags 上车, 2 下车.
     */
    void showInfoWindow(Context context, LatLng position, String name, String time, String memo, String img, int upDown) {
        // The view is inflated without a parent because the InfoWindow, not a view group, holds
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.map_info_window, null);
        ((TextView) view.findViewById(R.id.info_window_name)).setText(name);
        ((TextView) view.findViewById(R.id.info_window_rt)).setText(time);
        ((TextView) view.findViewById(R.id.info_window_memo)).setText(memo);
        TextView upOrDown = (TextView) view.findViewById(R.id.info_window_upOrDown);
        if (upDown == 1) {
            upOrDown.setText("上车");
            upOrDown.setTextColor(Color.parseColor("#2dd580"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_green);
        } else if (upDown == 2) {
            upOrDown.setText("下车");
            upOrDown.setTextColor(Color.parseColor("#ffb90f"));
            upOrDown.setBackgroundResource(R.drawable.line_corner_yellow);
        } else {
            upOrDown.setVisibility(View.GONE);
        }
        view.findViewById(R.id.info_window_close).setOnClickListener(v -> mBaiduMap.hideInfoWindow());
        if (!TextUtils.isEmpty(img)) {
            // img may list several addresses separated by commas, and only the first is loaded. A
            // null or empty img leaves the layout's own icon.
            Glide.with(context).load(img.split(",")[0]).into((ImageView) view.findViewById(R.id.info_window_icon));
        }
        // The window is shown at the station's position with a vertical offset of -20.
        mBaiduMap.showInfoWindow(new InfoWindow(view, position, -20));
    }
}
