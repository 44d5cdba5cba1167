/*
 * Shows one embedded web page in the menu, chosen by a server index key into the menu model's
 * embedded URL map and loaded from that entry's mobile URL. The WebView exists only while the view
 * is attached: detach destroys it, and attach builds a new one. updateWebView configures the
 * current WebView and loads the current url, and it runs whenever url or the index changes.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.EmbeddedWebUrls;

public class EmbeddedLinkedView extends BaseMenuPageView {

    private WebView webView;
    private String url;
    private String serverIndex;
    /**
     * Shadows the base field with the same value; every WebView here is built from its application
     * context.
     */
    private Context context;

    public EmbeddedLinkedView(Context context, String serverIndex) {
        super(context);
        this.context = context;
        this.serverIndex = serverIndex;
        init();
    }

    /**
     * Separate from the base class's private init, which already ran inside super(context).
     * serverIndex must already be a key in the embedded URL map, because getMobileUrl is called
     * directly on the looked-up entry.
     */
    private void init() {
        EmbeddedWebUrls richTextItemModel = menuDataManager.getMenuPageModel().getEmbeddedWebUrlsMap().get(serverIndex);
        this.url = richTextItemModel.getMobileUrl();
        webView = new WebView(context.getApplicationContext());
        this.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One padding value on all four sides, converted from dp to pixels.
        int dp10 = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getRichTextPadding());
        setPadding(dp10, dp10, dp10, dp10);
        updateWebView();
    }

    @SuppressLint("[ByDesign3.3]AvoidContentOrFileExecuteJS")
    private void updateWebView() {
        if (webView == null) {
            return;
        }
        // Each call installs a fresh client and key listener, replacing the earlier ones on the
        // same WebView.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Returning true after loadUrl means the WebView does not also start the
                        // same navigation itself.
                        webView.loadUrl(url);
                        return true;
                    }
                    // 非 http(s) 链接交给外部应用处理
                    IntentUtils.attemptViewUri(EmbeddedLinkedView.this.getContext(), Uri.parse(url));
                    return true;
                } catch (Exception e) { // 忽略打开链接时的异常
                    return true;// 拦截该链接，不跳转
                }
            }
        });

        webView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back key-down is consumed, and only when there is history to go back to.
                // Returning false otherwise passes the key on through the view hierarchy.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // Loads the field url, so a WebView rebuilt after reattach starts at the configured page,
        // not where the user had navigated.
        webView.loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is destroyed on detach and the field is cleared. Attaching again rebuilds it.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            removeView(webView);
            webView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The field is null only after a detach, because the first WebView is created during
        // construction.
        if (webView == null) {
            webView = new WebView(context.getApplicationContext());
            this.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            updateWebView();
        }
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel newValue, int propertyId) {
        super.onMenuDataChanged(newValue, propertyId);
        // Other properties are ignored. A missing entry keeps the current page, and an equal URL
        // skips the reload, so a refresh that delivers the same URL keeps in-page navigation.
        // While detached, updateWebView returns early but url is still stored, so the next attach
        // loads it.
        if (propertyId == BR.embeddedWebUrlsMap) {
            EmbeddedWebUrls richTextItemModel = newValue.getEmbeddedWebUrlsMap().get(serverIndex);
            if (richTextItemModel != null) {
                String newUrl = richTextItemModel.getMobileUrl();
                if (!StringUtils.equals(newUrl, url)) {
                    url = newUrl;
                    updateWebView();
                }
            }
        }
    }

    /**
     * Reloads even when the URL is unchanged; newIndex must be present in the map.
     */
    public void updateServerIndex(String newIndex) {
        serverIndex = newIndex;
        url = menuDataManager.getMenuPageModel().getEmbeddedWebUrlsMap().get(newIndex).getMobileUrl();
        updateWebView();
    }

}
