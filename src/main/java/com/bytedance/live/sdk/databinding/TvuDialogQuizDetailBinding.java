/*
 * Typed access to the quiz detail dialog layout, plus two bindable values: a countdown tip string
 * and a countdown text color. The subclass fixes the ten view fields at construction. The two
 * values live in protected fields that the subclass's setters write and the getters here read
 * back. The static inflate and bind overloads pass a null component to forms that ask the library
 * for this layout's binding and cast it.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogQuizDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Ten views arrive in this parameter order after the local field count, and the subclass must
     * pass each slot in the matching position.
     */
    public TvuDialogQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeBtn, RoundTextView confirmBtn, ImageView quizCountdownIcon
        , LinearLayout quizCountdownLl, RoundTextView quizCountdownMinTv
        , RoundTextView quizCountdownSecTv, TextView quizOptionTypeTv, RecyclerView quizRecyclerview
        , TextView quizTitleTv, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.quizCountdownIcon = quizCountdownIcon;
        this.quizCountdownLl = quizCountdownLl;
        this.quizCountdownMinTv = quizCountdownMinTv;
        this.quizCountdownSecTv = quizCountdownSecTv;
        this.quizOptionTypeTv = quizOptionTypeTv;
        this.quizRecyclerview = quizRecyclerview;
        this.quizTitleTv = quizTitleTv;
        this.rootLayout = rootLayout;
    }

    public final ImageView closeBtn;
    public final RoundTextView confirmBtn;
    public final ImageView quizCountdownIcon;
    public final LinearLayout quizCountdownLl;
    /**
     * The minute and second parts of the countdown; the subclass applies the shared countdown
     * color to both.
     */
    public final RoundTextView quizCountdownMinTv;
    public final RoundTextView quizCountdownSecTv;
    public final TextView quizOptionTypeTv;
    public final RecyclerView quizRecyclerview;
    public final TextView quizTitleTv;
    public final FrameLayout rootLayout;

    public static TvuDialogQuizDetailBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static TvuDialogQuizDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static TvuDialogQuizDetailBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TvuDialogQuizDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_quiz_detail, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TvuDialogQuizDetailBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return (TvuDialogQuizDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_dialog_quiz_detail, null, false, bindingComponent);
    }

    public static TvuDialogQuizDetailBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TvuDialogQuizDetailBinding bind(View view,
        Object bindingComponent) {
        return (TvuDialogQuizDetailBinding) bind(bindingComponent, view, com.bytedance.live.sdk.R.layout.tvu_dialog_quiz_detail);
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind, so the text appears on
     * the next executeBindings, not during this call.
     */
    public abstract void setCountDownTipStr(String countDownTipStr);
    public String getCountDownTipStr() {
        return mCountDownTipStr;
    }

    /**
     * Takes an Integer, so null is allowed; when it is bound, the subclass unboxes null to color
     * 0.
     */
    public abstract void setCountDownTextColor(Integer countDownTextColor);
    public Integer getCountDownTextColor() {
        return mCountDownTextColor;
    }

    /**
     * Both stay null until a setter runs; if they are still unset when executeBindings runs, it
     * binds null text and color 0.
     */
    protected String mCountDownTipStr;
    protected Integer mCountDownTextColor;
}
