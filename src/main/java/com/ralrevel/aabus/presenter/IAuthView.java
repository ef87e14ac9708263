/*
 * View contract for an auth screen: it receives lists of Qy2Bean entries and departments to load,
 * and the String result of a submit.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.Qy2Bean;

import java.util.List;

public interface IAuthView extends BaseMvpView {

    void loadCompany(List<Qy2Bean> qy2s);

    void loadDepartment(List<DepartmentBean> departments);

    void submitResult(String result);

}
