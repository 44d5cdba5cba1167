/*
 * Shows a floating, initially hidden entry for the task-award feature. Its visibility, icon and
 * label follow events from the shared task award manager. The constructor inflates the layout,
 * registers a task award listener and a language listener, and wires clicks to open the award
 * dialog. A start-running event caches the manager's current config, then refreshes visibility,
 * icon and text in that order, because updateImage and updateText read that cached config. A stop
 * event only hides the view, while countdown and status events only recompute the label.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.ThreadUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

public class FloatingTaskAwardView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    TaskAwardConfig taskAwardConfig;
    TaskAwardManager taskAwardManager;
    UserManager userManager;
    LanguageManager languageManager = LanguageManager.getInstance();
    ImageView imageView;
    TextView textView;

    /**
     * Seconds passed in by the latest child-task countdown event; shown as elapsed time while the
     * countdown has not reached its max and no rule of type 1 exists.
     */
    int curChildTaskCountDownSecs;

    public FloatingTaskAwardView(Context context) {
        this(context, null);
    }

    public FloatingTaskAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_taskaward, this);
        this.setVisibility(View.GONE);
        // The close button hides the view through updateSelfVisible only; the listeners stay
        // registered, so a later start-running event can show it again.
        findViewById(R.id.close_btn).setOnClickListener(v -> updateSelfVisible(false));
        imageView = findViewById(R.id.icon_iv);
        textView = findViewById(R.id.text_tv);
        taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
        userManager = TVULiveRoomServer.Holder.getServer().getUserManager();
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
    }

    /**
     * Opens the award dialog with whatever config is cached; before the first start-running event
     * that is still null.
     */
    OnClickListener clickListener = v -> taskAwardManager.showTaskAwardDialog(taskAwardConfig);


    TaskAwardListener taskAwardListener = new TaskAwardListener() {
        @Override
        public void onTaskAwardStartRunning(String reason) {
            taskAwardConfig = taskAwardManager.getTaskAwardConfig();
            updateSelfVisible(true);
            updateImage();
            updateText();
        }

        @Override
        public void onTaskAwardStopRunning(String reason) {
            updateSelfVisible(false);
        }

        @Override
        public void onServerCreatedTimeChanged() {
            // Replays the current logicVisible value through onLogicVisibleStatusChanged, so the
            // new server create time is acted on without changing the flag.
            onLogicVisibleStatusChanged(logicVisible);
        }

        @Override
        public void onWatchedTimeChanged(long watchedSecs) {

        }

        @Override
        public void onChildTaskCountDown(String reason, int cycledCount) {
            curChildTaskCountDownSecs = cycledCount;
            updateText();
        }

        @Override
        public void onChildTaskAwardStatusChanged(String reason, int changeRuleType) {
            updateText();
        }

        @Override
        public void onTaskCountDownToMax(String reason) {
            updateText();
        }

        @Override
        public void onWinAwardUsersUpdate() {
        }
    };

    private void updateImage() {
        // The init-icon flag selects the bundled icon. Otherwise the configured icon is loaded,
        // and the bitmap is applied and passed to updateDrawable on the UI thread from the load
        // callback.
        if (ServerUtil.is(taskAwardConfig.getIsInitIcon())) {
            imageView.setImageResource(R.mipmap.tvu_float_icon_taskaward);
            ThreadUtils.runOnUiThread(() -> updateDrawable(imageView.getDrawable()));
        } else {
            ImageLoadWrapper.getImageLoad(taskAwardConfig.getTaskAwardIcon(), imageView)
                    .setBitmapConsumer(new Consumer<Bitmap>() {
                        @Override
                        public void accept(final Bitmap bitmap) {
                            ThreadUtils.runOnUiThread(() -> {
                                imageView.setImageBitmap(bitmap);
                                updateDrawable(imageView.getDrawable());
                            });
                        }
                    }).startLoad();
        }
    }

    private void updateText() {
        String text;
        // Returns early until a start-running event has cached a config, because a language change
        // can call this before then.
        if (taskAwardConfig == null) {
            return;
        }
        // Guests get the login prompt. Once the countdown has reached its max, the label is
        // "opened" if every rule is opened, else "can_open". Before that, it shows the countdown
        // when no rule of type 1 exists, so 125 seconds formats as 02:05 and 3725 as 1:02:05.
        if (userManager.isCustomLogined()) {
            if (taskAwardManager.isCountDownToMax()) {
                if (taskAwardConfig.resolveIsTaskRuleAllOpened()) {
                    text = languageManager.getI18nString("opened");
                } else {
                    text = languageManager.getI18nString("can_open");
                }
            } else {
                if (!taskAwardConfig.resolveHasTaskRuleType(1)) {
                    text = DateUtils.formatElapsedTime(curChildTaskCountDownSecs);
                } else {
                    text = languageManager.getI18nString("can_open");
                }
            }
        } else {
            text = languageManager.getI18nString("login_join_award");
        }
        // The text view and the base class's text string get the same value, so both stay in step.
        textView.setText(text);
        updateTextStr(text);
    }


    @Override
    public long getServerCreateTime() {
        // Offsets the create time resolved from the cached config by 3000.
        return resolveInteractToolVOCreateTime(taskAwardConfig) + 3000L;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onParentDetachedFromWindow() {
        // The language listener is removed here rather than in onDetachedFromWindow, which only
        // calls super.
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        return 7;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        updateText();
    }
}
