/*
 * Builds the bindable text and icon of an error page from app resources, chosen by ErrorType: room
 * not found, or viewing allowed only on PC.
 */
package com.bytedance.live.sdk.player.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.bytedance.live.sdk.R;

public class ErrorPageModel extends BaseObservable {
    private String mErrorText;
    private Drawable mErrorIcon;

    public enum ErrorType {
        NOT_FOUND, ONLY_PC
    }

    /**
     * Values are loaded once here; a null type matches neither branch and leaves both text and
     * icon null.
     */
    public ErrorPageModel(Context context, ErrorType type) {
        Resources res = context.getResources();
        if (type == ErrorType.NOT_FOUND) {
            mErrorText = res.getString(R.string.tvu_room_not_found);
            mErrorIcon = res.getDrawable(R.mipmap.tvu_room_not_found_icon);
        } else if (type == ErrorType.ONLY_PC) {
            mErrorText = res.getString(R.string.tvu_room_pc_only);
            mErrorIcon = res.getDrawable(R.mipmap.tvu_only_pc_tip_icon);
        }
    }


    public Drawable getErrorIcon() {
        return mErrorIcon;
    }

    public String getErrorText() {
        return mErrorText;
    }
}
