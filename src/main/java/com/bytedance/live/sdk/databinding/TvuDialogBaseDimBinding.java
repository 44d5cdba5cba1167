/*
 * Exposes the root frame, the content container and the background view of the dim-backed dialog
 * layout, with static helpers that inflate R.layout.tvu_dialog_base_dim or attach to a view
 * already inflated from it. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the variants that call ViewDataBinding's inflateInternal or bind. The
 * concrete subclass supplies the three view references through the protected constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogBaseDimBinding extends ViewDataBinding {

    public final FrameLayout frameRoot;

    public final LinearLayout linearContainer;

    public final View viewBackground;

    /**
     * The dim subclass passes 0 for localFieldCount, so no observable slots exist.
     */
    protected TvuDialogBaseDimBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout frameRoot, LinearLayout linearContainer, View viewBackground) {
        super(bindingComponent, root, localFieldCount);
        this.frameRoot = frameRoot;
        this.linearContainer = linearContainer;
        this.viewBackground = viewBackground;
    }

    /**
     * No parent is given, so the root's layout params from the XML are not applied until it is
     * added to a container.
     */
    public static TvuDialogBaseDimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated tree to root; false only uses root for layout params.
     */
    public static TvuDialogBaseDimBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogBaseDimBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TvuDialogBaseDimBinding>inflateInternal(inflater, R.layout.tvu_dialog_base_dim, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogBaseDimBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return ViewDataBinding.<TvuDialogBaseDimBinding>inflateInternal(inflater
        , R.layout.tvu_dialog_base_dim, null, false, bindingComponent);
    }

    public static TvuDialogBaseDimBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogBaseDimBinding bind(View view, Object bindingComponent) {
        // The layout id tells bind which binding class should wrap the given view.
        return (TvuDialogBaseDimBinding)bind(bindingComponent, view, R.layout.tvu_dialog_base_dim);
    }
}
