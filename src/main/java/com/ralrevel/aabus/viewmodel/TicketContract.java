/*
 * Declares the ticket screen callbacks: loadTickets takes two lists from one response,
 * checkSuccess and unReserveSuccess hand back values the caller supplied, and error carries the
 * failure message.
 */
package com.ralrevel.aabus.viewmodel;

import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.CTicketBean;
import com.ralrevel.aabus.bean.TicketBean;

import java.util.List;

public interface TicketContract {
    interface ViewModel{
        void destroy();
    }
    interface TicketView{
        void loadTickets(List<CTicketBean> cticketBeen,List<TicketBean> ticketBeen);
        void error(String msg);
        void checkSuccess(int position);
        void loadBusLocZds(List<BusLocZdsBean> busLocZdsDetail);
        void unReserveSuccess(int id);
    }
}
