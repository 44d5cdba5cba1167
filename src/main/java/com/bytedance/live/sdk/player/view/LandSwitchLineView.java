/*
 * Landscape variant of the line switcher. It strips the inherited styling and, when tapped, opens
 * a line/replay selection dialog whose arguments depend on the player's current status.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

public class LandSwitchLineView extends SwitchLineView {
    public LandSwitchLineView(Context context) {
        super(context);
    }

    public LandSwitchLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandSwitchLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes the background and the expand icon, drops the label's right margin and caps the
     * label's width at 70dp.
     */
    @Override
    protected void onCustomUI() {
        linearLayout.setBackground(null);
        switchLineExpandIcon.setVisibility(GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchLineTV.getLayoutParams();

        params.rightMargin = 0;
        switchLineTV.setLayoutParams(params);

        switchLineTV.setMaxWidth(SizeUtils.dp2px(70));

        // Live status opens the dialog with (false, true) and playback with (true, true). Any
        // other status returns without a dialog. The dialog uses the root view's context.
        setOnClickListener(v -> {
            Dialog dialog = null;
            if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                dialog = new SelectLineOrReplayDialog(v.getRootView().getContext(), false, true);
            } else if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.PLAYBACK) {
                dialog = new SelectLineOrReplayDialog(v.getRootView().getContext(), true, true);
            } else {
                return;
            }
            dialog.show();
        });
    }
}
