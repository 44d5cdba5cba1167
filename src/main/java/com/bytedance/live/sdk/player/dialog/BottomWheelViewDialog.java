/*
 * Presents a bottom sheet with a wheel picker and localized cancel and confirm buttons, and
 * reports the chosen index to a listener. setData fills the wheel from a list of strings and
 * preselects an index, and setSelectListener stores the callback. Confirm passes
 * wheelView.getCurrentItem() to that callback and then dismisses, while cancel only dismisses.
 * Both setters return the dialog so calls can be chained.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.wheelview.adapter.ArrayWheelAdapter;
import com.bytedance.live.sdk.player.view.wheelview.view.WheelView;

import java.util.List;

public class BottomWheelViewDialog extends AppCompatDialog {
    TextView cancelBtn;
    TextView confirmBtn;
    WheelView wheelView;
    public Consumer<Integer> selectedListener;
    /**
     * Obtained once per dialog; the button labels are read from it only in the constructor, under
     * the keys "cancel" and "confirm".
     */
    LanguageManager languageManager = LanguageManager.getInstance();

    public BottomWheelViewDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.tvu_dialog_bottom_wheelview);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置宽度
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加动画
        dialogWindow.setWindowAnimations(R.style.TvuLiveBottomOverlapDialog);
        //修改背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        cancelBtn = findViewById(R.id.cancel_btn);
        confirmBtn = findViewById(R.id.confirm_btn);
        wheelView = findViewById(R.id.wheelview);
        wheelView.setAlphaGradient(true);

        cancelBtn.setText(languageManager.getI18nString("cancel"));
        confirmBtn.setText(languageManager.getI18nString("confirm"));

        cancelBtn.setOnClickListener((view) -> {
            dismiss();
        });
        confirmBtn.setOnClickListener((view) -> {
            if (selectedListener != null) {
                // The value is the wheel position. For example, with the list ["A","B","C"] and
                // the wheel resting on "B", the listener receives 1. Without a listener, confirm
                // just closes the dialog.
                selectedListener.accept(wheelView.getCurrentItem());
            }
            dismiss();
        });
    }

    public BottomWheelViewDialog setData(List<String> list, int index) {
        // Each call installs a new adapter that replaces the earlier data. index is passed
        // straight to setCurrentItem and is not checked here against the list size.
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCurrentItem(index);
        return this;
    }

    public BottomWheelViewDialog setSelectListener(Consumer<Integer> listener) {
        this.selectedListener = listener;
        return this;
    }
}
