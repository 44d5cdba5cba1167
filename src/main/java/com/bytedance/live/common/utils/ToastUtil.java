package com.bytedance.live.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts from any thread; they are shown on the main thread, and empty text shows none.
 */
public class ToastUtil {
    public static void displayToast(String text) {
        show(text, false, 0);
    }

    public static void displayToastCenter(String text) {
        show(text, true, 0);
    }

    /**
     * A centred toast with the icon above the text.
     */
    public static void displayToastIconText(String text, int iconResId) {
        show(text, true, iconResId);
    }

    private static void show(String text, boolean center, int iconResId) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            Context context = AppContextUtil.getAppContext();
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            if (iconResId != 0) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                int padding = SizeUtils.dp2px(16);
                layout.setPadding(padding, padding, padding, padding);
                ViewUtils.setViewBackground(layout, 0xCC000000, SizeUtils.dp2px(8));
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconResId);
                layout.addView(icon, new LinearLayout.LayoutParams(SizeUtils.dp2px(32), SizeUtils.dp2px(32)));
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(0, SizeUtils.dp2px(8), 0, 0);
                layout.addView(textView);
                toast.setView(layout);
            }
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
