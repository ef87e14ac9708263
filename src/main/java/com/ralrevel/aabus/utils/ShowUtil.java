package com.ralrevel.aabus.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrevel.aabus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>描述：显示格式化工具类</p>
 * Dates are "yyyy-MM-dd", times "HH:mm", date-times "yyyy-MM-dd HH:mm" (seconds ignored).
 */
public class ShowUtil {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /**
     * 元, two decimals: 60 gives "60.00"
     */
    public static String doubleToString(double yuan) {
        return String.format(Locale.CHINA, "%.2f", yuan);
    }

    /**
     * 分 shown as 元: 6000 gives "60.00"
     */
    public static String doubleToString(int cents) {
        return doubleToString(cents / 100.0);
    }

    /**
     * 13800001234 gives 138****1234
     */
    public static String formatPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 皖A12345 gives 皖A·12345
     */
    public static String parseCarNoStr(String carNo) {
        if (carNo == null || carNo.length() < 3) {
            return carNo;
        }
        return carNo.substring(0, 2) + "·" + carNo.substring(2);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getCurrentDay() {
        return format("yyyy-MM-dd", new Date());
    }

    public static boolean isToday(String date) {
        return getCurrentDay().equals(date);
    }

    /**
     * @param time a date-time, e.g. a check-in time
     */
    public static boolean checkToday(String time) {
        return time.startsWith(getCurrentDay());
    }

    /**
     * @param month "yyyy-MM"
     */
    public static boolean currentMonth(String month) {
        return format("yyyy-MM", new Date()).equals(month);
    }

    /**
     * Month and day with a trailing space, to go before getWeekByDate: "05-20 "
     */
    public static String getDayWeekByDate(String date) {
        return date.substring(5) + " ";
    }

    /**
     * "周一"; "" if the date does not parse.
     */
    public static String getWeekByDate(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parse("yyyy-MM-dd", date));
            return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @param start   "HH:mm"
     * @param minutes minutes after start
     * @return "HH:mm"
     */
    public static String getReachTime(String start, int minutes) {
        try {
            return format("HH:mm", new Date(parse("HH:mm", start).getTime() + minutes * 60 * 1000L));
        } catch (ParseException e) {
            return start;
        }
    }

    /**
     * The 30 days from tomorrow, "yyyy-MM-dd".
     */
    public static ArrayList<String> get30Days() {
        ArrayList<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            c.add(Calendar.DATE, 1);
            days.add(format("yyyy-MM-dd", c.getTime()));
        }
        return days;
    }

    /**
     * "00时" to "23时"; the index is the hour.
     */
    public static ArrayList<String> getHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.CHINA, "%02d时", i));
        }
        return hours;
    }

    /**
     * Half-hour steps: "00分", "30分".
     */
    public static ArrayList<String> getMins() {
        ArrayList<String> mins = new ArrayList<>();
        mins.add("00分");
        mins.add("30分");
        return mins;
    }

    /**
     * @param dateTime "yyyy-MM-dd HH:mm"
     * @return whether it is at least 24 hours from now
     */
    public static boolean isValidTime(String dateTime) {
        try {
            return parse("yyyy-MM-dd HH:mm", dateTime).getTime() - System.currentTimeMillis() >= 24 * HOUR;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * @return whether the chosen time is 24 hours to 30 days from now
     */
    public static boolean isValidTime(String year, String month, String day, String hour, String min) {
        try {
            long diff = parse("yyyy-MM-dd HH:mm", year + "-" + month + "-" + day + " " + hour + ":" + min).getTime()
                    - System.currentTimeMillis();
            return diff >= 24 * HOUR && diff <= 30 * 24 * HOUR;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * @param compare "yyyy-MM-dd HH:mm"; empty means nothing to compare with
     * @param after   true: the chosen time must be later than compare; false: earlier
     */
    public static boolean isValidTime(String compare, String year, String month, String day, String hour, String min, boolean after) {
        if (compare == null || compare.isEmpty()) {
            return true;
        }
        try {
            long chosen = parse("yyyy-MM-dd HH:mm", year + "-" + month + "-" + day + " " + hour + ":" + min).getTime();
            long other = parse("yyyy-MM-dd HH:mm", compare).getTime();
            return after ? chosen > other : chosen < other;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 订单状态: 1 待支付, 2 已支付, 3 已退款, 4 已取消
     */
    public static String OrderState(String ost) {
        if ("1".equals(ost)) {
            return "待支付";
        } else if ("2".equals(ost)) {
            return "已支付";
        } else if ("3".equals(ost)) {
            return "已退款";
        } else if ("4".equals(ost)) {
            return "已取消";
        }
        return "";
    }

    public static int OrderStateColor(String ost) {
        if ("1".equals(ost)) {
            return R.color.yellow;
        } else if ("2".equals(ost)) {
            return R.color.text_green;
        }
        return R.color.text_grey;
    }

    /**
     * 车票状态 (tst): 0 待乘车, 3 已乘车, 7 已退款
     */
    public static String TicketState(int tst) {
        switch (tst) {
            case 0:
                return "待乘车";
            case 3:
                return "已乘车";
            case 7:
                return "已退款";
            default:
                return "";
        }
    }

    /**
     * 企业乘车证状态 (above 2): 4 站点已变更, otherwise 班次已取消
     */
    public static String getTicketState(int state) {
        return state == 4 ? "站点已变更" : "班次已取消";
    }
}
