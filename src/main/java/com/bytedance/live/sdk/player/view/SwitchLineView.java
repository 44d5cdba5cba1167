/*
 * Shows a line-switch button for the player that appears only when the live stream has several
 * pull URLs or the replay has several replays, and opens the line or replay selection dialog when
 * tapped. Construction starts hidden and, only if a room server is available, wires the player
 * model, event bus and UI-config observer, builds a left-rounded gradient background and inflates
 * the layout. Visibility and label then come from POLLING_DATA events on the bus, while font color
 * changes from the UI config restyle text, icon and background only after setFusionMode. Listener
 * and bus registration are dropped on detach and redone on attach.
 */
package com.bytedance.live.sdk.player.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.List;

public class SwitchLineView extends FrameLayout {
    protected Context context;
    protected LinearLayout linearLayout;
    protected TextView switchLineTV;
    protected ImageView switchLineIcon;
    protected ImageView switchLineExpandIcon;
    /**
     * Reused for every color update; its corners and left-to-right orientation are fixed once in
     * init.
     */
    protected GradientDrawable backgroundDrawable = new GradientDrawable();
    protected ObservableDataObserver<UIConfigModel> uiObserver;
    protected FusionPlayerModel playerModel;
    protected EventBus eventBus;
    private VectorDrawable vectorDrawable;

    public SwitchLineView(Context context) {
        this(context, null);
    }

    public SwitchLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * True only when the list is non-empty by ServerUtil's check and has at least two entries.
     */
    private boolean hasMultiElements(List list) {
        return !ServerUtil.isCollectionEmpty(list) && list.size() > 1;
    }

    private void init() {
        // Hidden until a polling event reports more than one line or replay to choose from.
        setVisibility(View.GONE);
        // Without a server the method stops before inflating, leaving the child view fields null;
        // later code that touches them relies on the server path having run.
        if (!initByServer()) {
            return;
        }
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Radii pairs go top-left, top-right, bottom-right, bottom-left, so only the left corners
        // are rounded by 6 dp and the right edge stays square.
        backgroundDrawable.setCornerRadii(new float[]{
                SizeUtils.dp2px(6), SizeUtils.dp2px(6), 0, 0,
                0, 0, SizeUtils.dp2px(6), SizeUtils.dp2px(6)
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.tvu_view_switch_line, this, true);
        linearLayout = rootView.findViewById(R.id.root_layout);
        switchLineTV = rootView.findViewById(R.id.switch_line_text);
        switchLineIcon = rootView.findViewById(R.id.switch_line_icon);
        switchLineExpandIcon = rootView.findViewById(R.id.switch_line_expand_icon);
        // 100 dp cap in the default layout; setFusionMode narrows it to 70 dp.
        switchLineTV.setMaxWidth(SizeUtils.dp2px(100));
        // The cast assumes the resource inflates to a VectorDrawable; it is tinted white here and
        // re-tinted with the font color in fusion mode.
        vectorDrawable = (VectorDrawable) ContextCompat.getDrawable(context, R.drawable.tvu_switch_line_icon);
        vectorDrawable.setTint(Color.WHITE);
        switchLineIcon.setImageDrawable(vectorDrawable);

        this.setOnClickListener(view -> {
            Dialog dialog;
            // Only the live and playback states open the dialog, and its first flag is true only
            // for playback; any other status ignores the tap.
            if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                dialog = new SelectLineOrReplayDialog(view.getRootView().getContext(), false, false);
            } else if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.PLAYBACK) {
                dialog = new SelectLineOrReplayDialog(view.getRootView().getContext(), true, false);
            } else {
                return;
            }
            dialog.show();
        });
        // Hook for subclasses, run last so overrides see the inflated views.
        onCustomUI();
    }

    /**
     * Returns false when no server is registered; otherwise it re-reads the player model and event
     * bus from the current server and subscribes this view to both the bus and the UI-config
     * observer.
     */
    public boolean initByServer() {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return false;
        }
        playerModel = server.getPlayerModel();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
        uiObserver = server.getUiConfigManager().getDataObserver();
        uiObserver.addListener(uiDataListener);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (uiObserver != null) {
            uiObserver.addListener(uiDataListener);
        }
        BusHelper.register(eventBus, this);
        // Runs after the re-registration above, so the model and bus fields reflect whichever
        // server is current at attach time.
        initByServer();
    }

    protected void onCustomUI() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (uiObserver != null) {
            uiObserver.removeListener(uiDataListener);
        }
        // Mirrors onAttachedToWindow so a detached view stops receiving polling events and color
        // changes.
        BusHelper.unRegister(eventBus, this);
    }

    /**
     * Set only by setFusionMode and never cleared; it gates uiDataListener.
     */
    private boolean isInFusionMode;

    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        switch (wrapper.mCode) {
            case POLLING_DATA:
                ActivityResponse activityResponse = (ActivityResponse) wrapper.mData;
                if (activityResponse == null) {
                    return;
                }
                Basic basic = activityResponse.getResult().getBasic();
                // status 1: live, status 3: replay
                if (basic.getStatus() == 1) {
                    // In the live case the button shows only when the player model lists at least
                    // two pull stream URLs.
                    this.setVisibility(playerModel != null && hasMultiElements(playerModel.getPullStreamUrlList()) ?
                            View.VISIBLE : View.GONE);
                    switchLineTV.setText(LanguageManager.getLanguageString(basic.getShowLineName()));
                } else if (basic.getStatus() == 3) {
                    // In the replay case visibility depends on the replay list in the polling
                    // response rather than on the player model.
                    this.setVisibility(hasMultiElements(basic.getReplays()) ? View.VISIBLE : View.GONE);
                    switchLineTV.setText(LanguageManager.getLanguageString(basic.getShowReplayName()));
                } else {
                    this.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Ignores every change except commonFontColor, and does nothing until fusion mode is on.
     */
    protected ObservableDataListener<UIConfigModel> uiDataListener = (model, field) -> {
        if (!isInFusionMode) {
            return;
        }
        if (field == BR.commonFontColor) {
            int commonFontColor = model.getCommonFontColor();
            switchLineTV.setTextColor(commonFontColor);
            // Alpha 13 of 255 puts the font color at about 5% opacity on the left edge, fading to
            // fully transparent color 0 on the right.
            backgroundDrawable.setColors(new int[]{ColorUtils.setAlphaComponent(commonFontColor, 13), 0});
            this.setBackground(backgroundDrawable);
            if (vectorDrawable != null) {
                vectorDrawable.setTint(commonFontColor);
            }
        }
    };

    /**
     * Requires the views inflated in init, which exist only if a server was available at
     * construction.
     */
    public void setFusionMode() {
        isInFusionMode = true;
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackground(null);
        switchLineExpandIcon.setVisibility(GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchLineTV.getLayoutParams();
        params.rightMargin = 0;
        // setTextSize with no unit takes scaled pixels, so this is 15 sp.
        switchLineTV.setTextSize(15);
        switchLineTV.setLayoutParams(params);
        switchLineTV.setMaxWidth(SizeUtils.dp2px(70));
    }
}
