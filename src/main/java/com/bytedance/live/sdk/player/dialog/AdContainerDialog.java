/*
 * Bottom-anchored dialog that shows a web page in a WebView. onCreate loads the URL given to the
 * constructor, routes every navigation through its WebViewClient, and sizes the window to full
 * width and a configurable height. setUrl later swaps the page in place.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.util.UIUtil;

public class AdContainerDialog extends AppCompatDialog {

    private WebView webView;
    private String mUrl;

    public AdContainerDialog(@NonNull Context context, String url) {
        super(context, R.style.TvuLiveBottomDialog);
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvu_page_ad_container);
        webView = findViewById(R.id.ad_container);
        webView.loadUrl(mUrl);
        //WebView加载web资源
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true); //开启DOM
        webSettings.setJavaScriptEnabled(true); //开启JS
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        //设置弹窗在底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A setting of 0 means unset and falls back to 400. Like any configured value, it is in dp
        // and is converted to pixels before use.
        int adDialogHeight = CustomSettings.Holder.mSettings.getAdDialogHeight();
        int defaultHeight = 400;
        if (adDialogHeight == 0)
            adDialogHeight = defaultHeight;
        layoutParams.height = (int) UIUtil.dip2px(getContext(), adDialogHeight);
        window.setAttributes(layoutParams);

    }

    /**
     * Does nothing when given the URL already shown. It works only after onCreate has created the
     * WebView; before that the call is dropped, and the dialog still opens the constructor URL.
     * Cache and history are cleared so the old page's cached data and back stack don't carry over.
     */
    public void setUrl(String url) {
        if (url.equals(mUrl))
            return;
        if (webView != null) {
            this.mUrl = url;
            webView.clearCache(true); //清除网页访问留下的缓存
            webView.clearHistory(); //清除当前webview访问的历史记录
            webView.loadUrl(url);
        }
    }
}
