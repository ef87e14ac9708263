/*
 * Builds the passenger app's network requests and turns the replies into RxJava Observables that
 * carry the payload each caller needs. Most calls start from getBaseMap (client and device fields)
 * or getBaseMapAndUserInfo (those plus the stored passenger's phone, token and uId). They add
 * their own keys, pass the map through RsaCodeUtils.getRequestMap and send it with the inherited
 * getDriverAPI service; charter calls use getCharterAPI instead, most with an argument from
 * getAuth, and the image upload uses getUploadAPI. Each reply goes through a map function that
 * throws ExceptionHandle.ServerException unless the reply's status marks success, then returns
 * data, msg, ds, ts or the whole reply. Every chain ends with onErrorResumeNext(HttpResponseFunc),
 * so subscribers receive transport failures and those server exceptions alike, after
 * ExceptionHandle.handleException.
 */
package com.ralrevel.aabus.api;

import android.text.TextUtils;
import android.util.Base64;

import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.api.util.ExceptionHandle;
import com.ralrevel.aabus.bean.BusLocBean;
import com.ralrevel.aabus.bean.BusLocZdsBean;
import com.ralrevel.aabus.bean.BusSeatBean;
import com.ralrevel.aabus.bean.CertificationResponse;
import com.ralrevel.aabus.bean.CharterBusBean;
import com.ralrevel.aabus.bean.CharterOrderBean;
import com.ralrevel.aabus.bean.CharterPayableBean;
import com.ralrevel.aabus.bean.CharterPreviewBean;
import com.ralrevel.aabus.bean.CharterResponse;
import com.ralrevel.aabus.bean.CharterTravelBean;
import com.ralrevel.aabus.bean.CharterTravelLocBean;
import com.ralrevel.aabus.bean.CityBean;
import com.ralrevel.aabus.bean.CompanyRouteResponse;
import com.ralrevel.aabus.bean.CouponBean;
import com.ralrevel.aabus.bean.DealBean;
import com.ralrevel.aabus.bean.DepartmentBean;
import com.ralrevel.aabus.bean.DidBean;
import com.ralrevel.aabus.bean.FileUploadResponse;
import com.ralrevel.aabus.bean.MessageBean;
import com.ralrevel.aabus.bean.MonthScheduleDetailResponse;
import com.ralrevel.aabus.bean.OrderBean;
import com.ralrevel.aabus.bean.OrderDetailResponse;
import com.ralrevel.aabus.bean.Passenger;
import com.ralrevel.aabus.bean.PaymentOrderBean;
import com.ralrevel.aabus.bean.PurchaseDateBean;
import com.ralrevel.aabus.bean.Qy2Bean;
import com.ralrevel.aabus.bean.QyBean;
import com.ralrevel.aabus.bean.RechargeResultBean;
import com.ralrevel.aabus.bean.RefundBean;
import com.ralrevel.aabus.bean.Response;
import com.ralrevel.aabus.bean.RouteBean;
import com.ralrevel.aabus.bean.RouteDetailResponse;
import com.ralrevel.aabus.bean.StationInfoBean;
import com.ralrevel.aabus.bean.TicketResponse;
import com.ralrevel.aabus.bean.UploadImageBean;
import com.ralrevel.aabus.bean.UserRecommendRouteBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.ralrevel.aabus.utils.AppUtil;
import com.ralrevel.aabus.utils.RsaCodeUtils;
import com.ralrevel.aabus.utils.ShowUtil;
import com.ralrevel.aabus.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stateless apart from the shared instance; every request method reads the passenger, cityId and
 * qId from SpUtils at call time, so a new login or city choice applies to the next call without
 * rebuilding anything.
 */
public class PassengerAPIWrapper extends RetrofitUtil {
    /**
     * The one shared instance, created lazily by getInstance and kept for the life of the class.
     */
    private static PassengerAPIWrapper mPassengerAPIWrapper;

    /**
     * Private, so instances can only come from getInstance.
     */
    private PassengerAPIWrapper() {
    }

    public static PassengerAPIWrapper getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (mPassengerAPIWrapper == null) {
            mPassengerAPIWrapper = new PassengerAPIWrapper();
        }
        return mPassengerAPIWrapper;
    }

    /**
     * Sends type "1" along with the phone number. The Observable emits the reply's msg text rather
     * than its data, because ServerResponseMsgFunc picks msg after the result check.
     */
    public Observable<String> getSmsCode(String phone) {
        HashMap<String, Object> haspMap = getBaseMap();
        haspMap.put("phone", phone);
        haspMap.put("type", "1");
        return getDriverAPI().getSmsCode(RsaCodeUtils.getRequestMap(haspMap)).map(new ServerResponseMsgFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Builds a fresh map on each call, so callers can add keys without touching another request's
     * map. It holds no passenger data, so it works before login, for example in getSmsCode,
     * passengerLogin and checkCode.
     */
    private HashMap<String, Object> getBaseMap() {
        HashMap<String, Object> haspMap = new HashMap<>();
        haspMap.put("apiv", "1");
        haspMap.put("ost", "1");
        haspMap.put("appc", AppUtil.getVersionCode(MyApplication.getContext()));
        haspMap.put("imei", AppUtil.getDeviceId(MyApplication.getContext()));
        haspMap.put("appn", AppUtil.getVersionName(MyApplication.getContext()));
        return haspMap;
    }

    /**
     * There is no token before login, so only the base map plus phone and vcode are sent; the
     * Passenger comes from the reply's data field.
     */
    public Observable<Passenger> passengerLogin(String phone, String vcode) {
        HashMap<String, Object> haspMap = getBaseMap();
        haspMap.put("phone", phone);
        haspMap.put("vcode", vcode);
        return getDriverAPI().passengerLogin(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<Passenger> checkPassenger() {
        // Only the stored phone is sent; if SpUtils.getPassenger returns null, the field access
        // throws a NullPointerException before any request is made.
        Passenger passenger = SpUtils.getPassenger();
        HashMap<String, Object> haspMap = getBaseMap();
        haspMap.put("phone", passenger.phone);
        return getDriverAPI().checkPassenger(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }


    /**
     * Sends only the common client and user fields; the list comes from the reply's data.
     */
    public Observable<List<UserRecommendRouteBean>> getRecommendRoutesByUser() {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        return getDriverAPI().getRecommendRoutesByUser(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Same five client keys as getBaseMap plus phone, token and uId, which makes eight entries,
     * the initial capacity given below. The passenger is read again on every call, so a new token
     * is picked up. A null stored passenger throws a NullPointerException here.
     */
    private HashMap<String, Object> getBaseMapAndUserInfo() {
        HashMap<String, Object> haspMap = new HashMap<>(8);
        Passenger passenger = SpUtils.getPassenger();
        haspMap.put("apiv", "1");
        haspMap.put("ost", "1");
        haspMap.put("appc", AppUtil.getVersionCode(MyApplication.getContext()));
        haspMap.put("imei", AppUtil.getDeviceId(MyApplication.getContext()));
        haspMap.put("appn", AppUtil.getVersionName(MyApplication.getContext()));
        haspMap.put("phone", passenger.phone);
        haspMap.put("token", passenger.token);
        haspMap.put("uId", passenger.uId);
        return haspMap;
    }

    public Observable<List<RouteBean>> getRoutes() {
        HashMap<String, Object> haspMap = getBaseMap();
        // The city id comes from SpUtils with 340100 as the fallback argument. It is put in as
        // returned (not turned into a string), unlike searchRouteByCity, which sends "" + the same
        // value.
        haspMap.put("cyid", SpUtils.get("cityId", 340100));
        return getDriverAPI().getRoutes(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<RouteDetailResponse> getRouteDetail(String rId, int type, int cId) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        haspMap.put("type", type);
        // cid is added only for type 2. For example, type 1 sends type and rId only, and the cId
        // argument is ignored.
        if (type == 2) {
            haspMap.put("cid", cId);
        }
        // Concatenation with "" sends the text "null" for a null rId instead of failing.
        haspMap.put("rId", "" + rId);
        return getDriverAPI().getRouteDetail(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerRouteDetailResponseFunc<RouteDetailResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Coordinates are passed through as the strings given, and the int cityId is sent as text, for
     * example 340100 becomes "340100".
     */
    public Observable<String> customRoute(String sAdd, String eAdd, String cTime,
                                          String bTime, String hLatitude, String hLongitude, String cLatitude, String cLongitude, int cityId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("sAdd", sAdd);
        hashMap.put("eAdd", eAdd);
        hashMap.put("cTime", cTime);
        hashMap.put("bTime", bTime);
        hashMap.put("hla", hLatitude);
        hashMap.put("hlo", hLongitude);
        hashMap.put("cla", cLatitude);
        hashMap.put("clo", cLongitude);
        hashMap.put("cyid", "" + cityId);
        return getDriverAPI().customRoute(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> customCompanyRoute(String sAdd, String eAdd, String hLatitude, String hLongitude,
                                                 String cLatitude, String cLongitude, int cityId, String memo) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("sAdd", sAdd);
        hashMap.put("eAdd", eAdd);
        // cTime and bTime are sent as empty strings, so the keys are present with no value.
        hashMap.put("cTime", "");
        hashMap.put("bTime", "");
        hashMap.put("hla", hLatitude);
        hashMap.put("hlo", hLongitude);
        hashMap.put("cla", cLatitude);
        hashMap.put("clo", cLongitude);
        hashMap.put("cyid", "" + cityId);
        hashMap.put("memo", memo);
        // The company id comes from the stored qId, with "" when none is stored.
        hashMap.put("companyId", SpUtils.get("qId", ""));
        return getDriverAPI().customCompanyRoute(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Creates a prepayment order; the reply's data becomes the PaymentOrderBean.
     */
    public Observable<PaymentOrderBean> getPrepaymentOrder(String rId, String bcId, int pType,
                                                           List<DidBean> ords, int oPrice, int nPrice, String yId, String upId, String upName,
                                                           String downId, String downName, String arriveTime, int ticType, String smId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("rId", "" + rId);
        hashMap.put("bcId", "" + bcId);
        hashMap.put("pType", pType);
        // Adding 0L widens the int to long, so the map holds a Long, for example 1500 becomes
        // 1500L; nprc below gets the same treatment.
        hashMap.put("oprc", oPrice + 0L);
        hashMap.put("nprc", nPrice + 0L);
        hashMap.put("yId", yId);
        // oId is always sent empty from here.
        hashMap.put("oId", "");
        hashMap.put("upId", upId);
        hashMap.put("upName", upName);
        hashMap.put("downId", downId);
        hashMap.put("downName", downName);
        hashMap.put("arriveTime", arriveTime);
        hashMap.put("ticType", ticType);
        // The two ticket types carry different keys: ticType 1 puts the ords list object into the
        // map, and any other value sends smId instead, so only one of the two keys is ever
        // present.
        if (ticType == 1) {
            hashMap.put("ords", ords);
        } else {
            hashMap.put("smId", smId);
        }
        return getDriverAPI().getPrepaymentOrder(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * tState is passed through as given; the list comes from data.
     */
    public Observable<List<CouponBean>> getCoupons(int tState) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("tState", tState);
        return getDriverAPI().getCoupons(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<OrderBean>> getOrders() {
        // page is fixed at 1, so only the first page of orders is requested.
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("page", 1);
        return getDriverAPI().getOrders(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> orderRefund(String orderId, String ticId, int rAmt, int rType) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        // The ticket id is sent under the key "ticAll".
        hashMap.put("orderId", orderId);
        hashMap.put("ticAll", ticId);
        hashMap.put("rAmt", rAmt);
        hashMap.put("rType", rType);
        return getDriverAPI().orderRefund(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> monthOrderRefund(String scId, int rAmt, int rType) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        // The scId argument is sent under the key "orderId".
        hashMap.put("orderId", scId);
        hashMap.put("rAmt", rAmt);
        hashMap.put("rType", rType);
        return getDriverAPI().monthOrderRefund(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * ServerOrderDetailResponseFunc returns the whole OrderDetailResponse after its result check,
     * not a nested data field.
     */
    public Observable<OrderDetailResponse> getOrderDetail(String orderId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("oId", orderId);
        return getDriverAPI().getOrderDetail(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerOrderDetailResponseFunc<OrderDetailResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<OrderDetailResponse> getMonthOrderDetail(String orderId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("oId", orderId);
        return getDriverAPI().getMonthOrderDetail(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerOrderDetailResponseFunc<OrderDetailResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The dates come from the reply's ds field, through ServerDSResponseFunc.
     */
    public Observable<List<PurchaseDateBean>> getTicketPurchaseDate(String bcId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("bcId", "" + bcId);
        return getDriverAPI().getTicketPurchaseDate(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerDSResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<PurchaseDateBean>> getMonthTicketPurchaseDate(String bcId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("bcId", "" + bcId);
        return getDriverAPI().getMonthTicketPurchaseDate(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerDSResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * page is fixed at 1; the whole TicketResponse is returned after its result check.
     */
    public Observable<TicketResponse> getTickets(int type) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("page", 1);
        hashMap.put("type", type);
        // The company id falls back to "0" here, where the other qId reads fall back to "".
        hashMap.put("cpId", SpUtils.get("qId", "0"));
        return getDriverAPI().getTickets(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerTicketResponseFunc<TicketResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The coupons come from the reply's ts field, through ServerTSResponseFunc, rather than from
     * data.
     */
    public Observable<List<CouponBean>> getCouponsByTotal(long total, String rId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("total", total);
        hashMap.put("cyid", SpUtils.get("cityId", 340100));
        hashMap.put("rId", rId);
        return getDriverAPI().getCouponsByTotal(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerTSResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CertificationResponse> getCertificationResponse() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().getCertificationResponse(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerCertificationResponseFunc<CertificationResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> submitCertification(String city, String departmentId,
                                                  String departmentName, String name, String other, String workNo) {
        // Starts from getBaseMap and adds the user fields itself, with the id under the lowercase
        // key "uid" and the city under "cid".
        HashMap<String, Object> hashMap = getBaseMap();
        Passenger passenger = SpUtils.getPassenger();
        hashMap.put("phone", passenger.phone);
        hashMap.put("token", passenger.token);
        hashMap.put("uid", passenger.uId);
        hashMap.put("cid", city);
        hashMap.put("dId", departmentId);
        hashMap.put("dep", departmentName);
        hashMap.put("name", name);
        // TextUtils.isEmpty is true for both null and "", so in either case the memo key is left
        // out entirely instead of being sent empty; workNo below works the same way.
        if (!TextUtils.isEmpty(other)) {
            hashMap.put("memo", other);
        }
        if (!TextUtils.isEmpty(workNo)) {
            hashMap.put("no", workNo);

        }
        return getDriverAPI().submitCertification(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<Qy2Bean>> getCompany() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().getCompany(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Needs no login, so only the base map is used; dId is sent empty and the company goes under
     * "cId".
     */
    public Observable<List<DepartmentBean>> getDepartments(String companyId) {
        HashMap<String, Object> hashMap = getBaseMap();
        hashMap.put("dId", "");
        hashMap.put("cId", companyId);
        return getDriverAPI().getDepartments(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> updateCertification(String companyId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        // The company id is sent under the key "qId".
        hashMap.put("qId", companyId);
        return getDriverAPI().updateCertification(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CompanyRouteResponse> getCompanyLines() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().getCompanyLines(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerCompanyLineResponseFunc<CompanyRouteResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * ServerResponseAllFunc returns the whole Response, so the caller reads result, msg and data
     * itself.
     */
    public Observable<Response<QyBean>> getUserCertification() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().getUserCertification(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseAllFunc<Response<QyBean>>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> checkCode(String phone, String vcode) {
        HashMap<String, Object> haspMap = getBaseMap();
        haspMap.put("phone", phone);
        haspMap.put("vcode", vcode);
        haspMap.put("type", "1");
        return getDriverAPI().checkCode(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The new phone goes under nPhone, next to the current phone taken from the stored passenger.
     */
    public Observable<Passenger> updatePassenger(String nPhone) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        haspMap.put("nPhone", nPhone);
        return getDriverAPI().updatePassenger(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<BusLocBean> getBusLocation(String carId, String rId, String scId) {
        // Uses the base map with an empty token, so no passenger data is sent. The rId argument
        // goes under "bcId" and scId under "type".
        HashMap<String, Object> hashMap = getBaseMap();
        hashMap.put("token", "");
        hashMap.put("carId", carId);
        hashMap.put("bcId", rId);
        hashMap.put("type", scId);
        return getDriverAPI().getBusLocation(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Sends only the common client and user fields; the cities come from data.
     */
    public Observable<List<CityBean>> cityList() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().cityList(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<RouteBean>> searchRouteByCity(double hLatitude, double hLongitude, double cLatitude,
                                                         double cLongitude) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        // Doubles become text by concatenation, for example 31.5 becomes "31.5", and the stored
        // city id is sent as text under "cId".
        hashMap.put("hla", "" + hLatitude);
        hashMap.put("hlo", "" + hLongitude);
        hashMap.put("cla", "" + cLatitude);
        hashMap.put("clo", "" + cLongitude);
        hashMap.put("cId", "" + SpUtils.get("cityId", 340100));
        return getDriverAPI().searchRouteByCity(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<RouteBean>> searchCustomRoute(double hLatitude, double hLongitude) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("hla", "" + hLatitude);
        hashMap.put("hlo", "" + hLongitude);
        // Only the start point is searched; the end coordinates are sent as empty strings.
        hashMap.put("cla", "");
        hashMap.put("clo", "");
        hashMap.put("cId", "" + SpUtils.get("cityId", 340100));
        return getDriverAPI().searchCustomRoute(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 搜索班车站点信息
     *
     * @param queryName 搜索内容
     * @param custom    true:附带企业ID
     */
    public Observable<List<StationInfoBean>> searchCompanyRouteStation(String queryName,
                                                                       boolean custom) {
        // Unlike the route searches, the city is sent under the key "cityId", as text.
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("queryName", queryName);
        // When custom is true, the stored qId is sent as companyId (or "" if none is stored);
        // otherwise the key is left out.
        if (custom) {
            hashMap.put("companyId", SpUtils.get("qId", ""));
        }
        hashMap.put("cityId", "" + SpUtils.get("cityId", 340100));
        return getDriverAPI().searchCompanyRouteStation(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 搜索班车路线信息
     *
     * @param cLatitude  纬度
     * @param cLongitude 经度
     * @param custom     true:附带企业ID
     * @param flag       true:按站点搜索
     */
    public Observable<List<RouteBean>> searchCompanyRouteByStation(double cLatitude,
                                                                   double cLongitude,
                                                                   boolean custom,
                                                                   boolean flag,
                                                                   String stationId,
                                                                   String stationName) {
        // Coordinates are sent as text, the same way as in searchRouteByCity.
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        haspMap.put("cla", "" + cLatitude);
        haspMap.put("clo", "" + cLongitude);
        if (custom) {
            haspMap.put("companyId", SpUtils.get("qId", ""));
        }
        // flag true sends sflag 1 with the station id and name; false sends sflag 2 and leaves out
        // both station keys, so stationId and stationName are ignored.
        if (flag) {
            haspMap.put("sflag", 1);
            haspMap.put("sId", stationId);
            haspMap.put("sName", stationName);
        } else {
            haspMap.put("sflag", 2);
        }
        haspMap.put("cityId", "" + SpUtils.get("cityId", 340100));
        return getDriverAPI().searchCompanyRouteByStation(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * The station id goes under the lowercase key "sid".
     */
    public Observable<List<BusLocZdsBean>> busLocZdsDetail(String sId) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("sid", sId);
        return getDriverAPI().busLocZdsDetail(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Emits the reply's msg text, not a data payload.
     */
    public Observable<String> newMessage() {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        return getDriverAPI().newMessage(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<MonthScheduleDetailResponse> getMonthScheduleDetail(String dId) {
        // Uses only the base map, so no passenger fields are sent.
        HashMap<String, Object> haspMap = getBaseMap();
        haspMap.put("dId", dId);
        return getDriverAPI().getMonthScheduleDetail(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerMonthScheduleDetailResponseFunc<MonthScheduleDetailResponse>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * page and num are passed through as page and pageSize. The whole Response is returned so the
     * caller also sees result and msg.
     */
    public Observable<Response<List<MessageBean>>> getMessages(int page, int num) {
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("page", page);
        hashMap.put("pageSize", num);
        return getDriverAPI().getMessages(RsaCodeUtils.getRequestMap(hashMap))
                .map(new ServerMessageResponseFunc<Response<List<MessageBean>>>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<BusSeatBean>> getBusSeats() {
        // Sends no request map, only the getAuth value and the stored city id as text.
        // ServerCharterListResponseFunc turns a null list into an empty one.
        return getCharterAPI().getBusSeats(getAuth(), "" + SpUtils.get("cityId", 340100)).map(new ServerCharterListResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * ServerCharterNonNullResponseFunc treats a null price as an error, so subscribers either get
     * an Integer or an error.
     */
    public Observable<Integer> calculateCharterPrice(CharterPreviewBean cpb) {
        return getCharterAPI().calculateCharterPrice(getAuth(), cpb).map(new ServerCharterNonNullResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * A null data field comes back as an empty string.
     */
    public Observable<String> addCharterOrder(CharterPreviewBean cpb) {
        return getCharterAPI().addCharterOrder(getAuth(), cpb).map(new ServerCharterResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


    public Observable<List<CharterTravelBean>> getCharterTravels() {
        // Sends no getAuth value, only the stored passenger's uId and the channel id from AppUtil.
        Passenger passenger = SpUtils.getPassenger();
        return getCharterAPI().getCharterTravels(passenger.uId, AppUtil.getChannelID(MyApplication.getContext()))
                .map(new ServerCharterListResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CharterTravelLocBean> getCharterTravelLocation(String merchantId,
                                                                     String travelId) {
        // Neither a getAuth value nor passenger data is sent; only the two ids.
        return getCharterAPI().getCharterTravelLocation(merchantId, travelId)
                .map(new ServerCharterResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<CharterOrderBean>> getCharterOrders() {
        // Passes the getAuth value plus the stored passenger's uId.
        return getCharterAPI().getCharterOrders(getAuth(), SpUtils.getPassenger().uId)
                .map(new ServerCharterListResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> cancelCharterOrder(String orderNo) {
        return getCharterAPI().cancelCharterOrder(getAuth(), orderNo)
                .map(new ServerCharterResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CharterOrderBean> getCharterOrderDetail(String orderNo) {
        return getCharterAPI().getCharterOrderDetail(getAuth(), orderNo)
                .map(new ServerCharterResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<CharterTravelBean>> getCharterOrderTravels(String orderNo) {
        return getCharterAPI().getCharterOrderTravels(getAuth(), orderNo)
                .map(new ServerCharterListResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CharterBusBean> getCharterOrderBusDetail(String orderNo) {
        // Only the order number is sent; no getAuth value.
        return getCharterAPI().getCharterOrderBusDetail(orderNo).map(new ServerCharterResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<CharterPayableBean> getCharterOrderPayable(String orderNo) {
        return getCharterAPI().getCharterOrderPayable(getAuth(), orderNo)
                .map(new ServerCharterResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<WxPreviewPayResultBean> paymentCharterOrder(String orderNo, int pmoney) {
        // This map is sent directly to getCharterAPI without RsaCodeUtils.getRequestMap, yet it
        // still carries the common client and user fields. ost is put again with the same value it
        // already had, and ip and openId are sent empty.
        HashMap<String, Object> hashMap = getBaseMapAndUserInfo();
        hashMap.put("orderNo", orderNo);
        hashMap.put("body", "包车费用");
        hashMap.put("pmoney", pmoney);
        hashMap.put("ost", "1");
        hashMap.put("ip", "");
        hashMap.put("openId", "");
        return getCharterAPI().paymentCharterOrder(getAuth(), hashMap).map(new ServerCharterResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<Integer> calculateRefundCharterOrder(String orderNo) {
        // The refund amount must be present; null data becomes a ServerException through
        // ServerCharterNonNullResponseFunc.
        return getCharterAPI().calculateRefundCharterOrder(getAuth(), orderNo).map(new ServerCharterNonNullResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> refundCharterOrder(String orderNo, int rmoney, String reason) {
        // The amount and reason are passed as separate arguments, not in a map.
        return getCharterAPI().refundCharterOrder(getAuth(), orderNo, rmoney, reason)
                .map(new ServerCharterResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }


    public Observable<UploadImageBean> uploadSingleFile(File file) {
        // The part map is keyed by strings, with one file part and one text part.
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        // The key carries quote and semicolon characters around the file name; for a file "a.png"
        // it reads file";filename="a.png. The body always has type image/png, whatever the file's
        // extension.
        map.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        // A plain text part with the fixed value "face".
        map.put("dictName", RequestBody.create(MediaType.parse("multipart/form-data"), "face"));
        // FileUploadResponseFunc accepts only code 200 and returns the reply's data.
        return getUploadAPI().uploadSingleFile(map).map(new FileUploadResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }


    public Observable<String> registerMd(String verifyFace) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        // The map already has "uId" from getBaseMapAndUserInfo; HashMap keys are case-sensitive,
        // so this adds a second entry, "uid", with the same value.
        haspMap.put("uid", SpUtils.getPassenger().uId);
        haspMap.put("companyId", SpUtils.get("qId", ""));
        haspMap.put("verifyFace", verifyFace);
        return getDriverAPI().registerMd(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> updateMd(String verifyFace) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        // Same key layout as registerMd: both "uId" and "uid" are sent, along with the stored
        // company id.
        haspMap.put("uid", SpUtils.getPassenger().uId);
        haspMap.put("companyId", SpUtils.get("qId", ""));
        haspMap.put("verifyFace", verifyFace);
        return getDriverAPI().updateMd(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<RechargeResultBean> doRecharge(int prc, int pType) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        // The same amount is sent as both nprc and oprc, so no discount is expressed in the
        // request.
        haspMap.put("nprc", prc);
        haspMap.put("oprc", prc);
        haspMap.put("body", "账户充值");
        haspMap.put("pType", pType);
        return getDriverAPI().doRecharge(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<List<DealBean>> getDealRecord(int page) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        // The page argument is sent under the key "type".
        haspMap.put("type", page);
        return getDriverAPI().getDealRecord(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    public Observable<String> doRefund(int refundMoney) {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        // The amount is passed through as an int with no check on its value.
        haspMap.put("refundMoney", refundMoney);
        return getDriverAPI().doRefund(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseMsgFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Sends only the common client and user fields; the records come from data.
     */
    public Observable<List<RefundBean>> getRefundRecord() {
        HashMap<String, Object> haspMap = getBaseMapAndUserInfo();
        return getDriverAPI().getRefundRecord(RsaCodeUtils.getRequestMap(haspMap))
                .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc<>());
    }

    private String getAuth() {
        Passenger passenger = SpUtils.getPassenger();
        // Joins phone, the current day from ShowUtil and the current milliseconds with colons. For
        // a phone "p", day "d" and 1000 ms this gives "p:d:1000". The millisecond part makes each
        // call return a different value.
        String encodeText = passenger.phone + ":" + ShowUtil.getCurrentDay() + ":" + System.currentTimeMillis();
        // Base64.NO_WRAP keeps the encoded text on one line. getBytes uses the platform default
        // charset, which is UTF-8 on Android.
        String base64 = Base64.encodeToString(encodeText.getBytes(), Base64.NO_WRAP);
        return base64;
    }

    /**
     * Used as the last step of every chain: any error, including a ServerException thrown by an
     * earlier map step, is replaced by an error Observable carrying what
     * ExceptionHandle.handleException returns.
     */
    private class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }

    /**
     * A result of 100 means success and returns data. For example, result 101 with msg "m" throws
     * ServerException(101, "m"), which then reaches HttpResponseFunc. Because RxJava 2 map rejects
     * null results, a null data field ends the stream with an error.
     */
    private class ServerResponseFunc<T> implements Function<Response<T>, T> {
        @Override
        public T apply(Response<T> tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return tptvResponse.data;
        }
    }

    /**
     * Same check as ServerResponseFunc, but returns the reply's ts field.
     */
    private class ServerTSResponseFunc<T> implements Function<Response<T>, T> {
        @Override
        public T apply(Response<T> tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return tptvResponse.ts;
        }
    }

    /**
     * Takes the raw Response type and returns the whole object after the result check, through an
     * unchecked cast to T.
     */
    private class ServerResponseAllFunc<T> implements Function<Response, T> {
        @Override
        public T apply(Response tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return (T) tptvResponse;
        }
    }

    /**
     * CompanyRouteResponse has its own result and msg fields, checked the same way; the whole
     * reply is returned.
     */
    private class ServerCompanyLineResponseFunc<T> implements Function<CompanyRouteResponse, T> {
        @Override
        public T apply(CompanyRouteResponse tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return (T) tptvResponse;
        }
    }

    /**
     * The same result-100 check, applied to the month schedule reply type; the whole reply is
     * returned.
     */
    private class ServerMonthScheduleDetailResponseFunc<T> implements
            Function<MonthScheduleDetailResponse, T> {
        @Override
        public T apply(MonthScheduleDetailResponse tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return (T) tptvResponse;
        }
    }

    /**
     * The same check for route details; the whole RouteDetailResponse is returned so the caller
     * reads its fields directly.
     */
    private class ServerRouteDetailResponseFunc<T> implements Function<RouteDetailResponse, T> {
        @Override
        public T apply(RouteDetailResponse routeDetailResponseResponse) {
            if (routeDetailResponseResponse.result != 100) {
                throw new ExceptionHandle.ServerException(routeDetailResponseResponse.result, routeDetailResponseResponse.msg);
            }
            return (T) routeDetailResponseResponse;
        }
    }

    /**
     * Shared by getOrderDetail and getMonthOrderDetail; the whole reply is returned after the
     * result check.
     */
    private class ServerOrderDetailResponseFunc<T> implements Function<OrderDetailResponse, T> {
        @Override
        public T apply(OrderDetailResponse response) {
            if (response.result != 100) {
                throw new ExceptionHandle.ServerException(response.result, response.msg);
            }
            return (T) response;
        }
    }


    /**
     * The same check for the certification reply; the whole reply is returned.
     */
    private class ServerCertificationResponseFunc<T> implements Function<CertificationResponse, T> {
        @Override
        public T apply(CertificationResponse response) {
            if (response.result != 100) {
                throw new ExceptionHandle.ServerException(response.result, response.msg);
            }
            return (T) response;
        }
    }

    /**
     * The same check for the ticket list reply; the whole reply is returned.
     */
    private class ServerTicketResponseFunc<T> implements Function<TicketResponse, T> {
        @Override
        public T apply(TicketResponse ticketResponse) {
            if (ticketResponse.result != 100) {
                throw new ExceptionHandle.ServerException(ticketResponse.result, ticketResponse.msg);
            }
            return (T) ticketResponse;
        }
    }

    /**
     * Takes the raw Response, like ServerResponseAllFunc, and returns it whole through an
     * unchecked cast.
     */
    private class ServerMessageResponseFunc<T> implements Function<Response, T> {
        @Override
        public T apply(Response messageResponse) {
            if (messageResponse.result != 100) {
                throw new ExceptionHandle.ServerException(messageResponse.result, messageResponse.msg);
            }
            return (T) messageResponse;
        }
    }

    /**
     * Same check as ServerResponseFunc, but returns the reply's ds field.
     */
    private class ServerDSResponseFunc<T> implements Function<Response<T>, T> {
        @Override
        public T apply(Response<T> tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return tptvResponse.ds;
        }
    }


    /**
     * Returns the msg text cast to T. The methods here use it with String as T, for calls whose
     * only useful output is the server's message.
     */
    private class ServerResponseMsgFunc<T> implements Function<Response<T>, T> {
        @Override
        public T apply(Response<T> tptvResponse) {
            if (tptvResponse.result != 100) {
                throw new ExceptionHandle.ServerException(tptvResponse.result, tptvResponse.msg);
            }
            return (T) tptvResponse.msg;
        }
    }

    /**
     * Charter replies use a different envelope: success needs both status 200 and rel true.
     */
    private class ServerCharterResponseFunc<T> implements Function<CharterResponse<T>, T> {
        @Override
        public T apply(CharterResponse<T> tptvResponse) {
            // For example, status 200 with rel false still throws, carrying status 200 and the
            // reply's msg.
            if (tptvResponse.status != 200 || !tptvResponse.rel) {
                throw new ExceptionHandle.ServerException(tptvResponse.status, tptvResponse.msg);
            }
            // RxJava 2 map rejects null results, so null data becomes an empty string. The cast is
            // unchecked, and that string reaches the subscriber as T.
            return tptvResponse.data == null ? (T) "" : tptvResponse.data;
        }
    }

    /**
     * The same envelope check as ServerCharterResponseFunc, for list payloads.
     */
    private class ServerCharterListResponseFunc<E> implements Function<CharterResponse<List<E>>, List<E>> {
        @Override
        public List<E> apply(CharterResponse<List<E>> tptvResponse) {
            if (tptvResponse.status != 200 || !tptvResponse.rel) {
                throw new ExceptionHandle.ServerException(tptvResponse.status, tptvResponse.msg);
            }
            // A null list becomes a new empty ArrayList, so subscribers can iterate without a null
            // check.
            return tptvResponse.data == null ? new ArrayList<E>() : tptvResponse.data;
        }
    }

    /**
     * For payloads that must exist, such as prices and refund amounts: null data is treated like a
     * failed status.
     */
    private class ServerCharterNonNullResponseFunc<T> implements Function<CharterResponse<T>, T> {
        @Override
        public T apply(CharterResponse<T> tptvResponse) {
            // A successful status with null data still throws, carrying that status, for example
            // 200, and the msg.
            if (tptvResponse.status != 200 || !tptvResponse.rel || tptvResponse.data == null) {
                throw new ExceptionHandle.ServerException(tptvResponse.status, tptvResponse.msg);
            }
            return tptvResponse.data;
        }
    }

    /**
     * The upload reply signals success with code 200 rather than result or status.
     */
    private class FileUploadResponseFunc<T> implements Function<FileUploadResponse<T>, T> {
        @Override
        public T apply(FileUploadResponse<T> tFileUploadResponse) {
            // Any other code, including 0, throws a ServerException carrying that code and the
            // reply's msg.
            if (tFileUploadResponse.code != 200) {
                throw new ExceptionHandle.ServerException(tFileUploadResponse.code, tFileUploadResponse.msg);
            }
            return tFileUploadResponse.data;
        }
    }
}
