package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 自定制线路View
 */
public interface IRouteCustomView extends BaseMvpView {

    /**
     * 操作结果
     */
    void result(String resultCode);

}
