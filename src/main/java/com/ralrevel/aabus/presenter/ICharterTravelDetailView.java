package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;

/**
 * 包车班次详情View
 */
public interface ICharterTravelDetailView extends BaseMvpView {

    /**
     * 加载包车详情
     * @param busBean 包车详情
     */
    void loadCharterBusDetail(CharterBusBean busBean);

    /**
     * 加载包车位置
     * @param busLocBean 包车位置
     */
    void loadTravelLocation(CharterTravelLocBean busLocBean);
}
