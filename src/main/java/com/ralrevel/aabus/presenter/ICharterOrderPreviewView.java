package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;

/**
 * 包车预览View
 */
public interface ICharterOrderPreviewView extends BaseMvpView {

    /**
     * 添加订单成功
     */
    void addOrderSuccess();

}
