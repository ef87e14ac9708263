package com.ralrevel.aabus;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>描述：Application，提供全局Context和微信API，初始化Bugly</p>
 */
public class MyApplication extends Application {
    /**
     * WeChat open platform app id; the server's pay parameters must carry the same appid.
     */
    public static final String APP_ID = "wx0000000000000000";
    /**
     * Bugly app id, for the upgrade check in the settings.
     */
    public static final String BUGLY_APP_ID = "0000000000";
    public static IWXAPI api;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        Bugly.init(this, BUGLY_APP_ID, false);
    }

    public static Context getContext() {
        return context;
    }
}
