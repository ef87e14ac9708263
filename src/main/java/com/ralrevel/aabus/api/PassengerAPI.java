/*
 * Declares the Retrofit service for the passenger app's backend, with each method mapping one HTTP
 * call onto an RxJava Observable of a typed response. Endpoints under "api/" take their whole
 * input as one string in the query parameter k and answer with the generic Response wrapper or a
 * dedicated response class. Endpoints under "app/" and "uapp/" use path segments, query fields and
 * request bodies, and answer with CharterResponse. Every "uapp/" call also carries a token in the
 * appToken header, while the "app/" calls send none. A Retrofit instance must create the
 * implementation, and no request is sent until the returned Observable is subscribed.
 */
package com.ralrevel.aabus.api;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only classes in com.ralrevel.aabus.api can create or call it; each call
 * returns a new Observable that performs the request when subscribed and emits the converted body.
 */
interface PassengerAPI {

    @POST("api/u/l")
    Observable<Response<Passenger>> passengerLogin(@Query("k") String data);

    @POST("api/u/l/d")
    Observable<Response<Passenger>> checkPassenger(@Query("k") String data);

    @POST("api/u/d")
    Observable<Response<List<CouponBean>>> getCoupons(@Query("k") String data);

    @POST("api/c/s")
    Observable<Response<String>> getSmsCode(@Query("k") String data);

    @POST("api/p/u")
    Observable<Response<Passenger>> updatePassenger(@Query("k") String data);

    @POST("api/r/l")
    Observable<Response<List<RouteBean>>> getRoutes(@Query("k") String data);

    /**
     * Unlike most "api/" calls, this returns its own response class instead of Response<T>, so
     * callers read that class's fields directly; several calls below follow the same pattern.
     */
    @POST("api/r/d")
    Observable<RouteDetailResponse> getRouteDetail(@Query("k") String data);

    @POST("api/o/c/l")
    Observable<Response<List<CityBean>>> cityList(@Query("k") String data);

    @POST("api/r/us")
    Observable<Response<List<UserRecommendRouteBean>>> getRecommendRoutesByUser(@Query("k") String data);

    /**
     * A GET with the same k parameter as the POST calls, so only the HTTP method differs;
     * getDealRecord, getRefundRecord, doRefund and searchCompanyRouteByStation are GETs as well.
     */
    @GET("api/t/md")
    Observable<MonthScheduleDetailResponse> getMonthScheduleDetail(@Query("k") String data);

    /**
     * Sent as multipart form data: each map entry becomes one part named by its key, with content
     * and media type taken from its RequestBody, and the answer is wrapped in FileUploadResponse
     * rather than Response.
     */
    @POST("file/img/upload.do")
    @Multipart
    Observable<FileUploadResponse<UploadImageBean>> uploadSingleFile(@PartMap Map<String, RequestBody> data);

    @POST("api/q/s")
    Observable<Response<List<RouteBean>>> searchRouteByCity(@Query("k") String data);

    @POST("api/t/l")
    Observable<TicketResponse> getTickets(@Query("k") String data);

    @POST("api/t/s")
    Observable<Response<List<PurchaseDateBean>>> getTicketPurchaseDate(@Query("k") String data);

    @POST("api/o/d")
    Observable<Response<List<CouponBean>>> getCouponsByTotal(@Query("k") String data);

    @POST("api/o/t")
    Observable<OrderDetailResponse> getOrderDetail(@Query("k") String data);

    @POST("api/t/ms")
    Observable<Response<List<PurchaseDateBean>>> getMonthTicketPurchaseDate(@Query("k") String data);

    @POST("api/q/sn")
    Observable<Response<List<RouteBean>>> searchCustomRoute(@Query("k") String data);

    @POST("api/r/o")
    Observable<Response<String>> customRoute(@Query("k") String data);

    @POST("api/u/o/l")
    Observable<Response<List<OrderBean>>> getOrders(@Query("k") String data);

    @POST("api/o/p")
    Observable<Response<PaymentOrderBean>> getPrepaymentOrder(@Query("k") String data);

    @POST("api/mfo/p")
    Observable<Response<RechargeResultBean>> doRecharge(@Query("k") String data);

    @POST("api/u/o/r")
    Observable<Response<String>> orderRefund(@Query("k") String data);

    @POST("api/msg/b")
    Observable<Response<String>> newMessage(@Query("k") String data);

    @POST("api/msg/l")
    Observable<Response<List<MessageBean>>> getMessages(@Query("k") String data);

    @GET("api/md/cl")
    Observable<Response<List<DealBean>>> getDealRecord(@Query("k") String data);

    @GET("api/md/rc")
    Observable<Response<List<RefundBean>>> getRefundRecord(@Query("k") String data);

    @POST("api/o/mt")
    Observable<OrderDetailResponse> getMonthOrderDetail(@Query("k") String data);

    @POST("api/u/o/mr")
    Observable<Response<String>> monthOrderRefund(@Query("k") String data);

    @POST("api/c/de")
    Observable<Response<List<DepartmentBean>>> getDepartments(@Query("k") String data);

    @POST("api/u/vc")
    Observable<Response<String>> checkCode(@Query("k") String data);

    @GET("api/md/ra")
    Observable<Response<String>> doRefund(@Query("k") String data);

    @POST("api/c/cub1")
    Observable<Response<QyBean>> getUserCertification(@Query("k") String data);

    @POST("api/c/u")
    Observable<Response<String>> updateCertification(@Query("k") String data);

    @POST("api/c/l")
    Observable<CertificationResponse> getCertificationResponse(@Query("k") String data);

    @POST("api/m/q")
    Observable<Response<List<BusLocZdsBean>>> busLocZdsDetail(@Query("k") String data);

    @POST("api/d/bd")
    Observable<Response<BusLocBean>> getBusLocation(@Query("k") String data);

    @POST("api/c/ad")
    Observable<Response<String>> submitCertification(@Query("k") String data);

    @POST("api/md/up")
    Observable<Response<String>> updateMd(@Query("k") String data);

    @POST("api/c/cl")
    Observable<Response<List<Qy2Bean>>> getCompany(@Query("k") String data);

    @POST("api/c/c")
    Observable<CompanyRouteResponse> getCompanyLines(@Query("k") String data);

    @GET("api/cq/s")
    Observable<Response<List<RouteBean>>> searchCompanyRouteByStation(@Query("k") String data);

    @POST("api/cq/sn")
    Observable<Response<List<StationInfoBean>>> searchCompanyRouteStation(@Query("k") String data);

    @POST("api/cr/o")
    Observable<Response<String>> customCompanyRoute(@Query("k") String data);

    @POST("api/md/rp")
    Observable<Response<String>> registerMd(@Query("k") String data);

    /**
     * The first argument fills the {id} path segment and the second is sent as the organizationId
     * query parameter, so callers must pass them in that order regardless of the Java parameter
     * names.
     */
    @GET("app/user/{id}/travel")
    Observable<CharterResponse<List<CharterTravelBean>>> getCharterTravels(@Path("id") String dateStr, @Query("organizationId") String id);

    /**
     * Both values are path segments, carId first and then id, forming
     * app/user/car/gps/{carId}/{id}.
     */
    @GET("app/user/car/gps/{carId}/{id}")
    Observable<CharterResponse<CharterTravelLocBean>> getCharterTravelLocation(@Path("carId") String carId, @Path("id") String id);

    @GET("app/user/order/car/{id}")
    Observable<CharterResponse<CharterBusBean>> getCharterOrderBusDetail(@Path("id") String id);

    /**
     * The token travels only in the appToken header, never in the path or query; Retrofit leaves
     * the header out when the token is null.
     */
    @GET("uapp/order/payable/{id}")
    Observable<CharterResponse<CharterPayableBean>> getCharterOrderPayable(@Header("appToken") String token, @Path("id") String id);

    /**
     * The CharterPreviewBean is written as the request body by the converter configured on the
     * Retrofit instance; calculateCharterPrice sends the same bean type to a different endpoint
     * and gets back an Integer.
     */
    @POST("uapp/order/add")
    Observable<CharterResponse<String>> addCharterOrder(@Header("appToken") String token, @Body CharterPreviewBean bean);

    /**
     * The only PUT in this interface; the order id goes in the path.
     */
    @PUT("uapp/order/cancel/{id}")
    Observable<CharterResponse<String>> cancelCharterOrder(@Header("appToken") String token, @Path("id") String id);

    /**
     * The answer is a bare Integer inside CharterResponse, with no unit stated here.
     */
    @GET("uapp/order/{id}/calcRefund")
    Observable<CharterResponse<Integer>> calculateRefundCharterOrder(@Header("appToken") String token, @Path("id") String id);

    /**
     * The int refundReason is sent under the query name "refundReson" exactly as spelled, so the
     * server must read that key; refundRemark goes alongside it, and a null remark drops that
     * parameter.
     */
    @GET("uapp/order/refund/{id}")
    Observable<CharterResponse<String>> refundCharterOrder(@Header("appToken") String token, @Path("id") String id,
            @Query("refundReson") int refundReason, @Query("refundRemark") String refundRemark);

    @POST("uapp/price/calcPrice")
    Observable<CharterResponse<Integer>> calculateCharterPrice(@Header("appToken") String token, @Body CharterPreviewBean bean);

    @GET("uapp/price/priceList")
    Observable<CharterResponse<List<BusSeatBean>>> getBusSeats(@Header("appToken") String token, @Query("areaCode") String areaCode);

    @GET("uapp/order/detail/{id}")
    Observable<CharterResponse<CharterOrderBean>> getCharterOrderDetail(@Header("appToken") String token, @Path("id") String id);

    /**
     * customerId goes in the query and the token in the header, so both are supplied separately
     * for the list.
     */
    @GET("uapp/order/list")
    Observable<CharterResponse<List<CharterOrderBean>>> getCharterOrders(@Header("appToken") String token,
            @Query("customerId") String customerId);

    @GET("uapp/order/{id}/travels")
    Observable<CharterResponse<List<CharterTravelBean>>> getCharterOrderTravels(@Header("appToken") String token, @Path("id") String id);

    /**
     * The HashMap is written as the request body, so its keys and values must be types the
     * converter can serialize; the answer wraps a WxPreviewPayResultBean.
     */
    @POST("uapp/order/pay/unified")
    Observable<CharterResponse<WxPreviewPayResultBean>> paymentCharterOrder(@Header("appToken") String token,
            @Body HashMap<String, Object> params);
}
