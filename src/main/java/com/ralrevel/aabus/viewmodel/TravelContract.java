/*
 * Declares two travel views that share a destroy-only ViewModel: the personal view takes
 * TicketBean lists, and the company view gets certification, CTicketBean, check-in, bus-location
 * and cancellation callbacks, each alongside error.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.TicketBean;

import java.util.List;

public interface TravelContract {
    interface ViewModel {
        void destroy();
    }

    interface TravelPersonalView {

        void loadTickets(List<TicketBean> ticketBeen);

        void error(String msg);
    }

    interface TravelCompanyView {

        void certificationSuccess();

        void loadTicket(List<CTicketBean> cTicketBeen);
        void checkSuccess(int position);
        void loadBusLocZds(List<BusLocZdsBean> busLocZdsDetail);
        void unReserveSuccess(int id);
        void error(String msg);
    }
}
