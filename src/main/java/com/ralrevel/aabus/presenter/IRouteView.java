package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;

import java.util.List;

/**
 * 路线的View
 */
public interface IRouteView extends BaseMvpView {

    /**
     * 加载路线列表
     * @param data 路线列表
     */
    void loadRoutes(List<RouteBean> data);

    /**
     * 加载路线
     * @param data 用户推荐路线
     */
    void loadUserRoutes(List<UserRecommendRouteBean> data);

}
