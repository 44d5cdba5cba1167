/*
 * Hosts a WebView in a bottom panel that spans the screen width; its height is CustomSettings'
 * shopping card dialog height, given in dp. onCreate builds the WebView and enables JavaScript and
 * DOM storage. It keeps http and https navigation inside the view, hands every other scheme to
 * IntentUtils.attemptViewUri, and then loads the URL passed to the constructor. setUrl switches to
 * a new address after creation, clearing the cache and history first.
 */
package com.bytedance.live.sdk.player.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * 通用WebView 大dialog
 */
public class CommonWebViewDialog extends Dialog {
    private String mUrl;
    private WebView mWebView;

    public CommonWebViewDialog(Context context, String url, int themeResId) {
        super(context, themeResId);
        mUrl = url;
    }

    private void configDialogStyle() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        // The setting is converted from dp with UIUtil.dip2px and then truncated to whole pixels.
        lp.height = (int) UIUtil.dip2px(getContext(), CustomSettings.Holder.mSettings.getShoppingCardDialogHeight());
        dialogWindow.setAttributes(lp);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View webViewContainer = View.inflate(getContext(), R.layout.tvu_portrait_card_menu_webview_dialog, null);
        mWebView = webViewContainer.findViewById(R.id.web_view);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Web links load inside the same WebView, and any other URL is passed to
                    // IntentUtils.attemptViewUri. Any exception from parsing or launching is
                    // swallowed.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }
                    IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
                } catch (Exception e) {
                    // Do nothing.
                }

                // Because every branch returns true, the WebView never navigates to a link on its
                // own; pages load only through the view.loadUrl call above.
                return true;
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        setContentView(webViewContainer);
        configDialogStyle();
        mWebView.loadUrl(mUrl);
    }

    public void setUrl(String url) {
        // Acts only after onCreate has created mWebView, and only for a URL different from the
        // current one. Before creation the call is ignored and mUrl keeps the constructor's value.
        if(!mUrl.equals(url) && mWebView != null) {
            mUrl = url;
            // Clearing the cache and history before loading means back navigation cannot return to
            // the previous page.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.loadUrl(url);
        }
    }

}
