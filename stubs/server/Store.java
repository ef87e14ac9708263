// Stand-in for the app's back-end server: the in-memory data (seeded from seed.json) and the rules
// the endpoints share: departures, seats, month-ticket sales, coupons, refunds, payment settling.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keeps all back-end data in memory. load reads seed.json with Gson, and init then indexes
 * stations, buses, companies, routes and schedules by id. init also links each schedule to its
 * route and turns seed users into live User records, giving their deals and coupons dates counted
 * from today. Seat counts, month-ticket sales and refund amounts are worked out again from the
 * orders map on each call. Payments are settled by calling markPaid directly. markPaid runs expire
 * first, so an unpaid order whose window has passed is cancelled rather than settled.
 */
class Store {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyy-MM");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final SecureRandom RANDOM = new SecureRandom();

    /** A logical error: answered with HTTP 200 and this message in the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(101, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- seed shapes (field names are the keys of seed.json) ----
    static class City { int cId; String cName; }
    static class Station { String id, name, memo, img; double lat, lon; }
    static class Bus { String carId, plate, img; int seats; }
    static class Stop { String sId; int min; }
    static class MonthSale { int price, fare, total, offset; }
    static class Schedule { String bcid, bcName, bcSt, carId; int price, fare; MonthSale month; transient Route route; }
    static class Route { String rId, rName, company; int cId, upDown; double km; List<Stop> stops; List<Schedule> schedules; }
    static class Dept { String dId, dName; }
    static class Company { String qId, qName, qIcon; List<Dept> depts; }
    static class CouponTpl { String tName; int tType, tP, tL, tMax, from, to; List<Map<String, String>> citys, roads; }
    static class Deal { int type, money, daysAgo; String plateNo = "", no, createTime; }
    static class Refund { String no, applyTime, status; int refundMoney; }
    static class Cert {
        String qId, dep, name, no = "", mes = "", face = "";
        int state, balance;
        List<Deal> deals = new ArrayList<>();
        List<Refund> refunds = new ArrayList<>();
    }
    static class SeedUser { String phone, uId, current; List<Cert> certs; List<CouponTpl> coupons; }
    static class Msg { String id, msgTitle, msgText, createTime; int daysAgo; }
    static class ChType { String id, carTypeName, areaCode; int carType, startPrice, startKm, kmPrice; }
    static class RefundRule { int hours, percent; }

    int saleDays, payMinutes, refundCutoffMinutes, smsValidMinutes;
    double searchRadiusKm;
    Map<String, String> wxPay;
    List<City> cities;
    List<Station> stations;
    List<Bus> buses;
    List<Route> routes;
    List<Company> companies;
    List<CouponTpl> newUserCoupons;
    List<SeedUser> users;
    List<Msg> messages;
    List<ChType> charterTypes;
    List<RefundRule> charterRefund;

    // ---- live state ----
    static class User {
        String uId, phone, token = "", current = "";
        List<Cert> certs = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Msg> msgs = new ArrayList<>();
        Set<String> read = new HashSet<>();
    }
    static class Coupon { String tId, tName, tSt, tEt; int tType, tP, tL, tMax, state; List<Map<String, String>> citys, roads; }
    /** state: 0 unpaid, 1 paid, 3 refunded, 4 cancelled. */
    static class Ticket { String tId, dId, tcode = ""; LocalDate date; int amt, state; }
    /** ost as ShowUtil.OrderState reads it: "1" 待支付, "2" 已支付 (also when partly refunded), "3" 已退款, "4" 已取消. */
    static class Order {
        String oId, oNo, uId, ost, time, couponId = "", upId, upName, downId, downName, smId = "", month = "";
        int ticType, amt, yamt, oamt;
        LocalDateTime created;
        Schedule bc;
        List<Ticket> tickets = new ArrayList<>();
    }
    static class Recharge { String orderId, no; Cert cert; int amount; boolean paid; }
    static class Charter {
        String id, no, uId, createTime, confirmTime = "", payFinishTime = "", channelName = "", paymentOrderId = "",
                subOrderNo = "", managerRemark = "", remark;
        int status, type, price, km, number;
        ChType chType;
        List<JsonObject> legs = new ArrayList<>();
        Map<String, Object> refund;
    }
    static class Sms { String code; long sent; }

    final transient Map<String, Station> stationById = new LinkedHashMap<>();
    final transient Map<String, Bus> busById = new LinkedHashMap<>();
    final transient Map<String, Route> routeById = new LinkedHashMap<>();
    final transient Map<String, Schedule> bcById = new LinkedHashMap<>();
    final transient Map<String, Company> companyById = new LinkedHashMap<>();
    final transient Map<String, User> userByPhone = new LinkedHashMap<>();
    final transient Map<String, Order> orders = new LinkedHashMap<>();
    final transient Map<String, Recharge> recharges = new LinkedHashMap<>();
    final transient Map<String, Charter> charters = new LinkedHashMap<>();
    final transient Map<String, Sms> sms = new LinkedHashMap<>();
    final transient Map<String, Long> verified = new LinkedHashMap<>();
    final transient List<Map<String, Object>> customRoutes = new ArrayList<>();
    final transient Map<String, byte[]> files = new LinkedHashMap<>();
    transient String lastSmsCode = "";
    private transient int seq = 1000;

    static Store load() throws Exception {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.init();
            return s;
        }
    }

    private void init() {
        for (Station st : stations) stationById.put(st.id, st);
        for (Bus b : buses) busById.put(b.carId, b);
        for (Company c : companies) companyById.put(c.qId, c);
        for (Route r : routes) {
            routeById.put(r.rId, r);
            for (Schedule bc : r.schedules) {
                bc.route = r;
                bcById.put(bc.bcid, bc);
            }
        }
        for (Msg m : messages) {
            m.id = next("M");
            m.createTime = LocalDate.now().minusDays(m.daysAgo).atTime(9, 0).format(DT);
        }
        for (SeedUser su : users) {
            User u = newUser(su.phone, su.uId);
            u.current = su.current == null ? "" : su.current;
            for (Cert c : su.certs) {
                for (Deal d : c.deals) {
                    d.no = next("D");
                    d.createTime = LocalDate.now().minusDays(d.daysAgo).atTime(8, 30).format(DT);
                }
                c.deals.sort((a, b) -> a.daysAgo - b.daysAgo);
                u.certs.add(c);
            }
            for (CouponTpl t : su.coupons) u.coupons.add(coupon(t));
        }
    }

    synchronized String next(String prefix) {
        return prefix + (++seq);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    /** Absolute URL(s) for the seed's relative image paths (comma lists kept). */
    static String url(String base, String paths) {
        if (paths == null || paths.isEmpty()) return "";
        if (paths.startsWith("http")) return paths;
        StringBuilder sb = new StringBuilder();
        for (String p : paths.split(",")) sb.append(sb.length() > 0 ? "," : "").append(base).append(p);
        return sb.toString();
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lon2 - lon1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    // ---- users ----
    User newUser(String phone, String uId) {
        User u = new User();
        u.phone = phone;
        u.uId = uId == null ? next("u") : uId;
        for (CouponTpl t : newUserCoupons) u.coupons.add(coupon(t));
        userByPhone.put(phone, u);
        return u;
    }

    Coupon coupon(CouponTpl t) {
        Coupon c = new Coupon();
        c.tId = next("T");
        c.tName = t.tName;
        c.tType = t.tType;
        c.tP = t.tP;
        c.tL = t.tL;
        c.tMax = t.tMax;
        c.tSt = LocalDate.now().plusDays(t.from).atStartOfDay().format(DT);
        c.tEt = LocalDate.now().plusDays(t.to).atTime(23, 59, 59).format(DT);
        c.citys = t.citys == null ? new ArrayList<Map<String, String>>() : t.citys;
        c.roads = t.roads == null ? new ArrayList<Map<String, String>>() : t.roads;
        return c;
    }

    User userById(String uId) {
        for (User u : userByPhone.values()) if (u.uId.equals(uId)) return u;
        return null;
    }

    Cert approved(User u, String qId) {
        for (Cert c : u.certs) if (c.state == 1 && c.qId.equals(qId)) return c;
        return null;
    }

    void notify(User u, String title, String text) {
        Msg m = new Msg();
        m.id = next("M");
        m.msgTitle = title;
        m.msgText = text;
        m.createTime = now();
        u.msgs.add(m);
    }

    /** 0 unused, 1 used, 2 expired (as the coupon tabs count them). */
    static int couponState(Coupon c) {
        if (c.state == 1) return 1;
        return LocalDateTime.parse(c.tEt, DT).isBefore(LocalDateTime.now()) ? 2 : 0;
    }

    static boolean couponFits(Coupon c, long total, String cityId, String rId) {
        if (couponState(c) != 0 || total < c.tL || LocalDateTime.parse(c.tSt, DT).isAfter(LocalDateTime.now())) return false;
        boolean city = c.citys.isEmpty(), road = c.roads.isEmpty();
        for (Map<String, String> x : c.citys) city |= String.valueOf(x.get("cId")).equals(cityId);
        for (Map<String, String> x : c.roads) road |= String.valueOf(x.get("rId")).equals(rId);
        return city && road;
    }

    /** The amount to pay, by the same rule the order screens apply. */
    static int discounted(Coupon c, int pre) {
        int pay = c.tType == 2 ? pre * c.tP / 100 : pre - c.tP;
        if (pay < 1) pay = 1;
        if (c.tMax != 0 && pre - pay > c.tMax) pay = pre - c.tMax;
        return pay;
    }

    // ---- schedules, departures, seats ----
    static LocalTime start(Schedule bc) {
        return LocalTime.parse(bc.bcSt, HM);
    }

    static String at(Schedule bc, int stopIndex) {
        return start(bc).plusMinutes(bc.route.stops.get(stopIndex).min).format(HM);
    }

    static String end(Schedule bc) {
        return at(bc, bc.route.stops.size() - 1);
    }

    static LocalDateTime departs(Schedule bc, LocalDate d) {
        return d.atTime(start(bc));
    }

    static LocalDateTime arrives(Schedule bc, LocalDate d) {
        return departs(bc, d).plusMinutes(bc.route.stops.get(bc.route.stops.size() - 1).min);
    }

    static String dId(Schedule bc, LocalDate d) {
        return bc.bcid + "-" + d.format(DAY);
    }

    Schedule bcOfDid(String dId) {
        int i = dId.lastIndexOf('-');
        return i < 0 ? null : bcById.get(dId.substring(0, i));
    }

    static LocalDate dateOfDid(String dId) {
        return LocalDate.parse(dId.substring(dId.lastIndexOf('-') + 1), DAY);
    }

    int stopIndex(Route r, String sId) {
        for (int i = 0; i < r.stops.size(); i++) if (r.stops.get(i).sId.equals(sId)) return i;
        return -1;
    }

    /** 0 not departed, 1 on the way, 3 arrived. */
    static int runState(Schedule bc, LocalDate d) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(departs(bc, d)) ? 0 : now.isAfter(arrives(bc, d)) ? 3 : 1;
    }

    int seatsLeft(Schedule bc, LocalDate d) {
        String dId = dId(bc, d), ym = d.format(YM);
        int used = 0;
        for (Order o : orders.values()) {
            if (o.bc != bc) continue;
            if (o.ticType == 2) {
                if (o.month.equals(ym) && ("1".equals(o.ost) || "2".equals(o.ost))) used++;
            } else {
                for (Ticket t : o.tickets) if (t.dId.equals(dId) && t.state <= 1) used++;
            }
        }
        return Math.max(0, busById.get(bc.carId).seats - used);
    }

    List<LocalDate> saleDates(Schedule bc) {
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < saleDays; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            if (departs(bc, d).isAfter(LocalDateTime.now())) days.add(d);
        }
        return days;
    }

    // ---- month tickets: sold during the current month for the month `offset` months ahead ----
    static YearMonth ticketMonth(Schedule bc) {
        return YearMonth.now().plusMonths(bc.month == null ? 0 : bc.month.offset);
    }

    static String smId(Schedule bc) {
        return bc.month == null ? "" : "M" + bc.bcid + "-" + ticketMonth(bc).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    static LocalDate saleStart() {
        return YearMonth.now().atDay(1);
    }

    static LocalDate saleStop() {
        return YearMonth.now().atEndOfMonth();
    }

    int monthSold(String smId) {
        int n = 0;
        for (Order o : orders.values()) if (o.smId.equals(smId) && ("1".equals(o.ost) || "2".equals(o.ost))) n++;
        return n;
    }

    static Map<String, Object> monthDate(LocalDate d) {
        return m("month", d.getMonthValue() - 1, "date", d.getDayOfMonth(),
                "time", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** Refund still due on a paid month ticket: the share of its days not yet begun. */
    static int monthRefund(Order o) {
        if (!"2".equals(o.ost)) return 0;
        YearMonth ym = YearMonth.parse(o.month, YM), now = YearMonth.now();
        if (ym.isBefore(now)) return 0;
        int days = ym.lengthOfMonth(), left = ym.isAfter(now) ? days : days - LocalDate.now().getDayOfMonth();
        return o.oamt * left / days;
    }

    // ---- single tickets ----
    /** tst as ShowUtil.TicketState reads it: 0 待乘车, 3 已乘车 (departed), 7 已退款; 1 unpaid, 4 cancelled. */
    static int tst(Order o, Ticket t) {
        if (t.state == 1) return o.ticType == 1 && !LocalDateTime.now().isBefore(departs(o.bc, t.date)) ? 3 : 0;
        return t.state == 3 ? 7 : t.state == 0 ? 1 : 4;
    }

    boolean refundable(Order o, Ticket t) {
        return t.state == 1 && LocalDateTime.now().plusMinutes(refundCutoffMinutes).isBefore(departs(o.bc, t.date));
    }

    /** rtype 0 = may be refunded now. An order paid with a coupon is refunded only as a whole. */
    int rtype(Order o, Ticket t) {
        if (!refundable(o, t)) return 1;
        if (!o.couponId.isEmpty()) for (Ticket x : o.tickets) if (x.state != 3 && !refundable(o, x)) return 1;
        return 0;
    }

    /** Per-ticket refund; 0 means the order is refunded whole (coupon orders). */
    static int ramt(Order o, Ticket t) {
        return o.couponId.isEmpty() ? t.amt : 0;
    }

    /** Unpaid orders give back seats and coupon once the payment window has passed. */
    void expire() {
        LocalDateTime limit = LocalDateTime.now().minusMinutes(payMinutes);
        for (Order o : orders.values()) {
            if ("1".equals(o.ost) && o.created.isBefore(limit)) {
                o.ost = "4";
                for (Ticket t : o.tickets) t.state = 4;
                User u = userById(o.uId);
                for (Coupon c : u.coupons) if (c.tId.equals(o.couponId)) c.state = 0;
            }
        }
        for (Charter c : charters.values()) {
            if (c.status == 2 && LocalDateTime.parse(c.confirmTime, DT).plusMinutes(60).isBefore(LocalDateTime.now())) c.status = 7;
        }
    }

    // ---- payment ----
    /** What the WeChat SDK is handed for a new prepay id, signed the WeChat way (MD5, sorted keys). */
    Map<String, Object> wxParams() {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", wxPay.get("appid"));
        p.put("partnerid", wxPay.get("partnerid"));
        // The prepay id is made up here from the current time and twelve random digits. In WeChat
        // Pay, by contrast, the prepay id is returned by WeChat from the merchant's unified-order
        // request.
        p.put("prepayid", "wx" + LocalDateTime.now().format(NO) + digits(12));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(wxPay.get("key"));
        Map<String, Object> out = new LinkedHashMap<>(p);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            out.put("sign", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    static String sign(Map<String, Object> wx) {
        return Base64.getEncoder().encodeToString(new GsonBuilder().disableHtmlEscaping().create().toJson(wx).getBytes(StandardCharsets.UTF_8));
    }

    /** Settles a payment, as the billing callback would: ticket, month or recharge order id, charter id or sub-order. */
    boolean markPaid(String id) {
        expire();
        Order o = orders.get(id);
        if (o != null && "1".equals(o.ost)) {
            o.ost = "2";
            for (Ticket t : o.tickets) {
                t.state = 1;
                t.tcode = digits(10);
            }
            notify(userById(o.uId), "购票成功", o.bc.route.rName + " " + o.bc.bcSt + (o.ticType == 2 ? " " + o.month + " 月票" : " 共" + o.tickets.size() + "张车票") + "，订单号" + o.oNo);
            return true;
        }
        Recharge r = recharges.get(id);
        if (r != null && !r.paid) {
            r.paid = true;
            r.cert.balance += r.amount;
            Deal d = new Deal();
            d.type = 1;
            d.money = r.amount;
            d.no = r.no;
            d.createTime = now();
            r.cert.deals.add(0, d);
            return true;
        }
        for (Charter c : charters.values()) {
            if ((c.id.equals(id) || c.subOrderNo.equals(id)) && c.status == 2) {
                c.status = 3;
                c.payFinishTime = now();
                c.channelName = "微信支付";
                c.paymentOrderId = "4200" + digits(24);
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : e.getAsString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
