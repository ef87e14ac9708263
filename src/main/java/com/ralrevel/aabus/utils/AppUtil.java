package com.ralrevel.aabus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.bean.WxPreviewPayResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：应用信息与微信支付</p>
 * The pay result comes back through WXPayEntryActivity as RxBus event 12 or 13.
 */
public class AppUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * The Android ID, which needs no phone-state permission.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The application meta-data "UMENG_CHANNEL", or "" when the manifest has none.
     */
    public static String getChannelID(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return MyApplication.api.isWXAppInstalled();
    }

    /**
     * @param json    the server's pay parameters: appid, partnerid, prepayid, package, noncestr,
     *                timestamp, sign
     * @param orderId passed to WeChat as extData
     */
    public static void startWxPay(JSONObject json, String orderId) throws JSONException {
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        req.extData = orderId;
        sendPayReq(req);
    }

    public static void startWxPay(WxPreviewPayResultBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        sendPayReq(req);
    }

    /**
     * When WeChat cannot be started (not installed, bad parameters) no result will ever arrive,
     * so "not paid" is posted at once.
     */
    private static void sendPayReq(PayReq req) {
        if (!MyApplication.api.sendReq(req)) {
            RxBus.getInstance().post(new EventBean(EventBean.PAY_FAILED));
        }
    }
}
