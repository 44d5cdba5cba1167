/*
 * Starts a payment on a worker thread. It looks up a handler by the request's pay method and posts
 * the request fields as a URL-encoded form to the domain's PayRequest.jsp endpoint. It then
 * flattens the JSON reply into a string map and hands that map to the chosen PaymentService, along
 * with the caller's activity and callback. The static handler map is shared by every instance,
 * while domainUrl and env belong to each instance. Failures before or inside the handler's pay are
 * reported to the callback as a response with code CA01 instead of being thrown to the caller.
 */
package com.solsanor.sdk;

import android.app.Activity;
import android.util.Log;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import com.solsanor.sdk.pay.alipay.AlipayService;
import com.solsanor.sdk.pay.atome.AtomeService;
import com.solsanor.sdk.pay.octopus.OctopusService;
import com.solsanor.sdk.pay.tapngo.TapNGoService;
import com.solsanor.sdk.pay.wechatpay.WechatPayService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MpayService {

    /**
     * Only decides the flag passed to each handler's setEnv: TESTING gives true, PRODUCTION gives
     * false.
     */
    public enum Env {
        TESTING,
        PRODUCTION
    }

    private final static String TAG = "mPay Service";

    /**
     * Maps a request's payMethod string to the handler that finishes the payment. A code absent
     * from this map makes pay report CA01 before any network call. Entries are created once at
     * class load, and the handler objects are shared by all MpayService instances and payments.
     */
    private static Map<String, PaymentService> paymentServiceMap = new HashMap<>();


    static {
        paymentServiceMap.put("42", new WechatPayService()); // wechat pay
        paymentServiceMap.put("23", new AlipayService()); // alipay
        // Both codes lead to AlipayService, each through its own instance.
        paymentServiceMap.put("36", new AlipayService()); // alipay
        paymentServiceMap.put("27", new OctopusService()); // octopus
        paymentServiceMap.put("61", new TapNGoService()); // tapngo
        paymentServiceMap.put("58", new AtomeService()); // Atome

    }

    /**
     * Base address; the endpoint path, which starts with a slash, is appended without any
     * separator handling, so a trailing slash here yields a double slash in the URL.
     */
    private String domainUrl;

    private Env env;

    /**
     * Defaults to PRODUCTION, so handlers receive setEnv(false).
     */
    public MpayService(String domainUrl) {
        this(domainUrl, Env.PRODUCTION);
    }

    public MpayService(String domainUrl, Env env) {
        this.domainUrl = domainUrl;
        this.env = env;
    }

    /**
     * Sends one blocking HTTP POST and returns the response body as text, so it must run off the
     * main thread; pay calls it from its worker thread. A status other than 200 closes the
     * response and client and throws IOException. On 200 the body is read fully before closing,
     * because the entity cannot be read once the response is closed.
     */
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

        CloseableHttpClient httpclient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(payUrl);

        // The hash and salt are sent as given by the request; this method neither computes nor
        // checks them.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("version", version));
        params.add(new BasicNameValuePair("merchantid", merchantId));
        params.add(new BasicNameValuePair("merchant_tid", merchantTId));
        params.add(new BasicNameValuePair("ordernum", orderNum));
        params.add(new BasicNameValuePair("datetime", datetime));
        params.add(new BasicNameValuePair("amt", amt));
        params.add(new BasicNameValuePair("currency", currency));
        params.add(new BasicNameValuePair("paymethod", payMethod));
        params.add(new BasicNameValuePair("customizeddata", customizedData));
        params.add(new BasicNameValuePair("returnurl", returnUrl));
        params.add(new BasicNameValuePair("notifyurl", notifyUrl));
        params.add(new BasicNameValuePair("locale", locale));
        params.add(new BasicNameValuePair("storeid", storeId));
        params.add(new BasicNameValuePair("cardnum", cardNum));
        params.add(new BasicNameValuePair("extrafield1", extraField1));
        params.add(new BasicNameValuePair("extrafield2", extraField2));
        params.add(new BasicNameValuePair("extrafield3", extraField3));
        params.add(new BasicNameValuePair("salt", salt));
        params.add(new BasicNameValuePair("hash", hash));

        // No charset is passed, so the form is encoded with the library's default charset for
        // UrlEncodedFormEntity.
        httpPost.setEntity(new UrlEncodedFormEntity(params));

        Log.d(TAG, "mPay pay request paramters:");
        // Only parameter names are logged here, never their values.
        for (NameValuePair param : params) {
            Log.d(TAG, param.getName());
        }

        CloseableHttpResponse r = httpclient.execute(httpPost);
        Log.d(TAG, "mPay pay response status code:" + r.getStatusLine().getStatusCode());
        if (r.getStatusLine().getStatusCode() != 200) {
            r.close();
            httpclient.close();
            throw new IOException("Can't connection to mPay payment");
        }

        // Reads the whole body into memory; only its length is logged, not its content.
        String rspBody = EntityUtils.toString(r.getEntity());
        Log.d(TAG, "mPay pay response length:" + rspBody.length());


        r.close();
        httpclient.close();

        return rspBody;
    }

    /**
     * Returns at once. The network call and the handler's pay both run on a new thread, so results
     * reach the callback from that thread unless the handler switches threads. Error paths skip
     * reporting when callback is null.
     */
    public void pay(final Activity activity, final MpayPay.Request request, final MpayPay.Callback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    String payMethod = request.getPayMethod();
                    // The lookup happens before the request, so an unsupported method causes no
                    // network traffic.
                    final PaymentService paymentService = paymentServiceMap.get(payMethod);
                    if (paymentService == null) {
                        throw new RuntimeException("Unsupported pay method:" + payMethod);
                    }

                    String rspBody = doMPayPaymentRequest(request);

                    // A body that is not a JSON object throws JSONException, reported as CA01.
                    // Each top-level value becomes text through getString, so numbers or nested
                    // values arrive in their string form.
                    JSONObject jsonObject = new JSONObject(rspBody);
                    Map<String, String> paramMap = new HashMap<>();
                    Iterator<String> keyItr = jsonObject.keys();
                    while (keyItr.hasNext()) {
                        String key = keyItr.next();
                        String value = jsonObject.getString(key);
                        paramMap.put(key, value);
                    }

                    // Handlers are shared across instances, so this call sets the mode for the
                    // handler's next use from any MpayService.
                    paymentService.setEnv(env == Env.TESTING);
                    // The wrapper passes each handler response straight to the caller's callback.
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
