/*
 * Declares the callbacks that the company route and ticket screens implement, and the destroy hook
 * their view models share. CompanyRouteViewModel and CompanyRouteDetailViewModel call these view
 * methods on the Android main thread.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CTicketDetailBean;
import com.ralrevel.aabus.bean.CompanyRouteDetailResponse;
import com.ralrevel.aabus.bean.CompanyRouteResponseBean;
import com.ralrevel.aabus.bean.TicketStationBean;

import java.util.List;

public interface CompanyContract {

    interface ViewModel {
        /**
         * Called when the screen goes away, so a pending request stops delivering to a view that
         * no longer exists.
         */
        void destroy();
    }

    /**
     * 企业线路查询界面(列表)
     */
    interface CompanyRouteView {
        void loadLines(List<CompanyRouteResponseBean> linesBean, int vStatus);

        void error(String error);
    }

    /**
     * 企业线路车票详情列表
     */
    interface CompanyRouteDetailView {
        void routeDetail(CompanyRouteDetailResponse routeDetailBean);

        /**
         * CompanyRouteDetailViewModel passes 1 after a reservation, 0 after a cancellation and 2
         * after a station update.
         */
        void success(int status);

        void error(String error);
    }

    /**
     * 我的车票详情界面
     */
    interface CompanyTicketView {
        void loadTicket(CTicketDetailBean ticketBean);

        void success(String error);

        void error(String error);
    }

    /**
     * 车票更换站点界面
     */
    interface CompanyTicketChangeStationView {
        void loadStations(List<TicketStationBean> tStationBean);

        void success();

        void error(String error);
    }
}
