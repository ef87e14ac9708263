// Stand-in for the app's back-end server: the charter endpoints (uapp/*, signed by the appToken
// header). JSON bodies; replies use the status/rel/message envelope.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.Store.DT;
import static server.Store.NO;
import static server.Store.m;
import static server.Store.num;
import static server.Store.str;

class CharterApi {
    private final Store s;

    CharterApi(Store s) {
        this.s = s;
    }

    static Map<String, Object> ok(Object data) {
        return m("status", 200, "rel", true, "message", "成功", "data", data);
    }

    Object handle(String path, Map<String, String> query, JsonObject body, String appToken) {
        s.expire();
        String[] p = path.split("/");
        Store.User u = signedIn(appToken);
        switch (path) {
            case "uapp/price/priceList": {
                List<Store.ChType> types = new ArrayList<>();
                for (Store.ChType t : s.charterTypes) if (t.areaCode.equals(query.get("areaCode"))) types.add(t);
                types.sort((a, b) -> a.carType - b.carType);
                List<Object> list = new ArrayList<>();
                for (Store.ChType t : types) list.add(m("id", t.id, "carType", t.carType, "carTypeName", t.carTypeName, "areaCode", t.areaCode));
                return ok(list);
            }
            case "uapp/price/calcPrice": return ok(price(body));
            case "uapp/order/add": return ok(add(u, body));
            case "uapp/order/list": {
                if (!u.uId.equals(query.get("customerId"))) throw new Store.Fail(400, "无权查看该用户的订单");
                List<Object> list = new ArrayList<>();
                for (Store.Charter c : s.charters.values()) if (c.uId.equals(u.uId)) list.add(orderBean(c));
                Collections.reverse(list);
                return ok(list);
            }
            case "uapp/order/pay/unified": {
                Store.Charter c = null;
                for (Store.Charter x : s.charters.values()) if (x.uId.equals(u.uId) && x.subOrderNo.equals(str(body, "orderNo"))) c = x;
                if (c == null || str(body, "orderNo").isEmpty()) throw new Store.Fail(400, "支付单不存在");
                if (c.status != 2) throw new Store.Fail(400, "订单已失效");
                if ((int) num(body, "pmoney") != c.price) throw new Store.Fail(400, "支付金额有误");
                return ok(s.wxParams());
            }
            default:
                break;
        }
        if (p.length == 4 && p[1].equals("order")) {
            boolean idFirst = p[3].equals("travels") || p[3].equals("calcRefund");
            Store.Charter c = s.charters.get(idFirst ? p[2] : p[3]);
            if (c == null || !c.uId.equals(u.uId)) throw new Store.Fail(400, "订单不存在");
            switch (idFirst ? p[3] : p[2]) {
                case "detail": return ok(orderBean(c));
                case "travels": return ok(c.legs);
                case "cancel":
                    if (c.status != 1 && c.status != 2) throw new Store.Fail(400, "当前订单状态不可取消");
                    c.status = 6;
                    return ok(c.id);
                case "payable":
                    if (c.status != 2) throw new Store.Fail(400, c.status == 7 ? "订单已失效" : "当前订单不可支付");
                    c.subOrderNo = c.no + "-" + Store.digits(4);
                    return ok(m("subOrderNo", c.subOrderNo));
                case "calcRefund": return ok(refundable(c));
                case "refund": {
                    int amount = refundable(c);
                    if (amount < 1) throw new Store.Fail(400, "无可退款金额");
                    c.status = 5;
                    c.refund = m("refundTime", Store.now(), "refund", amount, "channelName", c.channelName,
                            "refundOrderId", "5030" + Store.digits(24));
                    return ok(c.id);
                }
                default:
                    break;
            }
        }
        throw new Store.Fail(404, "接口不存在");
    }

    private Store.User signedIn(String appToken) {
        try {
            String[] parts = new String(Base64.getDecoder().decode(appToken.trim()), StandardCharsets.UTF_8).split(":");
            Store.User u = s.userByPhone.get(parts[0]);
            if (u != null && !u.token.isEmpty()) return u;
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new Store.Fail(401, "请先登录");
    }

    private Store.ChType chType(String id) {
        for (Store.ChType t : s.charterTypes) if (t.id.equals(id)) return t;
        throw new Store.Fail(400, "请选择车型");
    }

    private static JsonArray legs(JsonObject body) {
        JsonElement e = body == null ? null : body.get("orderTravels");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Store.Fail(400, "请填写行程");
        return e.getAsJsonArray();
    }

    /** The leg's distance in km: as the app estimated it, else along its points by air × 1.3. */
    private static int legKm(JsonObject leg) {
        if (num(leg, "estimatedIstance") > 0) return (int) Math.ceil(num(leg, "estimatedIstance"));
        List<double[]> points = new ArrayList<>();
        points.add(new double[]{num(leg, "startLatitude"), num(leg, "startLongitude")});
        List<JsonObject> roads = roads(leg);
        for (JsonObject r : roads) points.add(new double[]{num(r, "latitude"), num(r, "longitude")});
        points.add(new double[]{num(leg, "endLatitude"), num(leg, "endLongitude")});
        double km = 0;
        for (int i = 1; i < points.size(); i++) km += Store.km(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        return (int) Math.ceil(km * 1.3);
    }

    private static List<JsonObject> roads(JsonObject leg) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = leg.get("roads");
        if (e != null && e.isJsonArray()) for (JsonElement r : e.getAsJsonArray()) if (r.isJsonObject()) list.add(r.getAsJsonObject());
        list.sort((a, b) -> Double.compare(num(a, "sort"), num(b, "sort")));
        return list;
    }

    /** Per leg: the type's start price covering startKm, then kmPrice a km; a round trip counts twice. */
    private int price(JsonObject body) {
        Store.ChType t = chType(str(body, "priceId"));
        int total = 0;
        for (JsonElement e : legs(body)) {
            int km = legKm(e.getAsJsonObject()) * ((int) num(body, "type") == 2 ? 2 : 1);
            total += t.startPrice + Math.max(0, km - t.startKm) * t.kmPrice;
        }
        return total * Math.max(1, (int) num(body, "carUsingNumber"));
    }

    private static LocalDateTime time(String text) {
        String t = text.trim().replace('/', '-');
        return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t.substring(0, Math.min(19, t.length())), DT);
    }

    private static int minutes(int km) {
        return Math.max(30, km * 3 / 2);
    }

    /** Keeps each leg as the order's travel list answers it: times, addresses, km and its stops in order. */
    private String add(Store.User u, JsonObject body) {
        Store.Charter c = new Store.Charter();
        c.chType = chType(str(body, "priceId"));
        c.price = price(body);
        c.type = (int) num(body, "type");
        c.number = Math.max(1, (int) num(body, "carUsingNumber"));
        for (JsonElement e : legs(body)) {
            JsonObject in = e.getAsJsonObject(), leg = new JsonObject();
            LocalDateTime start;
            try {
                start = time(str(in, "startTime"));
            } catch (RuntimeException ex) {
                throw new Store.Fail(400, "用车时间有误");
            }
            if (start.isBefore(LocalDateTime.now())) throw new Store.Fail(400, "用车时间需晚于当前时间");
            int km = legKm(in);
            leg.addProperty("startTime", start.format(DT));
            LocalDateTime end;
            try {
                end = time(str(in, "endTime"));
            } catch (RuntimeException ex) {
                end = start.plusMinutes(minutes(km));
            }
            leg.addProperty("endTime", end.format(DT));
            leg.addProperty("startAddress", str(in, "startAddress"));
            leg.addProperty("endAddress", str(in, "endAddress"));
            leg.addProperty("estimatedIstance", km);
            JsonArray roads = new JsonArray();
            for (JsonObject r : roads(in)) roads.add(r);
            leg.add("roads", roads);
            c.legs.add(leg);
            c.km += km;
        }
        c.id = s.next("");
        c.no = "BC" + LocalDateTime.now().format(NO) + Store.digits(3);
        c.uId = u.uId;
        c.status = 1;
        c.createTime = Store.now();
        c.remark = str(body, "remark");
        s.charters.put(c.id, c);
        return c.id;
    }

    private Map<String, Object> orderBean(Store.Charter c) {
        JsonObject first = c.legs.get(0), last = c.legs.get(c.legs.size() - 1);
        Map<String, Object> o = m("id", c.id, "no", c.no, "status", c.status, "type", c.type,
                "carTypeName", c.chType.carTypeName, "carUsingNumber", c.number, "createTime", c.createTime, "confirmTime", c.confirmTime,
                "startTime", str(first, "startTime"), "returnTime", c.type == 1 ? "" : str(c.type == 2 ? first : last, "endTime"),
                "startAddress", str(first, "startAddress"), "endAddress", str(c.type == 2 ? first : last, "endAddress"),
                "estimatedIstance", c.km, "orderPrice", c.price, "remark", c.remark, "managerRemark", c.managerRemark,
                "payFinishTime", c.payFinishTime, "channelName", c.channelName, "paymentOrderId", c.paymentOrderId);
        if (c.refund != null) o.put("orderRefund", c.refund);
        return o;
    }

    /** Refund due on a paid order by the seed's rules: a share of the price by hours left before it starts. */
    private int refundable(Store.Charter c) {
        if (c.status != 3) return 0;
        long hours = Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(c.legs.get(0), "startTime"), DT)).toHours();
        for (Store.RefundRule r : s.charterRefund) if (hours >= r.hours) return c.price * r.percent / 100;
        return 0;
    }

    /** Staff confirmation: price stands, payment is due within an hour. */
    boolean confirm(String id) {
        Store.Charter c = s.charters.get(id);
        if (c == null || c.status != 1) return false;
        c.status = 2;
        c.confirmTime = Store.now();
        c.managerRemark = "行程已确认，请在1小时内完成支付";
        return true;
    }
}
