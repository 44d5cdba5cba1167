/*
 * Typed handle on the questionnaire detail dialog layout: close and confirm buttons, a title, a
 * description, a MaxHeightRecyclerview list and the FrameLayout root. The static inflate and bind
 * overloads pass a null component to their deprecated forms. Those forms call the library with
 * this layout's id and cast the result. Construction is left to the library-chosen subclass, which
 * passes in the views it finds in the tree.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.player.view.MaxHeightRecyclerview;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogQuestionnaireDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The local field count and the six views are forwarded once; all six fields are final and are
     * set only here.
     */
    public TvuDialogQuestionnaireDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn, RoundTextView confirmBtn, TextView description
        , MaxHeightRecyclerview recyclerView, FrameLayout rootLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.description = description;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    public final ImageView closeBtn;
    public final RoundTextView confirmBtn;
    public final TextView description;
    public final MaxHeightRecyclerview recyclerView;
    public final FrameLayout rootLayout;
    public final TextView title;

    public static TvuDialogQuestionnaireDetailBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters; when it is true, the
     * inflated view is added to root.
     */
    public static TvuDialogQuestionnaireDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static TvuDialogQuestionnaireDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TvuDialogQuestionnaireDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_detail, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogQuestionnaireDetailBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passes a null parent and false for attaching, so the result stands alone until a caller
        // adds it somewhere.
        return (TvuDialogQuestionnaireDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_detail, null, false, bindingComponent);
    }

    /**
     * The view should be the root of a tvu_dialog_questionnaire_detail layout for the cast to
     * hold.
     */
    public static TvuDialogQuestionnaireDetailBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuDialogQuestionnaireDetailBinding bind(View view,
        Object bindingComponent) {
        return (TvuDialogQuestionnaireDetailBinding) bind(bindingComponent, view, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_detail);
    }
}
