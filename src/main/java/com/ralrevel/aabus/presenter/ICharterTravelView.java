package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CharterTravelBean;

import java.util.List;

/**
 * 包车班次View
 */
public interface ICharterTravelView extends BaseMvpView {

    /**
     * 加载包车班次
     * @param travels 班次列表
     */
    void loadCharterTravels(List<CharterTravelBean> travels);

}
