/*
 * View contract that receives one BusLocBean bus location to show.
 */
package com.ralrevel.aabus.presenter;

import com.ralrevel.aabus.base.BaseMvpView;
import com.ralrevel.aabus.bean.BusLocBean;

public interface IBusLocView extends BaseMvpView {
    void loadBusLoc(BusLocBean loc);
}
