package com.bytedance.live.sdk.player.logic;

import com.ss.videoarch.liveplayer.INetworkClient;

import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.u_2;
import okhttp3.v_2;
import okhttp3.y_2;
import okhttp3.z_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method returns a Result holding either an exception, or the body with parsed JSON; a
 * non-successful status gives a Result with no response, body or exception.
 */
public class ByteLiveHttpClient implements LivePlayerNetworkClient {

    private final v_2 mClient;

    public ByteLiveHttpClient() {
        // All three builder settings use 10 seconds, and this one client serves every request this
        // instance sends.
        v_2.b_2 builder = new v_2().t();
        mClient = builder.b(10, TimeUnit.SECONDS)
            .e(10, TimeUnit.SECONDS)
            .g(10, TimeUnit.SECONDS)
            .a();
    }


    @Override
    public INetworkClient.Result doPost(String url, String requestBody) {
        JSONObject response = null;
        String body = null;
        String headers = null;
        JSONException parseException = null;
        try {
            y_2 request = new y_2.a_2()
                .g(z_2.c(u_2.c("application/json;charset=utf-8"), requestBody))
                .j(url)
                .b();
            Response httpResponse = mClient.u(request).q();
            if (httpResponse.isSuccessful()) {
                body = httpResponse.body().n();
                // Headers are read only for a successful response, and are reported only when the
                // body fails to parse as JSON.
                try {
                    headers = httpResponse.headers().toString();
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    // The parse failure is kept aside so the caller still receives the raw body
                    // and headers along with it.
                    parseException = e;
                }
            }
        } catch (Exception e) {
            return INetworkClient.Result.newBuilder()
                .setException(e)
                .build();
        }
        if (parseException != null) {
            return INetworkClient.Result.newBuilder()
                .setBody(body)
                .setHeader(headers)
                .setException(parseException)
                .build();
        }
        return INetworkClient.Result.newBuilder()
            .setResponse(response)
            .setBody(body)
            .build();
    }

    @Override
    public INetworkClient.Result doRequest(String url, String host) {
        JSONObject response = null;
        String body = null;
        String headers = null;
        JSONException parseException = null;
        try {
            y_2 request = new y_2.a_2()
                .j(url)
                .a("host", host)
                .b();
            Response httpResponse = mClient.u(request).q();
            if (httpResponse.isSuccessful()) {
                body = httpResponse.body().n();
                try {
                    headers = httpResponse.headers().toString();
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    parseException = e;
                }
            }
        } catch (Exception e) {
            return INetworkClient.Result.newBuilder()
                .setException(e)
                .build();
        }
        if (parseException != null) {
            return INetworkClient.Result.newBuilder()
                .setBody(body)
                .setHeader(headers)
                .setException(parseException)
                .build();
        }
        return INetworkClient.Result.newBuilder()
            .setResponse(response)
            .setBody(body)
            .build();
    }
}
