/*
 * Exposes the announcement dialog's views as public fields and offers static helpers that either
 * inflate that layout or attach to a view already inflated from it. The short overloads fetch the
 * default binding component from DataBindingUtil and forward to the variants that take an explicit
 * component. Those variants call ViewDataBinding's inflateInternal or bind with
 * R.layout.tvu_dialog_announcement. The concrete subclass passes the view references up through
 * the protected constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogAnnouncementBinding extends ViewDataBinding {

    public final ImageView closeBtn;

    public final RoundTextView confirmBtn;

    public final FrameLayout rootLayout;

    public final ScrollView scrollView;

    public final TextView title;

    public final LinearLayout webViewLl;

    /**
     * localFieldCount is the number of observable slots the subclass needs; the announcement
     * subclass passes 0.
     */
    protected TvuDialogAnnouncementBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeBtn, RoundTextView confirmBtn, FrameLayout rootLayout,
            ScrollView scrollView, TextView title, LinearLayout webViewLl) {
        super(bindingComponent, root, localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.title = title;
        this.webViewLl = webViewLl;
    }

    /**
     * No parent is given, so the root's layout params from the XML are not applied until it is
     * added to a container.
     */
    public static TvuDialogAnnouncementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TvuDialogAnnouncementBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component replaces the default one fetched by the shorter overloads.
     */
    @Deprecated
    public static TvuDialogAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TvuDialogAnnouncementBinding>inflateInternal(inflater, R.layout.tvu_dialog_announcement, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogAnnouncementBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return ViewDataBinding.<TvuDialogAnnouncementBinding>inflateInternal(inflater
        , R.layout.tvu_dialog_announcement, null, false, bindingComponent);
    }

    public static TvuDialogAnnouncementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvuDialogAnnouncementBinding bind(View view, Object bindingComponent) {
        // The view must come from tvu_dialog_announcement for this layout id and cast to match.
        return (TvuDialogAnnouncementBinding)bind(bindingComponent, view, R.layout.tvu_dialog_announcement);
    }
}
