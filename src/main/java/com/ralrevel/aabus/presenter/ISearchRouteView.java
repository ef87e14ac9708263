package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.StationInfoBean;

import java.util.List;

/**
 * 搜索线路的View
 */
public interface ISearchRouteView extends BaseMvpView {

    /**
     * 展示站点
     * @param data 站点列表
     */
    void showSearchStations(List<StationInfoBean> data);

    /**
     * 展示站点搜索的路线列表
     * @param data 路线列表
     */
    void showSearchRouteByStation(List<RouteBean> data);
}
