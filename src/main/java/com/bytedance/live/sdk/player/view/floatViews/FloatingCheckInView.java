/*
 * Shows a floating check-in button driven by the CheckInManager's observer. Each new check-in
 * context replaces the previous one, and the property-changed callback moves from the old context
 * to the new. The button is visible only while the context's status equals "Export", rechecked
 * when the status or leftTimeToDeadLine property changes. A click queues a dialog task for the
 * current context. The label is the i18n "check_in" string, refreshed on language changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;

import java.util.Properties;

/**
 * 悬浮签到按钮
 *
 * 数据来自 {@link CheckInManager}
 **/
public class FloatingCheckInView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {

    /**
     * The current check-in, null until the first onNewCheckIn; it is the only context that carries
     * propertyChangedCallback.
     */
    CheckInContext checkInContext;
    CheckInManager checkInManager;


    TextView textView;

    public FloatingCheckInView(Context context) {
        this(context, null);
    }

    public FloatingCheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_check_in, this);
        setVisibility(View.GONE);
        // Closing only hides the view; a later status or deadline change still runs updateVisible
        // and can show it again.
        findViewById(R.id.close_btn).setOnClickListener(view-> {
            updateSelfVisible(false);
        });
        textView = findViewById(R.id.text_tv);

        TVULiveRoomServer liveRoomServer = TVULiveRoomServer.Holder.getServer();
        checkInManager = liveRoomServer.getCheckInManager();
        // checkInListener is a field initializer, so it is already set when registered here.
        checkInManager.getCheckInObserver().addListener(checkInListener);

        updateDrawable(((ImageView) findViewById(R.id.icon_iv)).getDrawable());
        setOnClickListener(onClickListener);

        LanguageManager.getInstance().addListener(this);

        // Sets the label immediately so it is not blank before any language change arrives.
        updateText();
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the current context as is, which is null if no check-in has arrived yet.
            checkInManager.addShowDialogTask(checkInContext);
        }
    };

    /**
     * A null context hides the view; otherwise visibility is recomputed and the callback attached
     * to the new context.
     */
    private void updateContent() {
        if (checkInContext == null) {
            updateSelfVisible(false);
        } else {
            updateVisible();
            checkInContext.addOnPropertyChangedCallback(propertyChangedCallback);
        }
    }

    private void updateText() {
        LanguageManager languageManager = LanguageManager.getInstance();
        String text = languageManager.getI18nString("check_in");
        textView.setText(text);
        updateTextStr(text);
    }

    private void updateVisible() {
        // Visible only for status "Export"; any other status or no context hides the view.
        updateSelfVisible(checkInContext != null && StringUtils.equals(checkInContext.getStatus(), "Export"));
    }

    Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable o, int fieldId) {
            // BR ids are the generated data-binding field ids. Other properties are ignored, and a
            // deadline change re-evaluates visibility even though the result depends only on
            // status.
            if (fieldId == BR.leftTimeToDeadLine || fieldId == BR.status) {
                updateVisible();
            }
        }
    };

    CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {
            // Detaches from the old context first so its later changes no longer toggle this view.
            if (FloatingCheckInView.this.checkInContext != null) {
                FloatingCheckInView.this.checkInContext.removeOnPropertyChangedCallback(propertyChangedCallback);
            }
            FloatingCheckInView.this.checkInContext = checkInContext;
            updateContent();
        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason reason) {
        }
    };

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public Drawable getIconDrawable() {
        return super.getIconDrawable();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode, Properties properties) {
        updateText();
    }

    @Override
    public int getInteractFloatViewType() {
        // Fixed type code for check-in.
        return 8;
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(checkInContext);
    }

    @Override
    public void onClickFloatView() {
        onClickListener.onClick(this);
    }

    @Override
    public void onParentDetachedFromWindow() {
        // Runs the base handling, then stops language updates for this view.
        super.onParentDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
    }
}
