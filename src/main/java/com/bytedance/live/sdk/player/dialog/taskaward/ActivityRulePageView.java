/*
 * Shows the activity rules in a WebView inside the task-award dialog. onShowPage keeps the dialog,
 * builds a page address from the dialog's rule list and award config, loads it, and swaps the
 * header title and page visibility. onReturn puts the header and main page back. onShowPage must
 * run before onReturn, because only onShowPage sets taskAwardDialog. The WebView is created once
 * in init and destroyed when this view leaves the window.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityRulePageView extends FrameLayout {
    WebView webView;
    FrameLayout webViewContainer;
    FrameLayout rootLayout;
    TaskAwardDialog taskAwardDialog;
    String cnUrl = "https://live.example/tos-livesaas/watchLotteryRegulationv009.html?";
    String enUrl = "https://live.example/tos-livesaas/watchLotteryRegulationv010.html?";
    LanguageManager languageManager;

    public ActivityRulePageView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityRulePageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Turns each rule into a four-element array: watch time as a string, localized award name,
     * award count and participant limit. Two rules therefore give a JSON array holding two such
     * arrays in the data parameter.
     */
    private String getUrl() {
        List<TaskAwardRule> taskAwardRuleList = taskAwardDialog.taskAwardRuleList;
        TaskAwardConfig taskAwardConfig = taskAwardDialog.taskAwardConfig;
        List<List<Object>> taskAwardList = new ArrayList<>();
        for (TaskAwardRule taskAwardRule : taskAwardRuleList) {
            List<Object> taskAward = new ArrayList<>();
            taskAward.add(String.valueOf(taskAwardRule.getWatchTime()));
            taskAward.add(LanguageManager.getLanguageString(taskAwardRule.getAwardItemName()));
            taskAward.add(taskAwardRule.getAwardCount());
            taskAward.add(taskAwardRule.getAwardParticipantLimit());
            taskAwardList.add(taskAward);
        }
        // The English page is the default; only the simplified and traditional Chinese settings
        // switch to the Chinese page.
        String baseUrl = this.enUrl;
        LanguageManager.LANGUAGE language = LanguageManager.mCurrentLanguage;
        if (language.equals(LanguageManager.LANGUAGE.ZH_HANS) ||
                language.equals(LanguageManager.LANGUAGE.ZH_HANT)) {
            baseUrl = this.cnUrl;
        }
        String url = "data=" + JSONUtil.toJson(taskAwardList);
        DateFormat sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm");
        // Start and end times are taken as seconds and multiplied by a long factor to get
        // milliseconds, so 90 becomes 90000. The two formatted stamps are joined by " ~ " into one
        // range.
        url += "&time=" + sdf.format(new Date(taskAwardConfig.getTaskAwardStartTime() * 1000L));
        url += " ~ " + sdf.format(new Date(taskAwardConfig.getTaskAwardEndTime() * 1000L));
        url += "&mobile=true";

        // The whole query, including its own '=' and '&' separators, is URL-encoded as one string.
        // It is then appended after the '?' that the base address already ends with.
        url = baseUrl + URLEncoder.encode(url);
        return url;
    }

    private void init() {
        this.languageManager = LanguageManager.getInstance();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_activity_rule_page, this, true);
        rootLayout = findViewById(R.id.root_layout);
        webViewContainer = findViewById(R.id.web_view_container);
        // Created from the application context rather than this view's context. It is added to the
        // container in code at full size instead of being declared in the layout.
        webView = new WebView(getContext().getApplicationContext());
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewContainer.addView(webView, params);
        // Color value 0 is fully transparent, so the layout behind the page shows through.
        webView.setBackgroundColor(0);
        findViewById(R.id.return_btn).setOnClickListener(this::onReturn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending load, destroys the WebView and takes it out of its container once this
        // view is detached.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webViewContainer.removeView(webView);
        }
    }

    /**
     * Uses the dialog binding that onShowPage stored. Hides this page with GONE and shows the main
     * content again.
     */
    public void onReturn(View view) {
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("watch_live_win_award"));
        taskAwardDialog.binding.mainContentPage.setVisibility(VISIBLE);
        taskAwardDialog.binding.activityRulePageView.setVisibility(GONE);
    }

    public void onShowPage(TaskAwardDialog taskAwardDialog) {
        this.taskAwardDialog = taskAwardDialog;
        String url = getUrl();
        webView.loadUrl(url);
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("activity_rule"));
        // Uses INVISIBLE rather than GONE, so the main page keeps its layout space while hidden.
        taskAwardDialog.binding.mainContentPage.setVisibility(INVISIBLE);
        taskAwardDialog.binding.activityRulePageView.setVisibility(VISIBLE);
    }
}
