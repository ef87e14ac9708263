package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.CertificationResponse;

/**
 * 我的界面的View
 */
public interface IMyFragmentView extends BaseMvpView {

    /**
     * 加载认证结果
     * @param data 认证结果
     */
    void loadAuthResult(CertificationResponse data);

    /**
     * 是否有新消息
     * @param result true：有新消息，false：无新消息
     */
    void hasNewMessage(boolean result);
}
