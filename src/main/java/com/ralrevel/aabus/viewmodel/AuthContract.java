package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.Qy2Bean;

import java.util.List;

/**
 * Pairs each view model with the view callbacks it drives. In the view models shown, every
 * callback is delivered on the main thread.
 */
public interface AuthContract {
    /**
     * 管理器
     */
    interface ViewModel {
        /**
         * Cancels the implementation's current request. It may be called before any request has
         * started, or more than once; in those cases it does nothing.
         */
        void destroy();
    }

    /**
     * 视图
     */
    interface AuthView {
        /**
         * 错误消息
         *
         * @param msg
         */
        void error(String msg);

        /**
         * 加载验证结果
         *
         * @param catBean
         */
        void loadAuthResult(CertificationResponse catBean);

        /**
         * 认证提交结果
         *
         * @param result
         */
        void submitResult(String result);

        /**
         * 加载认证企业信息
         *
         * @param qy2Beens
         */
        void loadCompany(List<Qy2Bean> qy2Beens);

        /**
         * 加载认证企业部门
         *
         * @param departmentBeens
         */
        void loadDepartment(List<DepartmentBean> departmentBeens);

        /**
         * 加载用户认证信息（会保存到本地）
         *
         * @param auth
         */
        void loadUserCertification(Boolean auth);
    }

    /**
     * 变更验证
     */
    interface AuthChangeView {
        /**
         * 错误消息
         *
         * @param msg
         */
        void error(String msg);

        /**
         * 认证提交结果
         *
         * @param result
         */
        void submitResult(String result);
    }

}
