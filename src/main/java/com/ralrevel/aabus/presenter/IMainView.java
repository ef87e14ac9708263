package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CityBean;

import java.util.List;

/**
 * 主界面Activity的View
 */
public interface IMainView extends BaseMvpView {

    /**
     * 成功检测账号，0：账号无手机号，1：账号有手机号
     * @param result 结果
     */
    void success(int result);

    /**
     * 加载城市
     * @param data 城市列表
     */
    void loadCity(List<CityBean> data);
}
