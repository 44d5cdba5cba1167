/*
 * Runs an Alipay payment synchronously. pay hands the caller's orderInfo string to PayTask.payV2,
 * which blocks until the Alipay flow ends. It then turns the returned status into an
 * MpayPay.Response code and passes that to the callback, with the raw result map as the remark.
 */
package com.solsanor.sdk.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.solsanor.sdk.MpayPay;
import com.solsanor.sdk.PaymentService;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AlipayService implements PaymentService {

    private static final String TAG = "AlipayService";

    @Override
    public void pay(Activity activity, Map<String, String> params, final MpayPay.Callback callback) {
        final String orderInfo = params.get("orderInfo");

        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);

        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();

        String rspCode;
        // Status 9000 maps to "100" and 6001 to "CA03", the same codes the WeChat path sends for
        // ERR_OK and ERR_USER_CANCEL; any other status, null included, falls to "CA02".
        if (TextUtils.equals(resultStatus, "9000")) {
            rspCode = "100";
        }
        else if (TextUtils.equals(resultStatus, "6001")) {
            rspCode = "CA03";
        }
        else {
            rspCode = "CA02";
        }

        final MpayPay.Response response = new MpayPay.Response();
        response.setRspCode(rspCode);
        response.setRemark(result.toString());

        if (callback != null) {
            callback.onResponse(response);
        }
    }

    @Override
    public void setEnv(boolean sandBox) {
        // Only true has an effect; false leaves whatever environment EnvUtils already holds.
        if (sandBox) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }
}
