/*
 * Holds the views of the co-host settings sheet and creates the binding, either by inflating its
 * layout or by attaching to an already inflated one. Every inflate and bind overload ends in one
 * ViewDataBinding call with R.layout.tvu_dialog_linking_setting. The shorter overloads fill in
 * DataBindingUtil's default component first. The view fields are set once, through the
 * constructor, by the subclass the data binding mapper returns for that layout.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_dialog_linking_setting layout. The co-host settings sheet: camera flip, mute
 * audio or video, unlink, cancel; no variables.
 */
public abstract class TvuDialogLinkingSettingBinding extends ViewDataBinding {
    /**
     * Each field holds the view with the matching id in the layout and is fixed at construction.
     * For audio mute and for video mute, the row, its icon and its label are separate fields.
     */
    public final LinearLayout linkingSettingAudioMuteBtn;
    public final ImageView linkingSettingAudioMuteIcon;
    public final TextView linkingSettingAudioMuteText;
    public final LinearLayout linkingSettingCameraFlopBtn;
    public final TextView linkingSettingCameraFlopText;
    public final TextView linkingSettingCancelBtn;
    public final LinearLayout linkingSettingUnlinkBtn;
    public final TextView linkingSettingUnlinkText;
    public final LinearLayout linkingSettingVideoMuteBtn;
    public final ImageView linkingSettingVideoMuteIcon;
    public final TextView linkingSettingVideoMuteText;

    /**
     * The view arguments must come in this order, because the subclass passes them from its slot
     * array, slots 1 to 11, in the same order. Changing the order here means changing that mapping
     * too.
     */
    protected TvuDialogLinkingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linkingSettingAudioMuteBtn, ImageView linkingSettingAudioMuteIcon, TextView linkingSettingAudioMuteText, LinearLayout linkingSettingCameraFlopBtn, TextView linkingSettingCameraFlopText, TextView linkingSettingCancelBtn, LinearLayout linkingSettingUnlinkBtn, TextView linkingSettingUnlinkText, LinearLayout linkingSettingVideoMuteBtn, ImageView linkingSettingVideoMuteIcon, TextView linkingSettingVideoMuteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkingSettingAudioMuteBtn = linkingSettingAudioMuteBtn;
        this.linkingSettingAudioMuteIcon = linkingSettingAudioMuteIcon;
        this.linkingSettingAudioMuteText = linkingSettingAudioMuteText;
        this.linkingSettingCameraFlopBtn = linkingSettingCameraFlopBtn;
        this.linkingSettingCameraFlopText = linkingSettingCameraFlopText;
        this.linkingSettingCancelBtn = linkingSettingCancelBtn;
        this.linkingSettingUnlinkBtn = linkingSettingUnlinkBtn;
        this.linkingSettingUnlinkText = linkingSettingUnlinkText;
        this.linkingSettingVideoMuteBtn = linkingSettingVideoMuteBtn;
        this.linkingSettingVideoMuteIcon = linkingSettingVideoMuteIcon;
        this.linkingSettingVideoMuteText = linkingSettingVideoMuteText;
    }

    public static TvuDialogLinkingSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Shorthand for the four-argument form with the default component. With attachToRoot true,
        // the inflated view is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogLinkingSettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout parameters are not resolved against a
        // container until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding the mapper makes for its
        // root. The cast holds only if that binding is of this type.
        return (TvuDialogLinkingSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_setting, root, attachToRoot, component);
    }

    @Deprecated
    public static TvuDialogLinkingSettingBinding inflate(LayoutInflater inflater, Object component) {
        return (TvuDialogLinkingSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_dialog_linking_setting, null, false, component);
    }

    public static TvuDialogLinkingSettingBinding bind(View view) {
        // For a view already inflated from this layout; the view must be that layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogLinkingSettingBinding bind(View view, Object component) {
        return (TvuDialogLinkingSettingBinding) ViewDataBinding.bind(component, view, R.layout.tvu_dialog_linking_setting);
    }
}
