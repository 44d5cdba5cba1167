/*
 * Gives typed access to the five views of the questionnaire-answered dialog layout, plus static
 * entry points that create or attach a binding for it. The inflate overloads without a component
 * pass a null component to the deprecated overloads, which give this layout's id to the library's
 * inflateInternal. bind works the same way through the library's bind. The library-created
 * subclass supplies the view references to the constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

public abstract class TvuDialogQuestionnaireAnsweredBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The views found in the inflated tree arrive here once; the fields are final, so they never
     * change afterwards.
     */
    public TvuDialogQuestionnaireAnsweredBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn, TextView description, TextView questionnaireAnsweredTipTv
        , FrameLayout rootLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.description = description;
        this.questionnaireAnsweredTipTv = questionnaireAnsweredTipTv;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    public final ImageView closeBtn;
    public final TextView description;
    public final TextView questionnaireAnsweredTipTv;
    public final FrameLayout rootLayout;
    public final TextView title;

    public static TvuDialogQuestionnaireAnsweredBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes to the two-argument overload with a null component, which inflates with no parent
        // and attaches nothing.
        return inflate(inflater, null);
    }

    public static TvuDialogQuestionnaireAnsweredBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static TvuDialogQuestionnaireAnsweredBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the library maps this layout id to a subclass of this type.
        return (TvuDialogQuestionnaireAnsweredBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_answered, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogQuestionnaireAnsweredBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return (TvuDialogQuestionnaireAnsweredBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_answered, null, false, bindingComponent);
    }

    /**
     * The view should be the root of a tvu_dialog_questionnaire_answered layout for the cast in
     * the overload below to hold.
     */
    public static TvuDialogQuestionnaireAnsweredBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuDialogQuestionnaireAnsweredBinding bind(View view,
        Object bindingComponent) {
        return (TvuDialogQuestionnaireAnsweredBinding) bind(bindingComponent, view, com.bytedance.live.sdk.R.layout.tvu_dialog_questionnaire_answered);
    }
}
