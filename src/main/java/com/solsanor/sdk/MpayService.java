package com.solsanor.sdk;

import android.app.Activity;
import android.util.Log;

import ce.b_2;
import ce.d_2;
import ce.h_2;

import com.solsanor.sdk.pay.alipay.AlipayService;
import com.solsanor.sdk.pay.atome.AtomeService;
import com.solsanor.sdk.pay.octopus.OctopusService;
import com.solsanor.sdk.pay.tapngo.TapNGoService;
import com.solsanor.sdk.pay.wechatpay.WechatPayService;

import ef.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import se.e_2;
import se.k_2;

import xd.y_2;

import ze.m_2;

public class MpayService {

    public enum Env {
        TESTING,
        PRODUCTION
    }

    private final static String TAG = "mPay Service";

    private static Map<String, PaymentService> paymentServiceMap = new HashMap<>();


    static {
        paymentServiceMap.put("42", new WechatPayService()); // wechat pay
        paymentServiceMap.put("23", new AlipayService()); // alipay
        paymentServiceMap.put("36", new AlipayService()); // alipay
        paymentServiceMap.put("27", new OctopusService()); // octopus
        paymentServiceMap.put("61", new TapNGoService()); // tapngo
        paymentServiceMap.put("58", new AtomeService()); // Atome

    }

    private String domainUrl;

    private Env env;

    public MpayService(String domainUrl) {
        this(domainUrl, Env.PRODUCTION);
    }

    public MpayService(String domainUrl, Env env) {
        this.domainUrl = domainUrl;
        this.env = env;
    }

    private String doMPayPaymentRequest(MpayPay.Request request) throws IOException {

        String version = request.getVersion();
        String merchantId = request.getMerchantId();
        String merchantTId = request.getMerchantTId();
        String orderNum = request.getOrderNum();
        String datetime = request.getDatetime();
        String amt = request.getAmt();
        String currency = request.getCurrency();
        String payMethod = request.getPayMethod();
        String cardNum = request.getCardNum();
        String locale = request.getLocale();
        String returnUrl = request.getReturnUrl();
        String notifyUrl = request.getNotifyUrl();
        String customizedData = request.getCustomizedData();
        String storeId = request.getStoreId();
        String extraField1 = request.getExtraField1();
        String extraField2 = request.getExtraField2();
        String extraField3 = request.getExtraField3();
        String salt = request.getSalt();
        String hash = request.getHash();

        String payUrl = domainUrl + "/MPayMobi/PayRequest.jsp";

        Log.d(TAG, "mPay pay request URL:" + payUrl);

        e_2 httpclient = k_2.a();
        d_2 httpPost = new h_2(payUrl);

        List<y_2> params = new ArrayList<>();
        params.add(new m_2("version", version));
        params.add(new m_2("merchantid", merchantId));
        params.add(new m_2("merchant_tid", merchantTId));
        params.add(new m_2("ordernum", orderNum));
        params.add(new m_2("datetime", datetime));
        params.add(new m_2("amt", amt));
        params.add(new m_2("currency", currency));
        params.add(new m_2("paymethod", payMethod));
        params.add(new m_2("customizeddata", customizedData));
        params.add(new m_2("returnurl", returnUrl));
        params.add(new m_2("notifyurl", notifyUrl));
        params.add(new m_2("locale", locale));
        params.add(new m_2("storeid", storeId));
        params.add(new m_2("cardnum", cardNum));
        params.add(new m_2("extrafield1", extraField1));
        params.add(new m_2("extrafield2", extraField2));
        params.add(new m_2("extrafield3", extraField3));
        params.add(new m_2("salt", salt));
        params.add(new m_2("hash", hash));

        httpPost.k(new be.e_2(params));

        Log.d(TAG, "mPay pay request paramters:");
        for (y_2 param : params) {
            Log.d(TAG, param.getName() + ":" + param.getValue());
        }

        b_2 r = httpclient.j(httpPost);
        Log.d(TAG, "mPay pay response status code:" + r.x().a());
        if (r.x().a() != 200) {
            r.close();
            httpclient.close();
            throw new IOException("Can't connection to mPay payment");
        }

        String rspBody = g_2.c(r.j());
        Log.d(TAG, "mPay pay response:" + rspBody);


        r.close();
        httpclient.close();

        return rspBody;
    }

    public void pay(final Activity activity, final MpayPay.Request request, final MpayPay.Callback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    String payMethod = request.getPayMethod();
                    final PaymentService paymentService = paymentServiceMap.get(payMethod);
                    if (paymentService == null) {
                        throw new RuntimeException("Unsupported pay method:" + payMethod);
                    }

                    String rspBody = doMPayPaymentRequest(request);

                    JSONObject jsonObject = new JSONObject(rspBody);
                    Map<String, String> paramMap = new HashMap<>();
                    Iterator<String> keyItr = jsonObject.keys();
                    while (keyItr.hasNext()) {
                        String key = keyItr.next();
                        String value = jsonObject.getString(key);
                        paramMap.put(key, value);
                    }

                    paymentService.setEnv(env == Env.TESTING);
                    paymentService.pay(activity, paramMap, new MpayPay.Callback() {
                        @Override
                        public void onResponse(MpayPay.Response response) {
                            callback.onResponse(response);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        MpayPay.Response response = new MpayPay.Response();
                        response.setRspCode("CA01");
                        response.setErrorMessage(e.getMessage());
                        callback.onResponse(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        MpayPay.Response response = new MpayPay.Response();
                        response.setRspCode("CA01");
                        response.setErrorMessage(e.getMessage());
                        callback.onResponse(response);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        MpayPay.Response response = new MpayPay.Response();
                        response.setRspCode("CA01");
                        response.setErrorMessage(e.getMessage());
                        callback.onResponse(response);
                    }
                }


            }
        }).start();


    }


}
