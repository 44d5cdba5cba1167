/*
 * Shows a floating lottery button for the most recent award that has one bound status in the
 * shared AwardManager. Each of the four overridden manager callbacks goes through tryUpdateAward,
 * which hides the view when no such award exists and rebuilds it through initByAward only when the
 * award id changes. initByAward shows the view, lets a custom listener replace the icon, and sets
 * localized text. For type 1 awards in status 2 it also starts a one-second countdown that hides
 * the view at zero. Localized text comes from Properties pushed by the language manager, which
 * this view subscribes to only after the first award data arrives.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;

import java.util.List;
import java.util.Properties;

/**
 * 悬浮的抽奖按钮对应的控件
 * <p>
 * 抽奖信息来自 {@link AwardManager}
 **/
public class FloatingAwardView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    ImageView iconIV;
    TextView textView;

    /**
     * Read once per instance from the holder, so the icon listener is looked up from the same
     * settings object on every initByAward.
     */
    private final CustomSettings customSettings = CustomSettings.Holder.mSettings;
    private AwardManager awardManager;
    private Award award;
    private CountDownTimer countDownTimer;
    /**
     * Each callback runs the base handling and then re-queries the manager instead of using the
     * passed award, so new, changed and deleted awards all go through the same refresh.
     */
    private AwardManager.Listener listener = new AwardManager.Listener() {
        @Override
        public void awardStatusChanged(Award award) {
            super.awardStatusChanged(award);
            tryUpdateAward();
        }

        @Override
        public void onAwardDeleted(Award award) {
            super.onAwardDeleted(award);
            tryUpdateAward();
        }

        @Override
        public void onFirstAwardData(List<Award> awards) {
            super.onFirstAwardData(awards);
            // Until the language manager calls back, properties stays null and updateStatusTV
            // writes no status text.
            awardManager.getLanguageManager().addListener(FloatingAwardView.this);
            tryUpdateAward();
        }

        @Override
        public void onNewAward(Award award) {
            super.onNewAward(award);
            tryUpdateAward();
        }
    };
    /**
     * Localized strings from the last onLanguageChanged; null before the first one.
     */
    private Properties properties;

    /**
     * 当前绑定的 award 状态
     */
    private int bindAwardStatus;

    /**
     * The status is set only after the two-argument constructor has registered the manager
     * listener, so a callback arriving during that constructor would still query status 0.
     */
    public FloatingAwardView(Context context, int bindAwardStatus) {
        this(context, null);
        setBindAwardStatus(bindAwardStatus);
    }

    public FloatingAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        awardManager = server.getAwardManager();
        awardManager.addListener(listener);

        LayoutInflater.from(context).inflate(R.layout.tvu_floating_award, this);

        iconIV = findViewById(R.id.icon_iv);
        updateDrawable(iconIV.getDrawable());
        textView = findViewById(R.id.text_tv);

        // Starts hidden; it becomes visible only when tryUpdateAward finds an award for the bound
        // status.
        setVisibility(GONE);
        setOnClickListener(clickListener);
        View closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> hideSelf());
    }

    /**
     * The timer is cancelled first so no pending tick overwrites the text after hiding.
     * updateLogicVisible notifies the visibility listener only if the flag actually changes.
     */
    private void hideSelf() {
        stopCountDown();
        setVisibility(GONE);
        updateLogicVisible(false);
    }

    private void initByAward() {
        if (award == null) {
            return;
        }
        setVisibility(VISIBLE);
        updateLogicVisible(true);
        // Cancels any earlier countdown so that only one timer writes the label.
        stopCountDown();

        Listener floatAwardListener = customSettings.getFloatAwardListener();
        if (floatAwardListener != null) {
            floatAwardListener.onUpdateAwardIcon(iconIV, award.getStatus());
        }

        updateStatusTV();

        // Example: a deadline 90,500 ms after now gives a 90,500 ms countdown. A deadline already
        // passed gives 0, so CountDownTimer finishes at once and the view hides itself. The local
        // deadline is compared with elapsedRealtime, so it must be on that clock.
        if (award.getAwardType() == 1
                && award.getStatus() == 2) {
            startCountDown(Math.max(0, award.getLocalDeadLineTime() - SystemClock.elapsedRealtime()));
        }
    }

    private void setText(String text) {
        textView.setText(text);
        updateTextStr(text);
    }

    private void startCountDown(long duration) {
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2,400 ms left shows 3 seconds and 0 appears only in onFinish.
                updateTimeTV((int) Math.ceil((double) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                updateTimeTV(0);
                hideSelf();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only the id is compared: the same id returned again does not re-run initByAward even if
     * other award fields changed.
     */
    private void tryUpdateAward() {
        Award newAward = awardManager.getLastAwardByStatus(bindAwardStatus);
        if (newAward == null) {
            // 没有抽奖，就隐藏自己，并清空旧抽奖引用
            award = null;
            hideSelf();
        } else if (award == null || award.getId() != newAward.getId()) {
            // 新抽奖，就根据新抽奖刷新
            award = newAward;
            initByAward();
        }
    }

    private void updateStatusTV() {
        if (properties == null || award == null) {
            return;
        }
        String propertyKey;
        // Statuses other than 4 and 2 leave the current label untouched.
        if (award.getStatus() == 4) {
            propertyKey = "lottery_drawn";
        } else if (award.getStatus() == 2) {
            propertyKey = "click_for_the_draw";
        } else {
            return;
        }
        setText(properties.getProperty(propertyKey));
    }

    private void updateTimeTV(int second) {
        // formatElapsedTime gives "MM:SS" under an hour and "H:MM:SS" from an hour up. Only the
        // one-digit hour is padded, so 3725 s becomes "01:02:05" while 75 s stays "01:15".
        String stringFormat = DateUtils.formatElapsedTime(second);
        String[] split = stringFormat.split(":");
        if (split.length == 3 && split[0].length() == 1) {
            split[0] = "0" + split[0];
        }
        stringFormat = String.join(":", split);
        setText(stringFormat);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        // A bound status of 2 maps to type 1; every other status maps to 2.
        if (bindAwardStatus == 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(award);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor installs it. Clicks are ignored while no award is bound.
     */
    private OnClickListener clickListener = view -> {
        if (award == null) {
            return;
        }
        awardManager.manualShowAwardDialog(award.getId());
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode, Properties lpProperties) {
        // Stored before updateStatusTV, which reads the field.
        properties = lpProperties;

        updateStatusTV();
    }

    @Override
    public void onParentDetachedFromWindow() {
        // The timer stops and the language listener goes; visibility and logic visibility are left
        // as they were.
        stopCountDown();
        awardManager.getLanguageManager().removeListener(this);
    }

    /**
     * Does not refresh by itself; the new status is used on the next manager callback.
     */
    public void setBindAwardStatus(int bindAwardStatus) {
        this.bindAwardStatus = bindAwardStatus;
    }

    /**
     * Supplied through CustomSettings and called from initByAward each time a different award is
     * bound.
     */
    public interface Listener {

        /**
         * 当必要更新抽奖fragment的icon时，会回调此方法
         *
         * @param iconIv     抽奖fragment的icon imageView
         * @param awardState 抽奖的当前状态码
         */
        void onUpdateAwardIcon(ImageView iconIv, int awardState);
    }
}
