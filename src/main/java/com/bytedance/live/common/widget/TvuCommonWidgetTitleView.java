/*
 * Builds a themed title bar with a title text and left and right containers, which callers fill
 * with icons and text buttons through the add methods. Each child sits 20dp from its neighbour on
 * its inner side. Every child made through the theme-aware create overloads is recorded in
 * childViewList as an IconMode. setThemeMode recolours the title and walks that list to swap
 * drawables or text colours. The view registers with the WidgetThemeModel singleton in init and
 * again on attach, unregisters on detach, and follows onThemeChange in between. Children added
 * with a fixed colour or a single resource id are not recorded, so theme changes leave them as
 * given.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetTitleViewBinding;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

import java.util.ArrayList;
import java.util.List;

public class TvuCommonWidgetTitleView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {

    /**
     * Pairs a child view with the two drawable ids it switches between. The (View, type)
     * constructor leaves both ids 0, which setChildViewTheme never reads because it uses the ids
     * only for type 1.
     */
    public static class IconMode {
        public int shallowResourceId, darkResourceId;
        // 1 for an icon, 2 for a text button
        public int type;
        public View view;

        public IconMode(int shallowResourceId, int darkResourceId) {
            this.shallowResourceId = shallowResourceId;
            this.darkResourceId = darkResourceId;
        }

        public IconMode(View view, int type) {
            this.view = view;
            this.type = type;
        }
    }

    /**
     * Text colour for the dark theme, with shallowTextColor as its light-theme counterpart; both
     * go to the title and to every tracked type-2 button.
     */
    public final int darkTextColor = Color.parseColor("#FFFFFF");
    public final int shallowTextColor = Color.parseColor("#161823");
    private TvuCommonWidgetTitleViewBinding mBinding;
    /**
     * Children that follow theme changes, in the order they were added. Nothing here removes
     * entries, so a recorded view keeps being recoloured for the life of this title view.
     */
    private List<IconMode> childViewList = new ArrayList<>();

    /**
     * Icons are square, 24dp on each side, converted to pixels once when the view is built.
     */
    private int iconSize = SizeUtils.dp2px(24);

    public TvuCommonWidgetTitleView(Context context) {
        this(context, null);
    }

    public TvuCommonWidgetTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvuCommonWidgetTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Bold 15sp text button. This overload neither reads the theme nor records the view, so its
     * colour stays as given.
     */
    private TextView createButton(String text, int textColor, OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(15);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setOnClickListener(listener);
        return textView;
    }

    private TextView createButton(String text, OnClickListener listener) {
        // Picks the starting colour from the current theme, then records the view as type 2 so
        // later theme changes recolour it.
        int textColor = WidgetThemeModel.getInstance().getThemeMode() == WidgetThemeModel.THEME_DARK_COLOR ? darkTextColor : shallowTextColor;
        TextView textView = createButton(text, textColor, listener);
        childViewList.add(new IconMode(textView, 2));
        return textView;
    }

    private ImageView createIcon(int resourceId, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resourceId);
        imageView.setOnClickListener(listener);
        return imageView;
    }

    /**
     * Starts with the current theme's drawable, then fills in the IconMode's view and sets type 1
     * before recording it. setChildViewTheme casts type-1 views to ImageView, which this
     * guarantees.
     */
    private ImageView createIcon(IconMode mode, OnClickListener listener) {
        int resourceId = WidgetThemeModel.getInstance().getThemeMode() == WidgetThemeModel.THEME_DARK_COLOR
                ? mode.darkResourceId : mode.shallowResourceId;
        ImageView imageView = createIcon(resourceId, listener);
        mode.view = imageView;
        mode.type = 1;
        childViewList.add(mode);
        return imageView;
    }

    /**
     * Left children get their 20dp gap on the right, pushing the next left child away;
     * addRightView mirrors this with a left margin.
     */
    private void addLeftView(View view, int width, int height) {
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.rightMargin = SizeUtils.dp2px(20);
        mBinding.linearLeftContainer.addView(view, layoutParams);
    }

    private void addRightView(View view, int width, int height) {
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = SizeUtils.dp2px(20);
        mBinding.linearRightContainer.addView(view, layoutParams);
    }

    private void init() {
        // Inflates the layout into this view with attach set to true, so the title, containers and
        // bottom line become children of this LinearLayout. Everything else reaches them through
        // mBinding, so this must run first.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_common_widget_title_view, this, true);

        // Runs before any child exists, so at this point only the title colour changes.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());

        WidgetThemeModel.getInstance().addListener(this);
    }

    private void setChildViewTheme(int mode) {
        // Mode 0 (shallow) swaps in each icon's shallow drawable and sets buttons to
        // shallowTextColor, and mode 1 does the same with the dark values. Any other mode changes
        // nothing.
        for(IconMode childViewObject : childViewList) {
            if (mode == WidgetThemeModel.THEME_SHALLOW_COLOR) {
                if (childViewObject.type == 1) {
                    ((ImageView) childViewObject.view).setImageResource(childViewObject.shallowResourceId);
                } else if (childViewObject.type == 2) {
                    ((TextView) childViewObject.view).setTextColor(shallowTextColor);
                }
            } else if (mode == WidgetThemeModel.THEME_DARK_COLOR) {
                if (childViewObject.type == 1) {
                    ((ImageView) childViewObject.view).setImageResource(childViewObject.darkResourceId);
                } else if (childViewObject.type == 2) {
                    ((TextView)childViewObject.view).setTextColor(darkTextColor);
                }
            }
        }
    }

    /**
     * The title and the tracked children are updated together; a mode other than the two constants
     * leaves both untouched.
     */
    private void setThemeMode(int mode) {
        if (mode == WidgetThemeModel.THEME_SHALLOW_COLOR) {
            mBinding.textTitle.setTextColor(shallowTextColor);
        } else if (mode == WidgetThemeModel.THEME_DARK_COLOR) {
            mBinding.textTitle.setTextColor(darkTextColor);
        }

        setChildViewTheme(mode);
    }

    /**
     * Back icon with the first drawable for the shallow theme and the second for the dark theme;
     * it is tracked, so it swaps on theme change.
     */
    public void addLeftBackIcon(OnClickListener listener) {
        addLeftIcon(R.drawable.tvu_common_svg_back_left_black, R.drawable.tvu_common_svg_back_left_white, listener);
    }

    public void addLeftButton(String name, OnClickListener listener) {
        TextView button = createButton(name, listener);
        addLeftView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fixed-colour variant: the button is not tracked, so textColor survives theme changes.
     */
    public void addLeftButton(String name, int textColor, OnClickListener listener) {
        TextView button = createButton(name, textColor, listener);
        addLeftView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Single-resource icon, not tracked: the same drawable shows in both themes.
     */
    public void addLeftIcon(int resourceId, OnClickListener listener) {
        ImageView leftIcon = createIcon(resourceId, listener);
        addLeftView(leftIcon, iconSize, iconSize);
    }

    public void addLeftIcon(int shallowResourceId, int darkResourceId, OnClickListener listener) {
        ImageView leftIcon = createIcon(new TvuCommonWidgetTitleView.IconMode(shallowResourceId, darkResourceId), listener);
        addLeftView(leftIcon, iconSize, iconSize);
    }

    public void addRightButton(String name, OnClickListener listener) {
        TextView button = createButton(name, listener);
        addRightView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void addRightButton(String name, int textColor, OnClickListener listener) {
        TextView button = createButton(name, textColor, listener);
        addRightView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses the paired shallow and dark more drawables and is tracked like any two-resource icon.
     */
    public void addRightMoreIcon(OnClickListener listener) {
        addRightIcon(R.drawable.tvu_common_svg_more_black, R.drawable.tvu_common_svg_more_white, listener);
    }

    public void addRightIcon(int resourceId, OnClickListener listener) {
        ImageView leftIcon = createIcon(resourceId, listener);
        addRightView(leftIcon, iconSize, iconSize);
    }

    public void addRightIcon(int shallowResourceId, int darkResourceId, OnClickListener listener) {
        ImageView leftIcon = createIcon(new TvuCommonWidgetTitleView.IconMode(shallowResourceId, darkResourceId), listener);
        addRightView(leftIcon, iconSize, iconSize);
    }

    public View getBottomLineView() {
        return mBinding.lineView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // addListener skips the listener when the one from init is still held.
        WidgetThemeModel.getInstance().addListener(this);
        // Re-syncs on attach, because theme changes made while detached were not delivered after
        // onDetachedFromWindow removed the listener.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the theme model; onAttachedToWindow registers again and re-applies the
        // current theme.
        WidgetThemeModel.getInstance().removeListener(this);
    }

    @Override
    public void onThemeChange(int newMode) {
        setThemeMode(newMode);
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the bottom line only.
     */
    public void setBottomLineVisibility(int v) {
        mBinding.lineView.setVisibility(v);
    }

    public void setTitleLeft() {
        // Unsets the right constraint of the title's ConstraintLayout params. It then reapplies the
        // params so the change takes effect in layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.textTitle.getLayoutParams();
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        mBinding.textTitle.setLayoutParams(layoutParams);
    }

    public void setTitleText(String text) {
        mBinding.textTitle.setText(text);
    }

    public void setTitleTextVisibility(int v) {
        mBinding.textTitle.setVisibility(v);
    }
}
