package com.bytedance.live.sdk.player.model;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.dialog.ShareDialog;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;

/**
 * Sharing the room: whether it is offered, and the poster, which carries the link to share.
 */
public class ShareModel extends BaseObservable {
    private boolean enableShare;
    private PosterInfoResult posterInfo;

    @Bindable
    public boolean isEnableShare() {
        return enableShare;
    }

    public PosterInfoResult getPosterInfo() {
        return posterInfo;
    }

    public String getShareUrl() {
        return posterInfo == null ? null : posterInfo.getShareUrl();
    }

    /**
     * The room view calls this when a viewer registers; no invite token is held here, since nothing
     * in the room hands one over.
     */
    public void clearInviteToken() {
    }

    public void onClickShare(View view) {
        new ShareDialog(view.getContext()).show();
    }

    public void setEnableShare(boolean enableShare) {
        if (this.enableShare != enableShare) {
            this.enableShare = enableShare;
            notifyPropertyChanged(BR.enableShare);
        }
    }

    public void setPosterInfo(PosterInfoResult posterInfo) {
        this.posterInfo = posterInfo;
    }
}
