/*
 * Receives the WeChat payment result. On create or on a new intent it passes the intent to
 * WechatPayService.handleIntent with itself as handler. onResp closes the activity and forwards
 * the response to WechatPayService.onResp, which finds and calls the waiting callback.
 */
package com.solsanor.sdk.pay.wechatpay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.solsanor.sdk.pay.wechatpay.WechatPayService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 接收微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private void handleIntent(Intent intent) {
        // A new service instance suffices because appId and the callback map it needs are static.
        new WechatPayService().handleIntent(this, intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "WXPayEntryActivity onCreate");

        final Window w = this.getWindow();
        // These flags keep the window from taking focus or touch input while it is up.
        w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "WXPayEntryActivity onNewIntent");
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // finish only schedules closing, so the response is still forwarded in this call.
        finish();
        new WechatPayService().onResp(resp);
    }
}
