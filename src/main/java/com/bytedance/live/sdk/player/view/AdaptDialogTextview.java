/*
 * Subclass of AppCompatTextView that adds no behaviour: both constructors only pass their
 * arguments to the superclass.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AdaptDialogTextview extends AppCompatTextView {
    public AdaptDialogTextview(Context context) {
        super(context);

    }

    public AdaptDialogTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
