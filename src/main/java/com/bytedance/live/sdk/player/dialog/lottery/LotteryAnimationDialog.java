/*
 * Non-cancelable overlay that plays a lottery GIF chosen by the award's theme key, then hands over
 * to the award manager's queued result dialog. Two delayed tasks on a main-looper Handler drive
 * it. After three seconds the animation counts as played, and after ten seconds the dialog closes
 * unconditionally. The hand-off needs both that three-second mark and an outside call to
 * notifyDismissDialog, in either order. Detaching from the window clears every pending task.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryAnimationBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Random;

public class LotteryAnimationDialog extends Dialog {

    Context context;
    AwardManager awardManager;
    ServiceApi serviceApi;
    TvuDialogLotteryAnimationBinding binding;
    Award award;

    /**
     * Set only by notifyDismissDialog; together with isPlayCompleted it gates the hand-off to the
     * result dialog.
     */
    boolean isOpened = false;

    boolean isPlayCompleted = false;

    String awardThemeUrl;
    Random random;

    Handler handler;

    public LotteryAnimationDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        awardManager = roomServer.getAwardManager();

        this.award = award;
        awardThemeUrl = this.award.getAwardContext().getAwardThemeUrl();
        serviceApi = awardManager.getServiceApi();

        random = new Random();

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_animation,
                new FrameLayout(context),
                false
        );

        setContentView(binding.getRoot());

        handler = new Handler(Looper.getMainLooper());

        setCancelable(false);
        initView();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if notifyDismissDialog arrived at one second, isOpened is already true,
                // so this call at three seconds dismisses and shows the queued result; otherwise
                // nothing happens yet.
                isPlayCompleted = true;
                dismissDialog();
            }
        }, 3 * 1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fallback close at ten seconds that skips showQueuedAwardResultDialog; it covers
                // the case where notifyDismissDialog never comes.
                dismiss();
            }
        }, 10 * 1000);
    }

    private void initView() {
        // The theme key selects one of three GIFs, and noAnimation hides the image. Any other
        // value, null included, loads nothing, because each comparison calls equals on the
        // literal.
        if ("bigTurntable".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_big_turntable.2827b397.gif");
        } else if ("slotMachine".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_slot_machine.c1f3e630.gif");
        } else if ("lotteryBox".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_lottery_box.372f9e3f.gif");
        } else if ("noAnimation".equals(awardThemeUrl)) {
            binding.lotteryAnimationImage.setVisibility(View.GONE);
        }
    }

    public void dismissDialog() {
        // Both flags must be set, so whichever comes second, the three-second timer or
        // notifyDismissDialog, performs the dismiss and the result hand-off.
        if (isOpened && isPlayCompleted) {
            this.dismiss();
            awardManager.showQueuedAwardResultDialog();
        }
    }

    public void notifyDismissDialog() {
        isOpened = true;
        dismissDialog();
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(null != handler) {
            // A null token removes every pending runnable, so neither timer fires once the dialog
            // is off screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setImage(String imgUrl) {
        ImageLoadWrapper
                .getImageLoad(imgUrl, binding.lotteryAnimationImage)
                .setGif(true)
                .startLoad();
    }


}
