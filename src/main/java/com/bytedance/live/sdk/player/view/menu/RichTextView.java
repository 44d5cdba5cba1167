/*
 * Shows one menu page's rich text HTML in a WebView, looked up by server index in the model's rich
 * text map. The HTML is wrapped in an inline stylesheet, protocol-relative image sources are
 * rewritten to https, and every link tap is sent to IntentUtils instead of loading inside the
 * view. The WebView is destroyed on detach and rebuilt by init on reattach. For that reason,
 * updateWebView returns early while it is null. Menu and UI config callbacks reload the page only
 * for a changed rich text entry or a font colour event.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;

public class RichTextView extends BaseMenuPageView {
    private Context context;
    private WebView webView;
    /**
     * The string form of the page's server index, used as the key into the rich text map.
     */
    private String serverIndex;
    private String richText;
    private int fontColor;

    public RichTextView(Context context, String serverId) {
        super(context);
        this.context = context;
        this.serverIndex = serverId;
        init();
    }

    private void init() {
        fontColor = uiConfigManager.getUiConfigModel().getCommonFontColor();
        richText = menuDataManager.getMenuPageModel().getRichTextMap().get(serverIndex);
        webView = new WebView(context.getApplicationContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView on its page; every link is handed to the view's
                // context to open.
                IntentUtils.attemptViewUri(getContext(), Uri.parse(url));
                return true;
            }
        });
        addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One dp value from settings, applied as padding on all four sides.
        int px = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getRichTextPadding());
        setPadding(px, px, px, px);
        updateWebView();
    }

    private void updateWebView() {
        if (webView == null) {
            return;
        }
        // A null or empty entry still loads the stylesheet with an empty div, which clears any
        // earlier content.
        String content = StringUtils.isEmpty(richText) ? "" : richText;
        // 将 src="//" 替换为 src="https://"
        content = content.replace("src=\"//", "src=\"https://").replace("src='//", "src=\'https://");

        CustomSettings settings = CustomSettings.Holder.mSettings;

        int htmlFontColor = fontColor;
        boolean useCustomColor = false;
        // A value of 0 means no custom colour is set; only then are colour rules added to the
        // stylesheet.
        if (settings.getImageTextContentColor() != 0) {
            useCustomColor = true;
            htmlFontColor = settings.getImageTextContentColor();
        }

        // %08x gives eight ARGB hex digits, and dropping the first two removes alpha for CSS.
        // Example: 0xFF1A2B3C gives "ff1a2b3c", then "1a2b3c".
        String colorStr = String.format("%08x", htmlFontColor).substring(2);

        // The rules make anchor backgrounds transparent, set list markers and decimal or disc
        // styles, size headings and spans inside them, and cap images at the content width.
        String styleCss = "<style>"
                + (useCustomColor ? "  div {color: #" + colorStr + " !important;}" : "")
                + "  a {background-color: transparent !important;}"
                + (useCustomColor ? "  p {color: #" + colorStr + " !important;}" : "")
                + (useCustomColor ? "  span {color: #" + colorStr + " !important;}" : "")

                + "  ol {    li {" + (useCustomColor ? "      color: #" + colorStr + ";" : "")
                + "      list-style-type: decimal;"
                + "      list-style-position: inside;"
                + "    }  }  ul {    li {" + (useCustomColor ? "      color: #" + colorStr + ";" : "")
                + "      list-style-type: disc;"
                + "      list-style-position: inside;    }  }"
                + "  h1 {    span {      font-size: 2em;    }  }"
                + "  h2 {    span {      font-size: 1.5em;    }  }"
                + "  h3 {    span {      font-size: 1.17em;    }  }"
                + "  h4 {    span {      font-size: 1.12em;    }  }"
                + "  h5 {    span {      font-size: 0.83em;    }  }"
                + "  h6 {    span {      font-size: 0.75em;    }  }"
                + "  h1 {font-size: 2em;}"
                + "  h2 {font-size: 1.5em;}"
                + "  h3 {font-size: 1.17em;}"
                + "  h4 {font-size: 1.12em;}"
                + "  h5 {font-size: 0.83em;}"
                + "  h6 {font-size: 0.75em;}"
                + "  img {"
                + "    margin: 0;"
                + "    padding: 0;"
                + "    max-width: 100%;"
                + "  }"
                + "</style>";
        String richPrefix = "<div class='rich-content'>";
        String richPostfix = "</div>";
        // 显示内容
        String data = styleCss + richPrefix + content + richPostfix;
        // A null base URL with inline HTML encoded as UTF-8.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After destroy, the WebView is removed and set to null so reattach builds a new one and
        // updates skip the dead instance.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            RichTextView.this.removeView(webView);
            webView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView == null) {
            // Rebuilding through init also re-reads the font colour and the rich text, so changes
            // made while detached are shown.
            init();
        }
    }

    @Override
    protected void onMenuDataChanged(MenuPageModel model, int what) {
        super.onMenuDataChanged(model, what);
        if (what == BR.richTextMap) {
            String richText = model.getRichTextMap().get(serverIndex);
            // 如果要显示的内容和已经显示的内容一样则不更新
            if (!StringUtils.equals(this.richText, richText)) {
                this.richText = richText;
                updateWebView();
            }
        }
    }

    @Override
    protected void onUIDataChanged(UIConfigModel model, int what) {
        super.onUIDataChanged(model, what);
        if (what == BR.commonFontColor) {
            fontColor = model.getCommonFontColor();
            updateWebView();
        }
    }

    /**
     * Switches this view to another map entry and always reloads, even if the index is unchanged.
     */
    public void updateServerIndex(String serverIndex) {
        this.serverIndex = serverIndex;
        this.richText = menuDataManager.getMenuPageModel().getRichTextMap().get(serverIndex);
        updateWebView();
    }

}
