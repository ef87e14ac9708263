package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.DealBean;
import com.ralrevel.aabus.bean.RefundBean;

import java.util.List;

/**
 * 交易记录的View
 */
public interface ITransactionRecordView extends BaseMvpView {

    /**
     * 加载交易记录
     * @param data 交易记录List
     */
    void loadDealRecords(List<DealBean> data);

    /**
     * 加载退款记录
     * @param data 退款记录List
     */
    void loadRefundRecords(List<RefundBean> data);
}
