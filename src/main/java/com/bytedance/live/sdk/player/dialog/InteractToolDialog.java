/*
 * Shows an InteractToolView as a bottom sheet inside a dialog that fills the window. The view sits
 * at the bottom of a full-size FrameLayout, and taps on the empty area around it dismiss the
 * dialog. The sheet gets rounded top corners and a configurable background color.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.menu.InteractToolView;

public class InteractToolDialog extends BaseDialog {
    InteractToolView interactToolView;


    public InteractToolDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);

        interactToolView = new InteractToolView(context);

        FrameLayout frameLayout = new FrameLayout(context);
        // The width -1 is MATCH_PARENT, and the height is the shopping card dialog height setting
        // converted from dp to px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                -1,SizeUtils.dp2px(CustomSettings.Holder.mSettings.getShoppingCardDialogHeight()));
        layoutParams.gravity = Gravity.BOTTOM;
        frameLayout.addView(interactToolView,layoutParams);
        // The sheet consumes its own taps, so a touch on it never reaches the frame's dismiss
        // listener.
        interactToolView.setClickable(true);
        frameLayout.setOnClickListener(v -> {
            dismiss();
        });
        setContentView(frameLayout, new WindowManager.LayoutParams(-1, -1));
        configDialogSize(-1, -1);

        initView();

    }

    private void initView() {
        int radius = SizeUtils.dp2px(12);
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Extending the rect by radius below the bottom edge pushes the lower rounded
                // corners outside the view, so clipping rounds only the top two corners.
                outline.setRoundRect(0, 0, width, height + radius, radius);
            }
        };
        interactToolView.setOutlineProvider(viewOutlineProvider);
        interactToolView.setClipToOutline(true);
        int backGroundColor = 0xFFFFFFFF;
        // A value of 0 means unset and keeps the opaque white default.
        if(settings.getTopCommentDialogBgColor() != 0){
            backGroundColor = settings.getTopCommentDialogBgColor();
        }

        interactToolView.setBackgroundColor(backGroundColor);

    }
}
