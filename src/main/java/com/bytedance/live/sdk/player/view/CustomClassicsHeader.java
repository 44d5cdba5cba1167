package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The classic pull header whose texts can be set at run time (from the room's language texts); a
 * text set here shows from the header's next state change on.
 */
public class CustomClassicsHeader extends ClassicsHeader {
    public CustomClassicsHeader(Context context) {
        super(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextPulling(String text) {
        mTextPulling = text;
    }

    public void setTextRefreshing(String text) {
        mTextRefreshing = text;
    }

    public void setTextRelease(String text) {
        mTextRelease = text;
    }

    public void setTextFinish(String text) {
        mTextFinish = text;
    }
}
