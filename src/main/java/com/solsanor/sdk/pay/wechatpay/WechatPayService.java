/*
 * Starts WeChat payments and routes their asynchronous results back to the caller. pay stores the
 * callback in a static map keyed by prepayId, records appId statically, registers with WeChat and
 * sends a PayReq. WeChat later returns to WXPayEntryActivity, which builds a fresh instance, so
 * handleIntent and onResp rely only on the static appId and map. onResp removes the callback
 * matching the response's prepayId and maps the error code to "100", "CA03" or "CA02"; pay
 * therefore has to run before handleIntent in the same process.
 */
package com.solsanor.sdk.pay.wechatpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsanor.sdk.MpayPay;
import com.solsanor.sdk.PaymentService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起微信支付
 */
public class WechatPayService implements PaymentService {

    private static final String TAG = "WebchatPayService";
    /**
     * Set by each pay call and read by handleIntent; a later payment with a different appId
     * replaces it for all pending results.
     */
    public static String appId;
    /**
     * Static so the instance created in WXPayEntryActivity sees callbacks stored by the instance
     * that started the payment; one entry per prepayId.
     */
    private static Map<String, MpayPay.Callback> callbackMap = new HashMap<>();
    /**
     * Created by regToWx during pay and used there to send the request; handleIntent builds its
     * own.
     */
    private IWXAPI api;

    private boolean regToWx(Context context, String wechatAppId) {
        Log.d(TAG, "register app");
        api = WXAPIFactory.createWXAPI(context, wechatAppId);
        return api.registerApp(wechatAppId);
    }

    /**
     * 处理app回调的intent
     */
    public void handleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.handleIntent(intent, handler);
    }

    /**
     * 响应回调
     */
    public void onResp(BaseResp resp) {
        Log.d(TAG, "baseResp, type=" + resp.getType() + ", errCode=" + resp.errCode + ", errStr=" + resp.errStr + ", transaction=" + resp.transaction + ", openId=" + resp.openId);

        // Only pay responses are handled; any other response type is logged and dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {// 微信支付返回参数
            PayResp payResp = (PayResp) resp;

            String prepayId = payResp.prepayId;
            Log.d(TAG, "payResp, prepayId=" + payResp.prepayId + ", returnKey=" + payResp.returnKey + ", extData=" + payResp.extData);

            int errCode = resp.errCode;
            Log.d(TAG, "onPayFinish, errCode=" + errCode);

            // Removing rather than reading means a given prepayId's callback fires at most once;
            // if no entry matches, each branch below returns without calling anything.
            MpayPay.Callback callback = callbackMap.remove(prepayId);
            MpayPay.Response response;

            if (errCode == BaseResp.ErrCode.ERR_OK) {
                // 支付成功
                if (callback == null) {
                    return;
                }

                response = new MpayPay.Response();
                response.setRspCode("100");
            }
            else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // 用户取消
                if (callback == null) {
                    return;
                }

                response = new MpayPay.Response();
                response.setRspCode("CA03");
            }
            else if (errCode == BaseResp.ErrCode.ERR_COMM) {
                // 一般错误
                if (callback == null) {
                    return;
                }

                response = new MpayPay.Response();
                response.setRspCode("CA02");
            }
            else {
                // 其他错误
                if (callback == null) {
                    return;
                }

                // Every code other than ERR_OK and ERR_USER_CANCEL, ERR_COMM included, ends as
                // "CA02".
                response = new MpayPay.Response();
                response.setRspCode("CA02");
            }

            callback.onResponse(response);
        }
    }

    @Override
    public void pay(Activity activity, Map<String, String> params, MpayPay.Callback callback) {
        String appId = params.get("appId");
        String sub_appId = params.get("sub_appId");
        String partnerId = params.get("partnerId");
        String prepayId = params.get("prepayId");
        String nonceStr = params.get("nonceStr");
        String sign = params.get("sign");
        String packageValue = params.get("package");
        String timestamp = params.get("timestamp");

        Log.d(TAG,
                "\n appId:" + appId
                + ",\n subAppId:" + sub_appId
                + ",\n partnerId:" + partnerId
                + ",\n prepayId:" + prepayId
                + ",\n nonceStr:" + nonceStr
                + ",\n sign:" + sign);

        // Stored before sending so the response can find it; a second pay with the same prepayId
        // replaces the earlier callback.
        callbackMap.put(prepayId, callback);

        WechatPayService.appId = appId;

        boolean result = regToWx(activity, appId);
        Log.d(TAG, "register success:" + result);

        // Failed registration answers "CA02" at once through the callback, without sending the
        // request.
        if (!result) {
            final MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA02");
            callback.onResponse(response);

            return;
        }

        PayReq request = new PayReq();
        request.appId = WechatPayService.appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // packageValue comes from the params key "package", not "packageValue".
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // The JSON is built only for logging; a JSONException is printed and the payment still
        // proceeds.
        try {
            Log.d(TAG, "call wechat pay request:\n" + new JSONObject()
                    .put("appId", request.appId)
                    .put("partnerId", request.partnerId)
                    .put("prepayId", request.prepayId)
                    .put("nonceStr", request.nonceStr)
                    .put("timeStamp", request.timeStamp)
                    .put("packageValue", request.packageValue)
                    .put("sign", request.sign)
                    .put("extData", request.extData)
                    .put("signType", request.signType)
                    .toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // True only means the request was handed to WeChat; the payment outcome arrives later
        // through WXPayEntryActivity and onResp.
        boolean b = api.sendReq(request);
        Log.d(TAG, "wechat pay request success:" + b);

        if (!b) {
            final MpayPay.Response response = new MpayPay.Response();
            response.setRspCode("CA02");
            callback.onResponse(response);

            return;
        }
    }

    /**
     * Does nothing; the WeChat path has no sandbox switch here.
     */
    @Override
    public void setEnv(boolean sandBox) {

    }
}
