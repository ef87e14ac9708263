/*
 * Declares the callbacks a company travel screen receives: company route lines tagged with a load
 * type, the company certification result, and location data tied to one route.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.CompanyRouteBean;
import com.ralrevel.aabus.bean.CompanyRouteResponseBean;

import java.util.List;

/**
 * 出行的企业界面的View
 */
public interface ITravelCompanyView extends BaseMvpView {

    /**
     * 加载企业线路
     * @param data 企业线路列表
     * @param type 加载的类型
     */
    void loadLines(List<CompanyRouteResponseBean> data, int type);

    /**
     * 加载企业认证结果
     * @param data 企业认证结果
     */
    void loadAuthResult(CertificationResponse data);

    /**
     * Receives one company route together with its list of BusLocZdsBean entries in a single
     * callback, so both always arrive as a pair.
     */
    void loadBusLocZds(CompanyRouteBean data, List<BusLocZdsBean> busLocZdsBeanList);

}
