// Stand-in for the app's back-end server: the api/* endpoints. Their request map arrives decrypted
// from the query parameter k; replies use the result/msg envelope (result 100 = success).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.Store.D;
import static server.Store.DT;
import static server.Store.NO;
import static server.Store.YM;
import static server.Store.m;
import static server.Store.num;
import static server.Store.str;
import static server.Store.url;

class DriverApi {
    private final Store s;

    DriverApi(Store s) {
        this.s = s;
    }

    static Map<String, Object> ok(String msg) {
        return m("result", 100, "msg", msg);
    }

    static Map<String, Object> data(Object data) {
        Map<String, Object> r = ok("成功");
        r.put("data", data);
        return r;
    }

    static Map<String, Object> with(String key, Object value) {
        Map<String, Object> r = ok("成功");
        r.put(key, value);
        return r;
    }

    Object handle(String path, JsonObject k, String base) {
        s.expire();
        switch (path) {
            case "api/c/s": return sendSms(k);
            case "api/u/l": return login(k);
            case "api/u/l/d": {
                Store.User u = s.userByPhone.get(str(k, "phone"));
                return data(u == null ? m("phone", "") : passenger(u));
            }
            case "api/u/vc":
                useCode(str(k, "phone"), str(k, "vcode"));
                s.verified.put(str(k, "phone"), System.currentTimeMillis());
                return ok("验证成功");
            case "api/p/u": return changePhone(k);
            case "api/o/c/l": {
                List<Object> list = new ArrayList<>();
                for (Store.City c : s.cities) list.add(m("cId", c.cId, "cName", c.cName));
                return data(list);
            }
            case "api/r/l": {
                List<Object> list = new ArrayList<>();
                for (Store.Route r : s.routes) {
                    if (r.company == null && str(k, "cyid").equals(String.valueOf(r.cId))) list.add(routeBean(r));
                }
                return data(list);
            }
            case "api/r/us": {
                Store.User u = user(k);
                List<Object> list = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (Store.Order o : reversed(s.orders.values())) {
                    if (o.uId.equals(u.uId) && seen.add(o.bc.route.rId)) list.add(m("roadId", o.bc.route.rId));
                }
                return data(list);
            }
            case "api/r/d": return routeDetail(k, base);
            case "api/q/s": return data(search(k));
            case "api/r/o":
            case "api/cr/o": {
                Store.User u = user(k);
                if (str(k, "sAdd").isEmpty() || path.equals("api/r/o") && str(k, "eAdd").isEmpty()) throw new Store.Fail("请填写起点和终点");
                Map<String, Object> req = m("uId", u.uId, "time", Store.now());
                for (Map.Entry<String, JsonElement> e : k.entrySet()) req.put(e.getKey(), str(k, e.getKey()));
                s.customRoutes.add(req);
                return ok("成功");
            }
            case "api/t/s": {
                user(k);
                Store.Schedule bc = schedule(str(k, "bcId"));
                List<Object> list = new ArrayList<>();
                for (LocalDate d : s.saleDates(bc)) list.add(m("dId", Store.dId(bc, d), "dda", d.format(D), "tns", s.seatsLeft(bc, d)));
                return with("ds", list);
            }
            case "api/o/d": {
                Store.User u = user(k);
                List<Object> list = new ArrayList<>();
                for (Store.Coupon c : u.coupons) {
                    if (Store.couponFits(c, (long) num(k, "total"), str(k, "cyid"), str(k, "rId"))) list.add(couponBean(c));
                }
                return with("ts", list);
            }
            case "api/o/p": return prepay(k);
            case "api/u/o/l": {
                Store.User u = user(k);
                List<Object> list = new ArrayList<>();
                for (Store.Order o : reversed(s.orders.values())) {
                    if (!o.uId.equals(u.uId)) continue;
                    list.add(m("ticType", o.ticType, "oNo", o.oNo, "oId", o.oId, "xlName", o.bc.route.rName,
                            "bcSt", o.bc.bcSt, "bcEt", Store.end(o.bc), "time", o.time, "ost", o.ost));
                }
                return data(list);
            }
            case "api/o/t":
            case "api/o/mt": {
                Store.Order o = order(user(k), str(k, "oId"));
                List<Object> list = new ArrayList<>();
                for (Store.Ticket t : o.tickets) list.add(ticketBean(o, t, base));
                Map<String, Object> r = data(list);
                r.putAll(m("amt", o.amt, "yamt", o.yamt, "oamt", o.oamt,
                        "ramt", o.ticType == 2 ? Store.monthRefund(o) : 0, "psize", list.size()));
                return r;
            }
            case "api/u/o/r": return refund(k);
            case "api/u/o/mr": {
                Store.User u = user(k);
                Store.Order o = order(u, str(k, "orderId"));
                int amount = o.ticType == 2 ? Store.monthRefund(o) : 0;
                if (amount < 1 || (int) num(k, "rAmt") != amount) throw new Store.Fail("退款失败");
                o.ost = "3";
                for (Store.Ticket t : o.tickets) t.state = 3;
                s.notify(u, "退款成功", "月票订单" + o.oNo + " 已退款 ￥" + yuan(amount) + "，将原路退回。");
                return ok("成功");
            }
            case "api/t/l": return tickets(k, base);
            case "api/d/bd": return busLocation(k);
            case "api/t/ms": {
                Store.User u = user(k);
                Store.Schedule bc = schedule(str(k, "bcId"));
                YearMonth ym = Store.ticketMonth(bc);
                for (Store.Order o : s.orders.values()) {
                    if (o.uId.equals(u.uId) && o.bc == bc && o.ticType == 2 && "2".equals(o.ost)
                            && !YearMonth.parse(o.month, YM).isBefore(YearMonth.now())) {
                        ym = YearMonth.parse(o.month, YM);
                        break;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= ym.lengthOfMonth(); i++) {
                    list.add(m("dId", Store.dId(bc, ym.atDay(i)), "dda", ym.atDay(i).format(D), "tns", 1));
                }
                return with("ds", list);
            }
            case "api/t/md": {
                String dId = str(k, "dId");
                Store.Schedule bc = departure(dId);
                Store.Bus bus = s.busById.get(bc.carId);
                Map<String, Object> r = ok("成功");
                r.put("status", Store.runState(bc, Store.dateOfDid(dId)));
                r.put("busNO", bus.plate);
                r.put("tCode", String.format("%08d", Math.abs((dId + bus.plate).hashCode()) % 100000000));
                r.put("did", dId);
                r.put("busId", bus.carId);
                return r;
            }
            case "api/c/cl": {
                user(k);
                List<Object> list = new ArrayList<>();
                for (Store.Company c : s.companies) list.add(m("qId", c.qId, "qName", c.qName, "qIcon", url(base, c.qIcon)));
                return data(list);
            }
            case "api/c/de": {
                List<Object> list = new ArrayList<>();
                for (Store.Dept d : company(str(k, "cId")).depts) list.add(m("dId", d.dId, "dName", d.dName));
                return data(list);
            }
            case "api/c/ad": return certify(k);
            case "api/c/l": return certification(user(k), base);
            case "api/c/cub1": {
                Store.User u = user(k);
                Store.Cert c = s.approved(u, u.current);
                Map<String, Object> r = ok("成功");
                if (c != null) r.put("data", qyBean(u, c, base));
                r.put("verifyFace", c == null ? "" : url(base, c.face));
                r.put("amount", c == null ? 0 : c.balance);
                return r;
            }
            case "api/c/u": {
                Store.User u = user(k);
                if (s.approved(u, str(k, "qId")) == null) throw new Store.Fail("您尚未通过该企业认证");
                u.current = str(k, "qId");
                return ok("成功");
            }
            case "api/c/c": return companyLines(k, base);
            case "api/m/q": return todayRun(k, base);
            case "api/cq/sn": {
                List<Object> list = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (Store.Route r : companyRoutes(user(k), k)) {
                    for (Store.Stop stop : r.stops) {
                        Store.Station st = s.stationById.get(stop.sId);
                        if (st.name.contains(str(k, "queryName")) && seen.add(st.id)) {
                            list.add(m("id", st.id, "cityId", String.valueOf(r.cId), "name", st.name, "longitude", st.lon,
                                    "latitude", st.lat, "imgurl", url(base, st.img), "memo", st.memo));
                        }
                    }
                }
                return data(list);
            }
            case "api/cq/s": {
                List<Object> list = new ArrayList<>();
                for (Store.Route r : companyRoutes(user(k), k)) {
                    boolean hit = "1".equals(str(k, "sflag")) ? s.stopIndex(r, str(k, "sId")) >= 0
                            : near(r, num(k, "cla"), num(k, "clo"), 0) >= 0;
                    if (hit) list.add(routeBean(r));
                }
                return data(list);
            }
            case "api/md/rp":
            case "api/md/up": {
                Store.User u = user(k);
                Store.Cert c = s.approved(u, str(k, "companyId").isEmpty() ? u.current : str(k, "companyId"));
                if (c == null) throw new Store.Fail("请先通过企业认证");
                if (str(k, "verifyFace").isEmpty()) throw new Store.Fail("请上传人脸照片");
                c.face = str(k, "verifyFace");
                return ok("成功");
            }
            case "api/mfo/p": {
                Store.Cert c = currentCompany(user(k));
                int amount = (int) num(k, "nprc");
                if (amount < 1) throw new Store.Fail("充值金额有误");
                Store.Recharge r = new Store.Recharge();
                r.orderId = s.next("R");
                r.no = LocalDateTime.now().format(NO) + Store.digits(4);
                r.cert = c;
                r.amount = amount;
                s.recharges.put(r.orderId, r);
                return data(m("state", 1, "orderId", r.orderId, "sign", Store.sign(s.wxParams())));
            }
            case "api/md/cl": {
                Store.Cert c = account(k);
                List<Object> list = new ArrayList<>();
                if (c != null) {
                    for (Store.Deal d : c.deals) {
                        if (String.valueOf(d.type).equals(str(k, "type"))) {
                            list.add(m("createTime", d.createTime, "no", d.no, "money", d.money, "plateNo", d.plateNo, "personalMoney", d.money));
                        }
                    }
                }
                return data(list);
            }
            case "api/md/rc": {
                Store.Cert c = account(k);
                List<Object> list = new ArrayList<>();
                if (c != null) {
                    for (Store.Refund r : c.refunds) {
                        list.add(m("applyTime", r.applyTime, "no", r.no, "refundMoney", r.refundMoney, "status", r.status));
                    }
                }
                return data(list);
            }
            case "api/md/ra": {
                Store.Cert c = currentCompany(user(k));
                int amount = (int) num(k, "refundMoney");
                if (amount < 1 || amount > c.balance) throw new Store.Fail("退款金额有误");
                c.balance -= amount;
                Store.Refund r = new Store.Refund();
                r.applyTime = Store.now();
                r.no = LocalDateTime.now().format(NO) + Store.digits(4);
                r.refundMoney = amount;
                r.status = "1";
                c.refunds.add(0, r);
                return ok("申请成功");
            }
            case "api/msg/b": {
                Store.User u = user(k);
                for (Store.Msg msg : messages(u)) if (!u.read.contains(msg.id)) return ok("1");
                return ok("0");
            }
            case "api/msg/l": {
                Store.User u = user(k);
                List<Store.Msg> all = messages(u);
                int size = Math.max(1, (int) num(k, "pageSize")), page = Math.max(1, (int) num(k, "page"));
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    Store.Msg msg = all.get(i);
                    u.read.add(msg.id);
                    list.add(m("msgTitle", msg.msgTitle, "msgText", msg.msgText, "createTime", msg.createTime));
                }
                Map<String, Object> r = data(list);
                r.put("totalPageNum", (all.size() + size - 1) / size);
                return r;
            }
            case "api/u/d": {
                Store.User u = user(k);
                List<Object> list = new ArrayList<>();
                for (Store.Coupon c : u.coupons) {
                    if (String.valueOf(Store.couponState(c)).equals(str(k, "tState"))) list.add(couponBean(c));
                }
                return data(list);
            }
            default:
                throw new Store.Fail(404, "接口不存在");
        }
    }

    // ---- login and account ----
    private Object sendSms(JsonObject k) {
        String phone = str(k, "phone");
        if (!phone.matches("1\\d{10}")) throw new Store.Fail("请输入正确的手机号");
        Store.Sms sms = s.sms.get(phone);
        if (sms == null || System.currentTimeMillis() - sms.sent > 60000) {
            sms = new Store.Sms();
            sms.code = Store.digits(6);
            sms.sent = System.currentTimeMillis();
            s.sms.put(phone, sms);
        }
        s.lastSmsCode = sms.code;
        // In this stub the verification code is only printed to the server console and kept in
        // lastSmsCode; no text message is sent to the phone, although the reply still says that
        // the code was sent.
        System.out.println("[stub-server] SMS " + phone + " 验证码 " + sms.code);
        return ok("验证码已发送");
    }

    private void useCode(String phone, String code) {
        Store.Sms sms = s.sms.get(phone);
        if (sms == null) throw new Store.Fail("请先获取验证码");
        if (System.currentTimeMillis() - sms.sent > s.smsValidMinutes * 60000L) {
            s.sms.remove(phone);
            throw new Store.Fail("验证码已过期,请重新获取");
        }
        if (!sms.code.equals(code)) throw new Store.Fail("验证码错误");
        s.sms.remove(phone);
    }

    private Object login(JsonObject k) {
        String phone = str(k, "phone");
        useCode(phone, str(k, "vcode"));
        Store.User u = s.userByPhone.get(phone);
        boolean created = u == null;
        if (created) {
            u = s.newUser(phone, null);
            s.notify(u, "注册成功", "欢迎使用，新用户优惠券已放入您的账户。");
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return data(passenger(u));
    }

    private Object changePhone(JsonObject k) {
        Store.User u = user(k);
        String phone = str(k, "nPhone");
        if (!phone.matches("1\\d{10}")) throw new Store.Fail("请输入正确的手机号");
        if (!fresh(u.phone) || !fresh(phone)) throw new Store.Fail("请先完成手机号验证");
        if (s.userByPhone.containsKey(phone) && !phone.equals(u.phone)) throw new Store.Fail("该手机号已被其他账户使用");
        s.verified.remove(u.phone);
        s.verified.remove(phone);
        s.userByPhone.remove(u.phone);
        u.phone = phone;
        s.userByPhone.put(phone, u);
        return data(passenger(u));
    }

    private boolean fresh(String phone) {
        Long t = s.verified.get(phone);
        return t != null && System.currentTimeMillis() - t < 30 * 60000L;
    }

    private Map<String, Object> passenger(Store.User u) {
        int auth = 0;
        for (Store.Cert c : u.certs) if (c.state == 1) auth = 1;
        return m("uId", u.uId, "token", u.token, "phone", u.phone, "isAuth", auth, "openId", "");
    }

    /** The signed-in user of a request: phone and token must match (uId/uid too when sent). */
    Store.User user(JsonObject k) {
        Store.User u = s.userByPhone.get(str(k, "phone"));
        String uId = str(k, "uId").isEmpty() ? str(k, "uid") : str(k, "uId");
        if (u == null || u.token.isEmpty() || !u.token.equals(str(k, "token")) || !(uId.isEmpty() || uId.equals(u.uId))) {
            throw new Store.Fail(103, "登录已失效,请重新登录");
        }
        return u;
    }

    // ---- routes ----
    private Map<String, Object> routeBean(Store.Route r) {
        return m("rId", r.rId, "rName", r.rName, "rStart", s.stationById.get(r.stops.get(0).sId).name,
                "rEnd", s.stationById.get(r.stops.get(r.stops.size() - 1).sId).name,
                "rT", String.valueOf(r.stops.get(r.stops.size() - 1).min), "sLc", String.valueOf(r.km), "upDown", r.upDown);
    }

    private Object routeDetail(JsonObject k, String base) {
        Store.Route r = s.routeById.get(str(k, "rId"));
        if (r == null) throw new Store.Fail("线路不存在");
        List<Object> zds = new ArrayList<>(), bcs = new ArrayList<>();
        for (Store.Stop stop : r.stops) {
            Store.Station st = s.stationById.get(stop.sId);
            zds.add(m("zdid", st.id, "zdName", st.name, "lon", st.lon, "lat", st.lat, "zdTimes", stop.min,
                    "img", url(base, st.img), "memo", st.memo));
        }
        LocalDate today = LocalDate.now();
        for (Store.Schedule bc : r.schedules) {
            String smId = Store.smId(bc);
            bcs.add(m("bcid", bc.bcid, "bcName", bc.bcName, "bcSt", bc.bcSt, "bcEt", Store.end(bc),
                    "bcPrice", bc.price, "bcFare", bc.fare,
                    "monthPrice", bc.month == null ? 0 : bc.month.price, "monthFare", bc.month == null ? 0 : bc.month.fare,
                    "monthNo", bc.month == null ? 0 : bc.month.total, "saleNo", bc.month == null ? 0 : s.monthSold(smId),
                    "smId", smId, "saleTime", Store.monthDate(Store.saleStart()), "stopTime", Store.monthDate(Store.saleStop()),
                    "ticketDate", Store.ticketMonth(bc).format(YM), "odid", Store.dId(bc, today), "busstate", Store.runState(bc, today)));
        }
        Map<String, Object> res = ok("成功");
        res.put("zds", zds);
        res.put("bcs", bcs);
        return res;
    }

    /** Index of the first stop at or after `from` within the search radius, or -1. */
    private int near(Store.Route r, double lat, double lon, int from) {
        for (int i = from; i < r.stops.size(); i++) {
            Store.Station st = s.stationById.get(r.stops.get(i).sId);
            if (Store.km(lat, lon, st.lat, st.lon) <= s.searchRadiusKm) return i;
        }
        return -1;
    }

    private List<Object> search(JsonObject k) {
        List<Object> list = new ArrayList<>();
        for (Store.Route r : s.routes) {
            if (r.company != null || !(str(k, "cId").isEmpty() || str(k, "cId").equals(String.valueOf(r.cId)))) continue;
            int from = near(r, num(k, "hla"), num(k, "hlo"), 0);
            if (from < 0 || near(r, num(k, "cla"), num(k, "clo"), from + 1) < 0) continue;
            list.add(routeBean(r));
        }
        return list;
    }

    private Store.Schedule schedule(String bcId) {
        Store.Schedule bc = s.bcById.get(bcId);
        if (bc == null) throw new Store.Fail("班次不存在");
        return bc;
    }

    private Store.Schedule departure(String dId) {
        Store.Schedule bc = s.bcOfDid(dId);
        try {
            Store.dateOfDid(dId);
        } catch (RuntimeException e) {
            bc = null;
        }
        if (bc == null) throw new Store.Fail("班次不存在");
        return bc;
    }

    // ---- orders ----
    private static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    private Map<String, Object> couponBean(Store.Coupon c) {
        return m("tId", c.tId, "tName", c.tName, "tType", c.tType, "tP", c.tP, "tL", c.tL, "tMax", c.tMax, "tSt", c.tSt,
                "tEt", c.tEt, "tState", Store.couponState(c), "top", 0, "citys", c.citys, "roads", c.roads);
    }

    private Object prepay(JsonObject k) {
        Store.User u = user(k);
        Store.Schedule bc = schedule(str(k, "bcId"));
        Store.Route r = bc.route;
        if (!r.rId.equals(str(k, "rId"))) throw new Store.Fail("班次不存在");
        int up = s.stopIndex(r, str(k, "upId")), down = s.stopIndex(r, str(k, "downId"));
        if (up < 0 || down <= up) throw new Store.Fail("上下车站点有误");
        Store.Order o = new Store.Order();
        o.bc = bc;
        o.ticType = "2".equals(str(k, "ticType")) ? 2 : 1;
        if (o.ticType == 1) {
            JsonElement ords = k.get("ords");
            if (ords == null || !ords.isJsonArray() || ords.getAsJsonArray().size() == 0) throw new Store.Fail("请选择乘车日期");
            Set<String> seen = new HashSet<>();
            for (JsonElement e : ords.getAsJsonArray()) {
                String dId = e.isJsonObject() ? str(e.getAsJsonObject(), "dId") : e.getAsString();
                if (!dId.startsWith(bc.bcid + "-") || !seen.add(dId)) throw new Store.Fail("乘车日期有误");
                departure(dId);
                LocalDate d = Store.dateOfDid(dId);
                if (!s.saleDates(bc).contains(d)) throw new Store.Fail(d.format(D) + " 不在售票时间内");
                if (s.seatsLeft(bc, d) < 1) throw new Store.Fail(d.format(D) + " 余票不足");
                Store.Ticket t = new Store.Ticket();
                t.tId = s.next("K");
                t.dId = dId;
                t.date = d;
                t.amt = bc.price;
                o.tickets.add(t);
            }
            o.amt = bc.price * o.tickets.size();
        } else {
            if (bc.month == null || !Store.smId(bc).equals(str(k, "smId"))) throw new Store.Fail("月票信息已更新,请刷新后重试");
            if (s.monthSold(Store.smId(bc)) >= bc.month.total) throw new Store.Fail("月票余票不足");
            o.smId = Store.smId(bc);
            o.month = Store.ticketMonth(bc).format(YM);
            o.amt = bc.month.price;
            Store.Ticket t = new Store.Ticket();
            t.tId = s.next("K");
            t.dId = "";
            t.date = Store.ticketMonth(bc).atDay(1);
            t.amt = o.amt;
            o.tickets.add(t);
        }
        if ((int) num(k, "oprc") != o.amt) throw new Store.Fail("订单金额有误,请刷新后重试");
        Store.Coupon coupon = null;
        for (Store.Coupon c : u.coupons) if (c.tId.equals(str(k, "yId"))) coupon = c;
        if (!str(k, "yId").isEmpty() && (coupon == null || !Store.couponFits(coupon, o.amt, String.valueOf(r.cId), r.rId))) {
            throw new Store.Fail("优惠券不可用");
        }
        o.oamt = coupon == null ? o.amt : Store.discounted(coupon, o.amt);
        if ((int) num(k, "nprc") != o.oamt) throw new Store.Fail("订单金额有误,请刷新后重试");
        if (coupon != null) {
            coupon.state = 1;
            o.couponId = coupon.tId;
        }
        o.yamt = o.amt - o.oamt;
        o.oId = s.next("O");
        o.oNo = LocalDateTime.now().format(NO) + Store.digits(4);
        o.uId = u.uId;
        o.ost = "1";
        o.created = LocalDateTime.now();
        o.time = o.created.format(DT);
        o.upId = r.stops.get(up).sId;
        o.upName = s.stationById.get(o.upId).name;
        o.downId = r.stops.get(down).sId;
        o.downName = s.stationById.get(o.downId).name;
        s.orders.put(o.oId, o);
        return data(m("orderId", o.oId, "state", 1, "sign", Store.sign(s.wxParams())));
    }

    private Store.Order order(Store.User u, String oId) {
        Store.Order o = s.orders.get(oId);
        if (o == null || !o.uId.equals(u.uId)) throw new Store.Fail("订单不存在");
        return o;
    }

    private Map<String, Object> ticketBean(Store.Order o, Store.Ticket t, String base) {
        Store.Route r = o.bc.route;
        Store.Bus bus = s.busById.get(o.bc.carId);
        return m("tId", t.tId, "tNo", t.tId, "bcId", o.bc.bcid, "bcName", o.bc.bcName, "bcSt", o.bc.bcSt,
                "bcUt", Store.at(o.bc, s.stopIndex(r, o.upId)), "bcEt", Store.at(o.bc, s.stopIndex(r, o.downId)),
                "bcDate", o.ticType == 2 ? o.month : t.date.format(D), "xlSt", o.upName, "xlEt", o.downName,
                "rName", r.rName, "sStation", s.stationById.get(r.stops.get(0).sId).name,
                "eStation", s.stationById.get(r.stops.get(r.stops.size() - 1).sId).name,
                "mileage", String.valueOf(r.km), "driveTime", String.valueOf(r.stops.get(r.stops.size() - 1).min),
                "roadId", r.rId, "img", url(base, bus.img), "tcode", t.tcode, "carId", bus.carId, "carNo", bus.plate,
                "amt", t.amt, "ramt", Store.ramt(o, t), "rtype", o.ticType == 2 ? 1 : s.rtype(o, t),
                "tst", Store.tst(o, t));
    }

    private Object refund(JsonObject k) {
        Store.User u = user(k);
        Store.Order o = order(u, str(k, "orderId"));
        if (o.ticType != 1 || !"2".equals(o.ost)) throw new Store.Fail("退款失败");
        Set<String> ids = new HashSet<>();
        for (String id : str(k, "ticAll").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        List<Store.Ticket> chosen = new ArrayList<>();
        for (Store.Ticket t : o.tickets) {
            if (ids.contains(t.tId)) {
                if (s.rtype(o, t) != 0) throw new Store.Fail("退款失败");
                chosen.add(t);
            } else if (!o.couponId.isEmpty() && t.state == 1) {
                throw new Store.Fail("退款失败");
            }
        }
        if (chosen.isEmpty() || chosen.size() != ids.size()) throw new Store.Fail("退款失败");
        int amount = 0;
        for (Store.Ticket t : chosen) amount += Store.ramt(o, t);
        if ((int) num(k, "rAmt") != amount) throw new Store.Fail("退款失败");
        if (!o.couponId.isEmpty()) amount = o.oamt; // refunded whole, so only once
        boolean all = true;
        for (Store.Ticket t : o.tickets) {
            if (chosen.contains(t)) t.state = 3;
            all &= t.state >= 3;
        }
        o.ost = all ? "3" : "2";
        s.notify(u, "退款成功", "订单" + o.oNo + " 已退款 ￥" + yuan(amount) + "，将原路退回。");
        return ok("成功");
    }

    private Object tickets(JsonObject k, String base) {
        Store.User u = user(k);
        List<Object[]> singles = new ArrayList<>();
        List<Object> mdata = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (!o.uId.equals(u.uId)) continue;
            if (o.ticType == 1) {
                for (Store.Ticket t : o.tickets) {
                    if (t.state == 1 && LocalDateTime.now().isBefore(Store.arrives(o.bc, t.date))) singles.add(new Object[]{o, t});
                }
            } else if ("2".equals(o.ost) && !YearMonth.parse(o.month, YM).isBefore(YearMonth.now())) {
                YearMonth ym = YearMonth.parse(o.month, YM);
                Map<String, Object> row = ticketBean(o, o.tickets.get(0), base);
                row.putAll(m("rtype", Store.monthRefund(o) > 0 ? 0 : 1, "mTime", o.month,
                        "bcDate", (ym.equals(YearMonth.now()) ? LocalDate.now() : ym.atDay(1)).format(D)));
                mdata.add(row);
            }
        }
        singles.sort((a, b) -> Store.departs(((Store.Order) a[0]).bc, ((Store.Ticket) a[1]).date)
                .compareTo(Store.departs(((Store.Order) b[0]).bc, ((Store.Ticket) b[1]).date)));
        List<Object> list = new ArrayList<>();
        for (Object[] x : singles) list.add(ticketBean((Store.Order) x[0], (Store.Ticket) x[1], base));
        Map<String, Object> r = data(list);
        r.put("psize", list.size());
        r.put("mdata", mdata);
        r.put("cdata", new ArrayList<>());
        return r;
    }

    /** Bus position of a departure, moved along its stops by the time since it left. */
    private Object busLocation(JsonObject k) {
        String dId = str(k, "bcId");
        Store.Schedule bc = departure(dId);
        LocalDate d = Store.dateOfDid(dId);
        List<Store.Stop> stops = bc.route.stops;
        double minutes = Duration.between(Store.departs(bc, d), LocalDateTime.now()).getSeconds() / 60.0;
        Store.Station a = s.stationById.get(stops.get(0).sId), b = a;
        double f = 0;
        for (int i = 1; i < stops.size() && minutes > 0; i++) {
            a = s.stationById.get(stops.get(i - 1).sId);
            b = s.stationById.get(stops.get(i).sId);
            f = Math.min(1, (minutes - stops.get(i - 1).min) / (stops.get(i).min - stops.get(i - 1).min));
            if (f < 1) break;
        }
        Store.Bus bus = s.busById.get(bc.carId);
        return data(m("bcId", dId, "carId", bus.carId, "type", (int) num(k, "type"),
                "lat", a.lat + (b.lat - a.lat) * f, "lon", a.lon + (b.lon - a.lon) * f));
    }

    // ---- companies ----
    private Store.Company company(String qId) {
        Store.Company c = s.companyById.get(qId);
        if (c == null) throw new Store.Fail("企业不存在");
        return c;
    }

    private Map<String, Object> qyBean(Store.User u, Store.Cert c, String base) {
        Store.Company q = s.companyById.get(c.qId);
        return m("qId", q.qId, "qName", q.qName, "qIcon", url(base, q.qIcon), "qCount", 0, "sCount", 0, "isAuth", 1,
                "vStatus", c.face.isEmpty() ? 0 : 1, "cardNo", c.no, "dName", c.dep, "name", c.name,
                "companyUserId", u.uId + "-" + q.qId);
    }

    private Object certify(JsonObject k) {
        Store.User u = user(k);
        Store.Company q = company(str(k, "cid"));
        if (str(k, "name").isEmpty()) throw new Store.Fail("请填写姓名");
        Store.Dept dept = null;
        for (Store.Dept d : q.depts) if (d.dId.equals(str(k, "dId"))) dept = d;
        if (dept == null) throw new Store.Fail("请选择部门");
        for (Store.Cert c : new ArrayList<>(u.certs)) {
            if (!c.qId.equals(q.qId)) continue;
            if (c.state == 1) throw new Store.Fail("您已通过该企业认证");
            if (c.state == 3) throw new Store.Fail("您的认证申请正在审核中");
            u.certs.remove(c);
        }
        Store.Cert c = new Store.Cert();
        c.qId = q.qId;
        c.dep = dept.dName;
        c.name = str(k, "name");
        c.no = str(k, "no");
        c.state = 3;
        u.certs.add(c);
        return ok("提交成功");
    }

    /** Staff review of a pending certification of the phone's user at company qId; false when none is pending. */
    boolean review(String phone, String qId, boolean approve, String reason) {
        Store.User u = s.userByPhone.get(phone);
        if (u == null) return false;
        for (Store.Cert c : u.certs) {
            if (c.qId.equals(qId) && c.state == 3) {
                c.state = approve ? 1 : 4;
                c.mes = approve ? "" : reason;
                s.notify(u, approve ? "企业认证已通过" : "企业认证未通过", approve ? "您已通过企业认证，可乘坐企业班车。" : reason);
                return true;
            }
        }
        return false;
    }

    private Object certification(Store.User u, String base) {
        List<Object> list = new ArrayList<>();
        Store.Cert pending = null, rejected = null;
        for (Store.Cert c : u.certs) {
            if (c.state == 1) {
                if (c.qId.equals(u.current)) list.add(0, qyBean(u, c, base));
                else list.add(qyBean(u, c, base));
            } else if (c.state == 3) {
                pending = c;
            } else {
                rejected = c;
            }
        }
        Store.Cert shown = pending != null ? pending : rejected;
        Map<String, Object> r = data(list);
        r.put("state", !list.isEmpty() ? 1 : pending != null ? 3 : rejected != null ? 4 : 2);
        r.put("data1", new ArrayList<>());
        if (list.isEmpty() && shown != null) {
            Store.Company q = s.companyById.get(shown.qId);
            r.put("auth", m("no", shown.no, "name", shown.name, "dep", shown.dep, "cId", q.qId, "qIcon", url(base, q.qIcon),
                    "cName", q.qName, "mes", shown.mes));
        }
        return r;
    }

    /** The company account of the user's current company, or null. */
    private Store.Cert account(JsonObject k) {
        Store.User u = user(k);
        return s.approved(u, u.current);
    }

    private Store.Cert currentCompany(Store.User u) {
        Store.Cert c = s.approved(u, u.current);
        if (c == null) throw new Store.Fail("请先选择认证企业");
        return c;
    }

    private Object companyLines(JsonObject k, String base) {
        Store.User u = user(k);
        Store.Cert c = currentCompany(u);
        List<Object> lines = new ArrayList<>();
        for (Store.Route r : s.routes) {
            if (!c.qId.equals(r.company)) continue;
            for (Store.Schedule bc : r.schedules) {
                Store.Bus bus = s.busById.get(bc.carId);
                Map<String, Object> row = routeBean(r);
                row.putAll(m("rStId", r.stops.get(0).sId, "rEdId", r.stops.get(r.stops.size() - 1).sId,
                        "busload", bus.seats, "busId", bus.carId, "busNo", bus.plate,
                        "scheduleId", bc.bcid, "bcname", bc.bcName, "stime", bc.bcSt, "etime", Store.end(bc),
                        "isMark", 0, "tid", "", "rStatus", 0));
                lines.add(row);
            }
        }
        Map<String, Object> r = data(qyBean(u, c, base));
        r.put("lines", lines);
        return r;
    }

    private Object todayRun(JsonObject k, String base) {
        Store.User u = user(k);
        Store.Schedule bc = s.bcById.get(str(k, "sid"));
        if (bc == null || bc.route.company == null || s.approved(u, bc.route.company) == null) throw new Store.Fail("今日无排班");
        Store.Bus bus = s.busById.get(bc.carId);
        List<Object> list = new ArrayList<>();
        List<Store.Stop> stops = bc.route.stops;
        for (int i = 0; i < stops.size(); i++) {
            Store.Station st = s.stationById.get(stops.get(i).sId);
            list.add(m("tsid", st.id, "tsname", st.name, "tstime", Store.at(bc, i), "tsimg", url(base, st.img),
                    "memo", st.memo, "lat", st.lat, "lon", st.lon, "updown", i == stops.size() - 1 ? 2 : 1,
                    "aid", bus.carId, "osid", Store.dId(bc, LocalDate.now()), "bcname", bc.bcName, "bno", bus.plate,
                    "bimg", url(base, bus.img)));
        }
        return data(list);
    }

    /** Routes of the requested company, or of every company the user is approved at. */
    private List<Store.Route> companyRoutes(Store.User u, JsonObject k) {
        List<Store.Route> list = new ArrayList<>();
        for (Store.Route r : s.routes) {
            if (r.company == null) continue;
            if (str(k, "companyId").isEmpty() ? s.approved(u, r.company) != null : r.company.equals(str(k, "companyId"))) list.add(r);
        }
        return list;
    }

    private List<Store.Msg> messages(Store.User u) {
        List<Store.Msg> all = new ArrayList<>(s.messages);
        all.addAll(u.msgs);
        all.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return all;
    }

    private static <T> List<T> reversed(java.util.Collection<T> c) {
        List<T> list = new ArrayList<>(c);
        Collections.reverse(list);
        return list;
    }
}
