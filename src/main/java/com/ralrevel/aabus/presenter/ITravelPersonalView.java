package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.MonthTicketBean;
import com.ralrevel.aabus.bean.TicketBean;

import java.util.List;

/**
 * 出行的个人界面的View
 */
public interface ITravelPersonalView extends BaseMvpView {

    /**
     * 加载数据
     * @param single 单次票
     * @param month 月票
     */
    void loadTickets(List<TicketBean> single, List<MonthTicketBean> month);

}
