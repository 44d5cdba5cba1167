/*
 * Wraps an inflated search box: an edit field with a search icon and a clear icon whose visibility
 * follows whether the field holds text. Text changes are forwarded to one optional
 * OnSearchTextChangedListener. Icons, text colours and the rounded field background follow the
 * WidgetThemeModel theme and are reapplied on attach and on each theme change while attached.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetSearchViewBinding;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ViewUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

public class TvuCommonWidgetSearchView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {

    private TvuCommonWidgetSearchViewBinding mBinding;
    private OnSearchTextChangedListener mOnSearchTextChangedListener;

    public TvuCommonWidgetSearchView(final Context context) {
        this(context, null, 0);
    }

    public TvuCommonWidgetSearchView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes a View visibility constant and installs a listener that empties the field. The
     * resulting text change then hides the icon again through afterTextChanged.
     */
    public void setShowClearIcon(int showClearIcon) {

        setShowClearIcon(showClearIcon, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.searchEdit.setText("");
            }
        });
    }
    /**
     * Replaces any earlier click listener on the clear icon.
     */
    public void setShowClearIcon(int showClearIcon, OnClickListener onClickListener) {
        mBinding.clearImage.setVisibility(showClearIcon);
        mBinding.clearImage.setOnClickListener(onClickListener);
    }

    public TvuCommonWidgetSearchView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // The binding must exist first because every later step, setThemeMode included, reaches
        // the child views through it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_common_widget_search_view, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvuCommonWidgetSearchView);
        String hintText = typedArray.getString(R.styleable.TvuCommonWidgetSearchView_tvu_common_search_hint_text);
        typedArray.recycle();
        // A missing hint attribute leaves the layout's own hint in place.
        setHintText(hintText);

        // Colours are applied before registering for changes. Registration happens in
        // onAttachedToWindow and is undone in onDetachedFromWindow.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());

        // Each callback goes to whatever listener is set when the event fires, so the listener may
        // be set or replaced at any time; a null listener is skipped.
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnSearchTextChangedListener != null) {
                    mOnSearchTextChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnSearchTextChangedListener != null) {
                    mOnSearchTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows exactly when StringUtils reports the field as non-empty.
                // Because the watcher also fires on programmatic setText, clearing the field hides
                // the icon.
                if (StringUtils.isEmpty(s)) {
                    setShowClearIcon(View.GONE);
                } else {
                    setShowClearIcon(View.VISIBLE);
                }
                if (mOnSearchTextChangedListener != null) {
                    mOnSearchTextChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Theme 0 uses the black icon drawables and theme 1 the white ones, each with its own hint,
     * text and background colours. Any other value changes nothing.
     */
    private void setThemeMode(int themeMode) {
       if (themeMode == 0) {
           mBinding.searchImage.setImageResource(R.drawable.tvu_common_svg_search_black);
           mBinding.clearImage.setImageResource(R.drawable.tvu_common_svg_clear_black);
           setTextColor("#57161823", "#161823");
           setEditLayoutBackground("#0D161823");

       } else if (themeMode == 1) {
           mBinding.searchImage.setImageResource(R.drawable.tvu_common_svg_search_white);
           mBinding.clearImage.setImageResource(R.drawable.tvu_common_svg_clear_white);
           setTextColor("#57FFFFFF", "#E5FFFFFF");
           setEditLayoutBackground("#26FFFFFF");

       }
    }

    public EditText getEditText() {
        return mBinding.searchEdit;
    }

    public OnSearchTextChangedListener getOnSearchTextChangedListener() {

        return mOnSearchTextChangedListener;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied here because theme changes made while the view was detached are not delivered.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
        WidgetThemeModel.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetThemeModel.getInstance().removeListener(this);
    }

    @Override
    public void onThemeChange(int themeMode) {
        setThemeMode(themeMode);
    }

    /**
     * The colour string goes through Color.parseColor, which throws IllegalArgumentException on a
     * malformed value, and is drawn with an 8 dp corner radius.
     */
    public void setEditLayoutBackground(String backgroundColor) {
        ViewUtils.setViewBackground(mBinding.editLayout, Color.parseColor(backgroundColor), SizeUtils.dp2px(8.0F), true);
    }

    public void setHintText(String hintText) {
        if (hintText != null) {
            mBinding.searchEdit.setHint(hintText);
        }
    }
    public void setOnSearchTextChangedListener(
            final OnSearchTextChangedListener onSearchTextChangedListener) {
        mOnSearchTextChangedListener = onSearchTextChangedListener;
    }

    /**
     * Both strings go through Color.parseColor, so a malformed value throws
     * IllegalArgumentException.
     */
    public void setTextColor(String hintColor, String textColor) {
        mBinding.searchEdit.setHintTextColor(Color.parseColor(hintColor));
        mBinding.searchEdit.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Mirrors the three TextWatcher callbacks, with the same arguments and in the same order.
     */
    public interface OnSearchTextChangedListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
