/*
 * Shows an announcement as a full-screen dialog with a title, an HTML body and a confirm button.
 * The constructor inflates the layout through data binding and wires the close button, the root
 * layout and the confirm button to dismiss. It also adds a NoScrollWebView that renders the
 * announcement content. When the dialog leaves the window, the web view is stopped, destroyed and
 * removed from its container.
 */
package com.bytedance.live.sdk.player.dialog.announcement;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogAnnouncementBinding;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;
import com.bytedance.live.sdk.player.view.NoScrollWebView;

/**
 * 向用户展示公告的弹窗
 */
public class AnnouncementDialog extends BaseDialog {

    private TvuDialogAnnouncementBinding binding;
    private AnnouncementContext announcementContext;

    private NoScrollWebView webView;

    public AnnouncementDialog(Context context, AnnouncementContext announcementContext) {
        super(context);
        this.announcementContext = announcementContext;
        // A throwaway FrameLayout is passed as parent so the layout's root params resolve, and
        // attachToRoot is false so nothing is attached to it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_announcement, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        binding.closeBtn.setOnClickListener(view -> dismiss());
        // The root layout fills the window, so any tap on the background outside the inner content
        // closes the announcement.
        binding.rootLayout.setOnClickListener(view -> dismiss());
        binding.title.setText(announcementContext.getTitle());
        // The web view is created with the application context rather than the dialog's context.
        webView = new NoScrollWebView(context.getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(14);
        binding.webViewLl.addView(webView, params);
        // Wraps the announcement content in a minimal page whose style sets paragraph line height
        // to 150%.
        String html = "<head>\n" +
                "<style type=\"text/css\">\n" +
                "p {line-height: 150%}\n" +
                "</style>\n" +
                "</head>" +
                String.format("<body> %s </body>", announcementContext.getContent());
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Zero is fully transparent, so the dialog's own background shows behind the page.
        webView.setBackgroundColor(0);
        // The button label is looked up by the i18n key "i_got_it" instead of a string resource.
        binding.confirmBtn.setText(LanguageManager.getInstance().getI18nString("i_got_it"));
        binding.confirmBtn.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Loading is stopped and the view destroyed before it is taken out of its container.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            binding.webViewLl.removeView(webView);
        }
    }
}
