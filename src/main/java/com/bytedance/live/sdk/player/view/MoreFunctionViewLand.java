/*
 * Landscape "more" button: a full-size icon that opens the more-function dialog when tapped. It
 * listens on the room server's event bus only while attached to a window. On each POLLING_DATA
 * message it becomes visible only if gift rewards are enabled, and hides otherwise. Other message
 * codes are ignored.
 */
package com.bytedance.live.sdk.player.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;

/**
 * 横屏模式更多功能按钮
 */
public class MoreFunctionViewLand extends FrameLayout {
    private EventBus eventBus;
    private TVULiveRoomServer server;

    public MoreFunctionViewLand(Context context) {
        this(context, null);
    }

    public MoreFunctionViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private boolean shouldVisible() {
        return server.getGiftRewardManager().getGiftRewardModel().isEnableGiftReward();
    }

    /**
     * The server is read from its holder here, so it must exist before this view is built. The
     * event bus taken from it is the one used for register and unregister.
     */
    public void init() {
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(R.mipmap.tvu_portrait_more_icon);
        addView(iconView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreFunctionDialog(v.getRootView().getContext()).show();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means a detached view receives no
        // events.
        BusHelper.register(eventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case POLLING_DATA: {
                setVisibility(shouldVisible() ? VISIBLE : GONE);
                break;
            }

            default:
                break;
        }
    }
}
