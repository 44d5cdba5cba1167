package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.bytedance.live.sdk.R;

/**
 * The player's progress bar: 0 to 100 percent of the video, drawn on the thin tvu_portrait_progress
 * track whose progress layer the control bar colours.
 */
public class FusionPlayerSeekBar extends SeekBar {
    public FusionPlayerSeekBar(Context context) {
        this(context, null);
    }

    public FusionPlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public FusionPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setProgressDrawable(context.getDrawable(R.drawable.tvu_portrait_progress));
        setMax(100);
    }
}
