/*
 * Groups the callbacks for each route screen: one ViewModel that needs only destroy, and one view
 * interface per screen that pairs its success callback with error(String) for a failed request's
 * message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;

import java.util.List;

public interface RouteContract {
    interface ViewModel {
        void destroy();
    }

    /**
     * RouteViewModel fills these two lists from separate requests, so they may arrive in either
     * order.
     */
    interface RouteView {
        void loadUserRoutes(List<UserRecommendRouteBean> routeBeen);

        void loadRoutes(List<RouteBean> routeBeen);

        void error(String error);
    }

    interface RouteSearchView {
        void loadSearchRoutes(List<RouteBean> routeBeen);

        void error(String error);
    }

    interface RouteCustomView {
        void result(String result);

        void error(String error);
    }

    interface RouteDetailView {
        void loadRouteDetail(RouteDetailResponse routeDetailResponse);

        void error(String error);
    }

}
