package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

/**
 * 选择车票的View
 */
public interface ISelectTicketView extends BaseMvpView {

    /**
     * 加载月票购买日期
     * @param data 月票购买日期List
     */
    void loadPurchaseDate(List<PurchaseDateBean> data);

}
