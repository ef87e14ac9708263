/*
 * Pairs a ViewModel that needs only destroy with a view that receives purchase-date lists or an
 * error message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.PurchaseDateBean;

import java.util.List;

public interface SelectTicketContract {
    public interface ViewModel{
        void destroy();
    }
    public interface SelectTicketView{
        void error(String msg);
        void loadPurchaseDate(List<PurchaseDateBean> purchaseDateBeans);
    }
}
