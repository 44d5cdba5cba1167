/*
 * Shown while an audience link request is pending. It has an animated "sending" tip whose dots
 * cycle, and a cancel button that asks the link manager to unlink. The dialog closes itself
 * through a link-state listener, added on attach and removed on detach, as soon as the state is
 * neither RINGING nor LINKING. An optional auto-dismiss delay, set before show, closes it after a
 * fixed time on a main-thread Handler.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingRequestingBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingRequestingDialog extends Dialog
    implements LanguageManager.LanguageManagerListener {

    Context context;
    IAudienceLinkManager audienceLinkManager;
    TVULiveRoomServer roomServer;
    Properties properties;
    TvuDialogLinkingRequestingBinding binding;
    Handler dismissHandler;
    Runnable runnable;

    /**
     * -1 means no auto-dismiss timer will be scheduled on the next show.
     */
    final long AUTO_DISMISS_TIME_DEFAULT= -1;
    long autoDismissTimeInMs = AUTO_DISMISS_TIME_DEFAULT;

    public LinkingRequestingDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        setData();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_requesting, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        initView();
    }

    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        binding.linkingRequestingCancelBtn.setText(properties.getProperty("cancel_request"));
        // Cancel does not close the dialog directly; it closes once the state listener sees the
        // state leave RINGING or LINKING.
        binding.linkingRequestingCancelBtn.setOnClickListener(view -> {
            audienceLinkManager.manualUnLink();
        });
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        LanguageManager languageManager = roomServer.getLanguageManager();
        properties = languageManager.getCurProperties();
        dismissHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dismiss() {
        // Passing null removes every pending message, so a scheduled auto-dismiss cannot fire
        // after the dialog has already closed.
        dismissHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Cycles the dot count kept in the view's tag through 0, 1, 2, 3 and back to 0, once per
     * second. With base text "Wait" it shows "Wait", "Wait.", "Wait..", "Wait...", then "Wait"
     * again. A null tag starts at 0. It clears any earlier loop first so only one runnable reposts
     * itself.
     */
    private void setThreeDotAnim(TextView textView, String baseTips) {
        clearThreeDotAnim(textView);
        StringBuilder stringBuilder = new StringBuilder();
        runnable = () -> {
            Integer dotNum = (Integer) textView.getTag();
            if (dotNum != null && dotNum < 3) {
                dotNum += 1;
            } else {
                dotNum = 0;
            }
            textView.setTag(dotNum);
            stringBuilder.setLength(0);
            stringBuilder.append(baseTips);
            for (int i = 0; i < dotNum; i++) {
                stringBuilder.append(".");
            }
            textView.setText(stringBuilder.toString());
            // Reposts itself through the view; the loop stops only when clearThreeDotAnim removes
            // this same runnable instance.
            textView.postDelayed(runnable, 1000);
        };
        runnable.run();
    }

    private void clearThreeDotAnim(TextView textView) {
        // removeCallbacks matches by instance, so it must run before the field is cleared. The dot
        // count in the tag is not reset, so a restart continues from the last count.
        textView.removeCallbacks(runnable);
        runnable = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The tip text gets a two-colour gradient each time the dialog starts, and then the dot
        // animation restarts.
        binding.linkingRequestingTipText.setGradientColorPair(
            new Pair<>(Color.parseColor("#8BFFAC"), Color.parseColor("#41DDFF")));
        setThreeDotAnim(binding.linkingRequestingTipText, properties.getProperty("link_request_send_tip"));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener lives only while the dialog is attached, paired with its removal in
        // onDetachedFromWindow.
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
        clearThreeDotAnim(binding.linkingRequestingTipText);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
    }

    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState prevState, AudienceLinkState curState) {
            super.onAudienceLinkStateChanged(prevState, curState);
            // RINGING and LINKING keep the dialog open; any other state, including a cancelled
            // request, dismisses it.
            if (curState != AudienceLinkState.RINGING && curState != AudienceLinkState.LINKING) {
                dismiss();
            }
        }
    };

    @Override
    public void show() {
        super.show();
        // The timer is scheduled only after super.show(), and the delay is then reset to -1, so it
        // applies to this show only. For example, setAutoDismissTimeInMs(5000) followed by show()
        // closes the dialog five seconds later, but a later show() schedules nothing unless the
        // delay is set again.
        if (autoDismissTimeInMs != AUTO_DISMISS_TIME_DEFAULT) {
            dismissHandler.postDelayed(this::dismiss, autoDismissTimeInMs);
            autoDismissTimeInMs = AUTO_DISMISS_TIME_DEFAULT;
        }
    }

    public void setAutoDismissTimeInMs(long autoDismissTimeInMs) {
        this.autoDismissTimeInMs = autoDismissTimeInMs;
    }
}
