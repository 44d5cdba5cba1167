/*
 * Builds the gift panel dialog, choosing its theme and window layout by whether the player model
 * reports landscape. In landscape the window is a 388 dp wide, full-height panel at the end side,
 * with fullscreen flags set and the navigation bar hidden. In portrait it spans the width, and its
 * height is screenHeight * 388 / 812. A spinning loading image starts at construction. A
 * ComponentCallbacks registered on the context dismisses the dialog on any configuration change
 * until onStop unregisters it.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class GiftRewardDialog extends BaseDialog {

    public GiftRewardDialog(Context context, TVULiveRoomServer server) {
        // The theme is fixed at construction from the orientation at that moment; the same
        // isLandScape check is made again below for the window setup.
        super(context, server.getPlayerModel().isLandScape() ?
                R.style.TVUPullRightDialog : R.style.GiftRewardCardActivityDialog);
        // Registered before any early return, so configuration changes close the panel from
        // construction on.
        context.registerComponentCallbacks(componentCallbacks);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A dim amount of zero leaves whatever is behind the panel undarkened.
        getWindow().setDimAmount(0f);
        //设置contentView
        View giftRootView = LayoutInflater.from(context).inflate(R.layout.tvu_gift_reward_layout, null);
        setCanceledOnTouchOutside(true);
        // On a view that is not yet attached, getRootView() returns the view itself, so this
        // listener sits on the inflated root.
        giftRootView.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //加载loading
        ImageView mFloatLoading = giftRootView.findViewById(R.id.floating_loading_progress_bar);
        // Without the loading image, the constructor stops here, before setContentView and the
        // window setup below.
        if (null == mFloatLoading) {
            return;
        }
        mFloatLoading.clearAnimation();
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_loading_repeat);
        // Overrides the repeat count and interpolator from the resource, so the image spins at a
        // constant speed without end.
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setInterpolator(new LinearInterpolator());
        mFloatLoading.startAnimation(operatingAnim);
        boolean isLand = server.getPlayerModel().isLandScape();
        setContentView(giftRootView);

        if (isLand) {
            Window window = getWindow();
            window.setGravity(Gravity.END);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // A fixed width with gravity END and MATCH_PARENT height makes a panel along the end
            // edge.
            lp.width = SizeUtils.dp2px(388);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            BarUtils.setNavBarVisibility(window, false);

            View giftCardView = giftRootView.findViewById(R.id.gift_card_view);
            giftCardView.setBackgroundResource(R.drawable.tvu_main_gift_background_fusion);
        } else {
            //竖屏设置礼物弹窗展示高度
            int height = 388;
            int screenHeight = ScreenUtils.getScreenHeight();
            // Example: a 1624 px screen gives 1624 * 388 / 812 = 776 px. Multiplying by 1.0 keeps
            // the division in floating point before the cast truncates it.
            configDialogSize(WindowManager.LayoutParams.MATCH_PARENT, (int)(screenHeight * height * 1.0 / 812));
        }

        //调整label展示位移
        FrameLayout giftMask = giftRootView.findViewById(R.id.gift_mask);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) giftMask.getLayoutParams();
        // The params are edited in place, so requestLayout is what applies the new 60 dp height.
        params.height = SizeUtils.dp2px(60);
        giftMask.requestLayout();
    }

    private final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            // Any configuration change, rotation included, closes the dialog, because its theme
            // and size were chosen for the earlier orientation.
            GiftRewardDialog.this.dismiss();
        }

        @Override
        public void onLowMemory() {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the constructor's registration, so the context no longer calls back into this
        // dialog after it stops.
        getContext().unregisterComponentCallbacks(componentCallbacks);
    }
}
