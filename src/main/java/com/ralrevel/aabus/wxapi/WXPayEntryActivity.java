package com.ralrevel.aabus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralrevel.aabus.MyApplication;
import com.ralrevel.aabus.bean.EventBean;
import com.ralrevel.aabus.utils.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this activity (the package and name are fixed by the SDK) with the pay result. It
 * only reports the result on RxBus: 12 when WeChat says paid, 13 otherwise. Whether the order is
 * paid is for the server to say.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!MyApplication.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.getInstance().post(new EventBean(resp.errCode == BaseResp.ErrCode.ERR_OK ? EventBean.PAY_SUCCESS : EventBean.PAY_FAILED));
        finish();
    }
}
