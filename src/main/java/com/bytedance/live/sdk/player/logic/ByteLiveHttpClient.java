/*
 * Sends JSON-over-HTTP calls through one shared OkHttp client and wraps each outcome in an
 * INetworkClient.Result. doPost and doRequest handle the response the same way. A transport
 * failure yields a result holding only the exception. A successful status whose body is not valid
 * JSON yields the body, the headers and the parse exception. A successful status with valid JSON
 * yields the parsed object and the body.
 */
package com.bytedance.live.sdk.player.logic;

import com.ss.videoarch.liveplayer.INetworkClient;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteLiveHttpClient implements LivePlayerNetworkClient {

    /**
     * Built once in the constructor and reused for every call, so the 10-second connect, read and
     * write timeouts apply to both methods.
     */
    private final OkHttpClient mClient;

    public ByteLiveHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        mClient = builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    }


    @Override
    public INetworkClient.Result doPost(String url, String requestBody) {
        // These stay null when the status is not successful, so a non-2xx reply produces a result
        // with no response, no body and no exception.
        JSONObject response = null;
        String body = null;
        String headers = null;
        JSONException parseException = null;
        try {
            Request request = new Request.Builder()
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody))
                .url(url)
                .build();
            // execute() blocks the calling thread until the reply arrives or a timeout fires; any
            // exception thrown here or while reading the body is returned by the catch below.
            Response httpResponse = mClient.newCall(request).execute();
            if (httpResponse.isSuccessful()) {
                body = httpResponse.body().string();
                try {
                    headers = httpResponse.headers().toString();
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    // The parse failure is held rather than thrown so the raw body and headers can
                    // still be handed back to the caller.
                    parseException = e;
                }
            }
            httpResponse.close();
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
        // Headers are only attached on the parse-failure path; a successful result carries just
        // the JSON object and its raw text.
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
            Request request = new Request.Builder()
                .url(url)
                .addHeader("host", host)
                .build();
            Response httpResponse = mClient.newCall(request).execute();
            if (httpResponse.isSuccessful()) {
                body = httpResponse.body().string();
                try {
                    headers = httpResponse.headers().toString();
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    parseException = e;
                }
            }
            httpResponse.close();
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
