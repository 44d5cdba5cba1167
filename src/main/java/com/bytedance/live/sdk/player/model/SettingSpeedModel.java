package com.bytedance.live.sdk.player.model;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedLandBinding;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerSpeedPortraitBinding;

/**
 * The replay speed the viewer chose, and the dialog to choose it. The six options of the dialog
 * carry their index in SPEEDS as tag; the player follows selectedSpeedIdx.
 */
public class SettingSpeedModel extends BaseObservable {
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private static final int NORMAL_SPEED_IDX = 2;
    private final FusionPlayerModel playerModel;
    private int selectedSpeedIdx = NORMAL_SPEED_IDX;
    private Dialog dialog;

    public SettingSpeedModel(FusionPlayerModel playerModel) {
        this.playerModel = playerModel;
    }

    @Bindable
    public int getSelectedSpeedIdx() {
        return selectedSpeedIdx;
    }

    /**
     * "speed" at normal speed (the control bar shows it as its label), else e.g. "1.5x".
     */
    @Bindable
    public String getSelectedSpeed() {
        return selectedSpeedIdx == NORMAL_SPEED_IDX ? "speed" : SPEEDS[selectedSpeedIdx] + "x";
    }

    public boolean isLandScape() {
        return playerModel.isLandScape();
    }

    public void setSpeedIdx(int speedIdx) {
        this.selectedSpeedIdx = speedIdx;
        notifyPropertyChanged(BR.selectedSpeedIdx);
        notifyPropertyChanged(BR.selectedSpeed);
    }

    /**
     * An option of the dialog selects its speed and closes the dialog; any other view opens the
     * dialog.
     */
    public void onClickSpeed(View view) {
        if (view.getTag() instanceof String) {
            setSpeedIdx(Integer.parseInt((String) view.getTag()));
            releaseDialog();
            return;
        }
        Context context = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View root;
        if (isLandScape()) {
            TvuDialogPlayerSpeedLandBinding binding = TvuDialogPlayerSpeedLandBinding.inflate(inflater);
            binding.setSpeedModel(this);
            root = binding.getRoot();
        } else {
            TvuDialogPlayerSpeedPortraitBinding binding = TvuDialogPlayerSpeedPortraitBinding.inflate(inflater);
            binding.setSpeedModel(this);
            binding.speedCancelBtn.setOnClickListener(v -> releaseDialog());
            root = binding.getRoot();
        }
        releaseDialog();
        dialog = new Dialog(context, R.style.TvuLiveBottomDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(isLandScape() ? Gravity.END : Gravity.BOTTOM);
        window.setLayout(isLandScape() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                isLandScape() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void releaseDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
