package com.bytedance.live.sdk.player.model;

import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.dialog.ShareDialog;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;

/**
 * Sharing the room: whether it is offered, the link to share (carrying the viewer's invite token
 * while one is held) and the poster.
 */
public class ShareModel extends BaseObservable {
    private boolean enableShare;
    private String inviteToken;
    private PosterInfoResult posterInfo;
    private String shareUrl;

    @Bindable
    public boolean isEnableShare() {
        return enableShare;
    }

    public PosterInfoResult getPosterInfo() {
        return posterInfo;
    }

    public String getShareUrl() {
        if (shareUrl == null || inviteToken == null) {
            return shareUrl;
        }
        return Uri.parse(shareUrl).buildUpon().appendQueryParameter("inviteToken", inviteToken).build().toString();
    }

    /**
     * The token belonged to the viewer before logging in; links shared afterwards carry none.
     */
    public void clearInviteToken() {
        inviteToken = null;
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
        this.shareUrl = posterInfo.getShareUrl();
    }
}
