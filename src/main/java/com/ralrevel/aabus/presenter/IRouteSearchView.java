package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.RouteBean;

import java.util.List;

/**
 * 路线查询的View
 */
public interface IRouteSearchView extends BaseMvpView {

    /**
     * 加载路线列表
     * @param data 路线列表
     */
    void loadSearchRoutes(List<RouteBean> data);

}
