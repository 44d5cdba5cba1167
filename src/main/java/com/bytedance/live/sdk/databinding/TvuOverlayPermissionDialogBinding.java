/*
 * Declares the binding for the overlay-permission dialog layout. It exposes the two RoundTextView
 * buttons and holds the observable text model. Its static factories either inflate
 * tvu_overlay_permission_dialog or bind a view that already holds it, and the concrete subclass
 * performs the view updates.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.OverlayPermissionTextModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuOverlayPermissionDialogBinding extends ViewDataBinding {
    @NonNull
    public final RoundTextView cancelButton;
    @NonNull
    public final RoundTextView confirmButton;
    @Bindable
    protected OverlayPermissionTextModel mOverlayPermissionTextModel;

    /**
     * The subclass supplies the count of observed locals and the two button views taken from its
     * mapped slots.
     */
    protected TvuOverlayPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             RoundTextView cancelButton, RoundTextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * TvuOverlayPermissionDialogBindingImpl implements this. It registers for property changes on
     * the model, marks its dirty bit and requests a rebind.
     */
    public abstract void setOverlayPermissionTextModel(@Nullable OverlayPermissionTextModel overlayPermissionTextModel);

    @Nullable
    public OverlayPermissionTextModel getOverlayPermissionTextModel() {
        return mOverlayPermissionTextModel;
    }

    @NonNull
    public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component. Every
        // inflate path ends in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuOverlayPermissionDialogBinding>inflateInternal(inflater, R.layout.tvu_overlay_permission_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuOverlayPermissionDialogBinding>inflateInternal(inflater, R.layout.tvu_overlay_permission_dialog, null, false, component);
    }

    public static TvuOverlayPermissionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuOverlayPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout. The cast assumes the framework returns
        // this binding type for that layout id.
        return (TvuOverlayPermissionDialogBinding)bind(component, view, R.layout.tvu_overlay_permission_dialog);
    }
}
