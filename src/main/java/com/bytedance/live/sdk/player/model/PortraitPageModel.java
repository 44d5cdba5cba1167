/*
 * Backs the portrait live room layout binding. It toggles clear-screen mode on the root view,
 * loads a blurred background image, tracks the soft keyboard flag and opens the more-functions
 * dialog with itself as that dialog's model.
 */
package com.bytedance.live.sdk.player.model;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.trasformation.BlurTransformation;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

/**
 * Model of the portrait (mobile) live room layout
 */
public class PortraitPageModel extends BaseObservable {

    private boolean mIsClearScreen;
    private boolean showSoftKeyBoard;
    private String mobileBackImage;
    TvuPortraitLiveRoomLayoutBinding roomLayoutBinding;

    public PortraitPageModel(TvuPortraitLiveRoomLayoutBinding roomLayoutBinding) {
        this.roomLayoutBinding = roomLayoutBinding;
    }

    public void changeClearScreen(boolean isClearScreen) {
        // The root view is looked up by id on each call, and when it is absent the request is
        // silently ignored.
        PortraitLiveRoomRootView rootView = roomLayoutBinding.getRoot().findViewById(R.id.root_layout);
        if (rootView != null)
            rootView.changeClearScreen(isClearScreen);
    }

    public String getMobileBackImage() {
        return mobileBackImage;
    }

    public TvuPortraitLiveRoomLayoutBinding getRoomLayoutBinding() {
        return roomLayoutBinding;
    }

    public boolean isShowSoftKeyBoard() {
        return showSoftKeyBoard;
    }

    public void setMobileBackImage(String mobileBackImage) {
        // The same URL is not reloaded. A new one is loaded straight into the binding's background
        // image view with a blur transformation, rather than passed on through a binding
        // notification.
        if (StringUtils.equals(this.mobileBackImage, mobileBackImage)) {
            return;
        }
        this.mobileBackImage = mobileBackImage;
        ImageLoadWrapper.getImageLoad(mobileBackImage, roomLayoutBinding.portraitBgImage)
                .setBitmapTransformation(new BlurTransformation(30))
                .startLoad();
    }

    public void setShowSoftKeyBoard(boolean showSoftKeyBoard) {
        // Unlike the image setter, this notifies on every call, even when the value is unchanged.
        this.showSoftKeyBoard = showSoftKeyBoard;
        notifyPropertyChanged(BR.showSoftKeyBoard);
    }

    public void showMoreDialog(View view) {
        MoreFunctionDialog moreFunctionDialog = new MoreFunctionDialog(view.getContext(), this);
        moreFunctionDialog.show();
    }
}
