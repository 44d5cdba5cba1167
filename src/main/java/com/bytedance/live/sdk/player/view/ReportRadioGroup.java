/*
 * Treats RadioButtons placed one level down inside LinearLayout rows as one exclusive set,
 * alongside any buttons added directly. addView puts a touch handler on each nested button; the
 * handler checks that button, unchecks every other button through checkRadioButton and reports the
 * change to the stored listener. Buttons added directly to the group are left to RadioGroup's own
 * handling.
 */
package com.bytedance.live.sdk.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 包装多个 RadioButton
 */
public class ReportRadioGroup extends RadioGroup {
    /**
     * Kept here so the touch handler for nested buttons can call it; RadioGroup itself only
     * reports buttons added directly to the group.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public ReportRadioGroup(Context context) {
        super(context);
    }

    public ReportRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void addView(final View child, ViewGroup.LayoutParams params) {
        // Only LinearLayout children are scanned, and only the buttons they hold at addView time;
        // buttons added to a row later, or nested deeper, get no handler.
        if (child instanceof LinearLayout) {
            LinearLayout viewGroup = (LinearLayout) child;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof RadioButton) {
                    final RadioButton button = (RadioButton) childView;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Selection happens only when the finger is lifted inside the button.
                            // Returning true consumes the events, so the button's own click
                            // handling never runs.
                            if (event.getActionMasked() == MotionEvent.ACTION_UP
                                    && event.getX() >= 0 && event.getX() < v.getWidth()
                                    && event.getY() >= 0 && event.getY() < v.getHeight()) {
                                button.setChecked(true);
                                // RadioGroup does not track nested buttons, so the others are
                                // unchecked here by hand.
                                checkRadioButton(button);
                                if (mOnCheckedChangeListener != null) {
                                    // Reports the nested button's id as if it were a direct child
                                    // of the group.
                                    mOnCheckedChangeListener.onCheckedChanged(ReportRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }
        super.addView(child, params);
    }


    /**
     * Unchecks every RadioButton among the direct children and one level inside LinearLayout
     * children, except the given one, whose own state is left as it is.
     */
    private void checkRadioButton(RadioButton viewWithTag) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != viewWithTag) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof LinearLayout) {
                LinearLayout viewGroup = (LinearLayout) child;
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childView = viewGroup.getChildAt(j);
                    if (childView instanceof RadioButton) {
                        RadioButton radioButton = (RadioButton) childView;
                        if (radioButton != viewWithTag) {
                            radioButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
        // Also passed to RadioGroup, so buttons added directly still report through the normal
        // path.
        super.setOnCheckedChangeListener(listener);
    }
}
