package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.BusSeatBean;

import java.util.List;

/**
 * 包车Fragment的View
 */
public interface ICharterFragmentView extends BaseMvpView {

    /**
     * 计算价格
     * @param priceTotal 总价格
     */
    void calculatePrice(int priceTotal);

    /**
     * 加载车辆座位
     * @param data 座位Bean列表
     */
    void loadBusSeats(List<BusSeatBean> data);

}
