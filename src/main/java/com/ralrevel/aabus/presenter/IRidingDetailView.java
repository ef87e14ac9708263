package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.BusLocBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;

/**
 * 乘车详情的View
 */
public interface IRidingDetailView extends BaseMvpView {

    /**
     * 获取班次详情
     * @param data 班次详情
     */
    void loadRouteDetail(RouteDetailResponse data);

    /**
     * 加载汽车位置
     * @param data 汽车位置Bean
     */
    void loadBusLoc(BusLocBean data);
}
