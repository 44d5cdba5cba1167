/*
 * Like button with a running total. It starts hidden, gets its thumb manager, event bus, UI config
 * manager and language manager from the live room server, and becomes visible only when a polling
 * message reports likes enabled with an icon URL. A tap plays a scale animation on the button
 * frame and calls clickThumb on the manager. Count updates from the manager are reformatted using
 * the unit of the current language. A global layout listener sends the button's distance from the
 * screen's bottom and right edges to the manager. Bus, language and UI config listeners are added
 * again on attach and removed on detach.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.ThumbUpConfig;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主要负责点赞数的逻辑处理
 */

public class ThumbFrameLayout extends FrameLayout implements LanguageManager.LanguageManagerListener {
    private TextView mThumbCountTextView;
    private FrameLayout mThumbFrameLayout;

    private ThumbManager mThumbManager;
    /**
     * Latest total from the thumb manager. It is seeded in init and replaced on every
     * onGetThumbCount callback.
     */
    private int mThumbCount;
    private EventBus mEventBus;
    private TVULiveRoomServer mServer;


    private ImageView mThumbButton;

    private UIConfigManager mUiConfigManager;

    public ThumbFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ThumbFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Hidden until onReceiveMessage handles a polling message with likes enabled.
        setVisibility(GONE);
        mServer = TVULiveRoomServer.Holder.getServer();
        // Needs the server to exist already: unlike the flowing container, the result is used here
        // without a null check.
        mThumbManager = mServer.getThumbManager();
        mEventBus = mServer.getEventBus();
        mUiConfigManager = mServer.getUiConfigManager();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_thumb_view, this);
        mThumbCountTextView = findViewById(R.id.tvu_thumb_total_count_textview);
        mThumbFrameLayout = findViewById(R.id.thumb_framelayout);
        mThumbButton = findViewById(R.id.thumb_btn);
        BusHelper.register(mEventBus, this);
        mServer.getLanguageManager().addListener(this);
        mThumbCount = mThumbManager.getThumbCount();
        mUiConfigManager.getDataObserver().addListener(uiDataListener);
        // Each count callback stores the total and refreshes the label right away.
        mThumbManager.addListener(new IThumbListener() {
            @Override
            public void onGetThumbCount(int count) {
                mThumbCount = count;
                setFormattedCount();
            }
        });
        mThumbFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                final Animator scalDraweeAnimation = AnimatorInflater.loadAnimator(getContext(), R.animator.tvu_thumb_total_count_animtor);
                scalDraweeAnimation.setTarget(mThumbFrameLayout);
                scalDraweeAnimation.start();
                mThumbManager.clickThumb();
            }
        });
    }

    /**
     * Centre reported by the last layout pass; it is null until the first pass, which makes the
     * first comparison always report.
     */
    private int[] lastThumbFrameLayoutCenterLocation;


    /**
     * Picks a format from the language's "w" unit. If the unit is "k", 1500 becomes "1.5k" and
     * 9999 becomes "10.0k". With any other unit, only totals above 9999 are scaled, by 10000:
     * 12345 becomes "1.2" followed by the unit, and 5000 stays "5000".
     */
    private void setFormattedCount() {
        String text = "" + mThumbCount;//xx.xw
        String unit = mServer.getLanguageManager().getCurProperties().getProperty("w");
        if (TextUtils.isEmpty(text)) {
            return;
        }

        boolean unitEnglish = "k".equals(unit);

        if (mThumbCount > 9999) {
            float tenThousand = (float) mThumbCount / (unitEnglish ? 1000 : 10000);
            // Locale.CHINESE makes the decimal separator a dot, whatever the device locale.
            mThumbCountTextView.setText(String.format(Locale.CHINESE, "%.1f" + unit, tenThousand));
        } else if (mThumbCount > 999 && unitEnglish) {
            float thousand = (float) mThumbCount / (1000);
            mThumbCountTextView.setText(String.format(Locale.CHINESE, "%.1f" + unit, thousand));
        } else {
            mThumbCountTextView.setText(String.valueOf(mThumbCount));
        }
    }

    protected ObservableDataListener<UIConfigModel> uiDataListener = (data, id) -> {
    };

    /**
     * Adds back the listeners that onDetachedFromWindow removed, so a view that is detached and
     * attached again keeps getting updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHelper.register(mEventBus, this);
        mUiConfigManager.getDataObserver().addListener(uiDataListener);
        mServer.getLanguageManager().addListener(this);
        // 监听 布局变化
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(mEventBus, this);
        mUiConfigManager.getDataObserver().removeListener(uiDataListener);
        mServer.getLanguageManager().removeListener(this);
        // 去掉 布局变化的监听
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }


    /**
     * Runs after each layout pass. It takes the centre of the visible rectangle on screen and
     * works out the distance from its bottom edge to the screen bottom and from its centre x to
     * the screen's right edge.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // ThumbFrameLayout 中心的点坐标
            int[] thumbFrameLayoutCenterLocation = new int[2];
            Rect thumbFrameLayoutGlobalVisibleRect = new Rect();
            ThumbFrameLayout.this.getGlobalVisibleRect(thumbFrameLayoutGlobalVisibleRect);
            thumbFrameLayoutCenterLocation[0] = thumbFrameLayoutGlobalVisibleRect.centerX();
            thumbFrameLayoutCenterLocation[1] = thumbFrameLayoutGlobalVisibleRect.centerY();
            // 屏幕可显示区域的高度和宽
            int screenRealHeight = UIUtil.getRealScreenHeight();
            int screenRealWidth = UIUtil.getRealScreenWidth();
            // ThumbFrameLayout 距离底部的距离    BottomPX
            int bottomPX = screenRealHeight - thumbFrameLayoutGlobalVisibleRect.bottom;
            // ThumbFrameLayout 距离右侧的距离    RightPX
            int rightPX = screenRealWidth - thumbFrameLayoutCenterLocation[0];
            // 判断数组是否一样，
            if (!Arrays.equals(thumbFrameLayoutCenterLocation, lastThumbFrameLayoutCenterLocation)) {
                lastThumbFrameLayoutCenterLocation = thumbFrameLayoutCenterLocation;
                // The context must be an Activity, or this cast throws.
                mThumbManager.updateFlowingLocation((Activity) getContext(), bottomPX, rightPX);
            }
        }
    };


    /**
     * 切换语言的回调
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE nowLanguage, int languageIndex, Properties allProperties) {
        // The unit string depends on language, so the same total is formatted again with the new
        // properties.
        setFormattedCount();
    }


    /**
     * Runs on the main thread because it changes view visibility and images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(final MessageWrapper message) {
        switch (message.mCode) {
            case POLLING_DATA: {
                ThumbUpConfig thumbUpConfig = mServer.getActivityResponse().getResult().getThumbUpConfig();
                // The flags are turned on only when they equal 1; any other value hides the button
                // or the count.
                boolean isShowThumb = thumbUpConfig.getIsThumbUpEnable() == 1;
                boolean isShowThumbCount = thumbUpConfig.getIsThumbUpNumberEnable() == 1;

                Drawable thumbDrawable = CustomSettings.Holder.mSettings.getThumbIcon();
                String thumbUrl = thumbUpConfig.getThumbUpUrl();
                if(isShowThumb && thumbUrl!=null){
                    setVisibility(VISIBLE);
                    // A custom icon from the settings wins over the server URL. The return then
                    // skips the count-visibility step below, so the count keeps whatever
                    // visibility it already had.
                    if(thumbDrawable!=null){
                        mThumbButton.setImageDrawable(thumbDrawable);
                        return;
                    }else{
                        UIUtil.loadImage(mThumbButton, thumbUrl);
                    }
                }else{
                    setVisibility(GONE);
                }
                if(isShowThumbCount){
                    mThumbCountTextView.setVisibility(VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the count's space, so the button does not
                    // shift when the count is hidden.
                    mThumbCountTextView.setVisibility(INVISIBLE);
                }
                break;
            }
            default:
            break;
        }
    }
}
