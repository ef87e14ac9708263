package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.RouteDetailResponse;

/**
 * 路线详情View
 */
public interface IRouteDetailView extends BaseMvpView {

    /**
     * 加载路线详情
     */
    void loadRouteDetail(RouteDetailResponse data);

}
