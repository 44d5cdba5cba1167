/*
 * Floating entry card that opens the gift reward dialog when clicked and stays hidden until
 * polling data says gifts are enabled. It subscribes to the room's event bus only while attached
 * and handles messages on the main thread. Each POLLING_DATA message re-evaluates visibility and
 * writes the enabled flag into the gift reward model. In a land live room it also recolours the
 * card for the current theme.
 */
package com.bytedance.live.sdk.player.view.menu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import org.greenrobot.eventbus.ThreadMode;

public class GiftEntryCardView extends FrameLayout {
    private View mLayoutInflater;
    private GiftRewardManager giftRewardManager;

    TVULiveRoomServer roomServer;
    private EventBus mEventBus;

    private final Context context;

    public GiftEntryCardView(Context context) {
        this(context, null);
    }

    public GiftEntryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEntryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Looked up from the inflated layout on each call, not cached.
     */
    public ImageView getInnerCardMenuIv() {
        return findViewById(R.id.gift_card_menu_iv);
    }

    public void init() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        giftRewardManager = roomServer.getGiftRewardManager();
        mEventBus = roomServer.getEventBus();

        mLayoutInflater = LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_gift_entry_card, this, true);
        CardView mMenuCv = findViewById(R.id.gift_card_menu_cv);
        // Land rooms start white; polling later switches the card to the theme colour.
        if (roomServer.isLandLiveRoom()) {
            mMenuCv.setCardBackgroundColor(Color.WHITE);
        }
        setVisibility(GONE);
        ImageView menuIv = findViewById(R.id.gift_card_menu_iv);
        // The listener sits on the whole card, not only on the icon.
        setOnClickListener((v) -> giftRewardManager.checkLoginAndShowGiftRewardDialog());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHelper.register(mEventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(mEventBus, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceAsColor")
    public void onReceiveMessage(MessageWrapper wrapper) {
        switch (wrapper.mCode) {
            case POLLING_DATA:
                // 未开启礼物打赏时不处理
                if (!CustomSettings.Holder.mSettings.isEnableGiftReward()) {
                    // Returning here leaves visibility and the model flag as the last handled
                    // message set them.
                    return;
                }
                // The card shows only when the activity's basic info enables gifts and the player
                // is not in FORE_SHOW status. Either check failing hides the card and clears the
                // flag.
                if (ServerUtil.is(roomServer.getActivityResponse().getResult().getBasic().getIsGiftRewardEnable())
                        && roomServer.getPlayerModel().getStatus() != FusionPlayerModel.PlayStatus.FORE_SHOW) {
                    setVisibility(VISIBLE);
                    requestLayout();

                    giftRewardManager.getGiftRewardModel().setEnableGiftReward(true);
                } else {
                    setVisibility(GONE);
                    requestLayout();
                    giftRewardManager.getGiftRewardModel().setEnableGiftReward(false);
                }
                CardView mMenuCv = findViewById(R.id.gift_card_menu_cv);
                if (roomServer.isLandLiveRoom()) {
                    boolean lightTheme = roomServer.getUiConfigManager().getUiConfigModel().isLightTheme();
                    // An alpha of 0x66 is 102 of 255, black at about 40% opacity for the dark
                    // theme.
                    mMenuCv.setCardBackgroundColor(lightTheme ? Color.WHITE : Color.argb(0x66, 0, 0, 0));
                }
                break;
            default:
                break;
        }
    }
}
