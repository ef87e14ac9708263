package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.MonthScheduleDetailResponse;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

/**
 * 月票View
 */
public interface IMonthTicketView extends BaseMvpView {

    /**
     * 获取月票详情
     * @param data 月票详情data
     */
    void loadScheduleDetail(MonthScheduleDetailResponse data);

    /**
     * 获取月票购买日期
     * @param data 月票购买日期List
     */
    void loadPurchaseDate(List<PurchaseDateBean> data);
}
