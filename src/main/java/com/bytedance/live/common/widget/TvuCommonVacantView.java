/*
 * Shows an empty-state block, stacked vertically, with an optional icon, title, message, link and
 * button, and recolors it to follow the shared WidgetThemeModel. Text and icon inputs come from
 * XML attributes in initView or from the public setters. Each setter stores its value and calls
 * applyUIAttrs, which rebuilds colors, texts and visibility from the stored fields. The view
 * registers itself as a theme listener, and onThemeChange stores the new mode and re-runs
 * applyUIAttrs. The child views must be inflated before applyUIAttrs first runs, because it writes
 * to every one of them.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.live.common.R;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

/**
 * 通用空状态 View
 */
public class TvuCommonVacantView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {
    /**
     * Theme mode last received from WidgetThemeModel. Mode 0 picks the light colors and icon slot,
     * mode 1 the dark ones, and any other value leaves colors and icon unchanged.
     */
    private int           themeModel;
    private int titleTextColor;
    private int           messageTextColor;
    private int           linkTextColor;
    private TextView      messageView;
    private TextView      titleView;
    private TextView      linkView;
    public TvuCommonWidgetButtonView buttonView;
    private ImageView     iconView;
    /**
     * Icons are held as Object so each slot can be a drawable resource id (Integer), a Drawable,
     * or a String, which setImageView ignores.
     */
    private Object iconShallowId; //浅色主题图标id
    private Object        iconDarkId;//夜间主题图标id
    /**
     * When true, the view takes every touch away from its children and is drawn at 40% alpha.
     */
    private boolean       isEnable = false; //是否禁止在空状态操作
    private String        linkTitleString = null;
    private String        titleTextString = null;
    private String        messageTextString = null;
    private String        buttonTextString = null;

    public TvuCommonVacantView(Context context) {
        this(context, null);
    }

    public TvuCommonVacantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvuCommonVacantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeModel = WidgetThemeModel.getInstance().getThemeMode();
        initView(context, attrs);
    }

    /**
     * Rebuilds the whole appearance from the stored fields, so changing any one field and then
     * calling this is enough. Each text part is shown only when its string is non-empty and is set
     * GONE otherwise. The icon is shown when either slot is non-null. For a mode other than 0 or
     * 1, the color fields keep their previous values, which are 0 before the first valid mode.
     */
    private void applyUIAttrs(int themeModel) {
        if (themeModel == 0) {
            titleTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary);
            messageTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_tertiary);
            linkTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_default_shallow_link_text_color);
        } else if (themeModel == 1) {
            titleTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);
            messageTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_text_tertiary);
            linkTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_default_dark_link_text_color);
        }

        messageView.setTextColor(messageTextColor);
        titleView.setTextColor(titleTextColor);
        linkView.setTextColor(linkTextColor);

        if (iconShallowId != null || iconDarkId!=null) {
            setImageView(iconView,iconShallowId, iconDarkId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(linkTitleString)) {
            linkView.setText(linkTitleString);
            linkView.setVisibility(VISIBLE);
        } else {
            linkView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(titleTextString)) {
            titleView.setText(titleTextString);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(messageTextString)) {
            messageView.setText(messageTextString);
            messageView.setVisibility(VISIBLE);
        } else {
            messageView.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(buttonTextString)) {
            buttonView.setButtonText(buttonTextString);
            buttonView.setVisibility(VISIBLE);
        } else {
            buttonView.setVisibility(GONE);
        }

        //是否禁止在空状态操作
        if (isEnable) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }

    }

    /**
     * Inflates the layout into this view, caches the five children, then reads the XML attributes.
     * The lookups must come before applyUIAttrs at the end, which writes to those children. Only
     * the light icon comes from XML; the dark slot stays null until setIconImageViewId is called.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this LinearLayout the parent, so the returned view is this view
        // and the lookups search its inflated children.
        View containerView = inflater.inflate(R.layout.tvu_common_vacant_view, this, true);
        iconView = containerView.findViewById(R.id.default_icon);
        messageView = containerView.findViewById(R.id.default_message);
        titleView = containerView.findViewById(R.id.default_title);
        linkView = containerView.findViewById(R.id.default_link);
        buttonView = containerView.findViewById(R.id.default_buttonView);

        this.setOrientation(VERTICAL);

        // 获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TvuCommonVacantView);
        iconShallowId = ta.getResourceId(R.styleable.TvuCommonVacantView_tvu_common_setIconImageView, 0);
        buttonTextString = ta.getString(R.styleable.TvuCommonVacantView_tvu_common_setButtonTextView);
        linkTitleString = ta.getString(R.styleable.TvuCommonVacantView_tvu_common_setLinkTextView);
        titleTextString = ta.getString(R.styleable.TvuCommonVacantView_tvu_common_setTitleTextView);
        messageTextString = ta.getString(R.styleable.TvuCommonVacantView_tvu_common_setMessageTextView);
        // recycle returns the TypedArray for reuse, so it must not be read after this.
        ta.recycle();

        applyUIAttrs(themeModel);

        // Registered here and again in onAttachedToWindow, and removed in onDetachedFromWindow, so a
        // view that is detached and attached again keeps following theme changes.
        WidgetThemeModel.getInstance().addListener(this);
    }


    /**
     * Chooses the slot by the themeModel field, not by an argument: mode 1 takes the dark icon and
     * mode 0 the light one. An Integer is set as a resource id and a Drawable is set directly. A
     * null slot, a String or an unknown mode leaves the previous image in place.
     */
    private void setImageView(ImageView iconImageView,Object iconShallowId, Object iconDarkId){
        Object icon = null;
        if (this.themeModel == 1) {
            icon = iconDarkId;
        } else if (this.themeModel == 0) {
            icon = iconShallowId;
        }

        if (icon instanceof Integer) { ///drawable resource id
            iconImageView.setImageResource((Integer)icon);
        } else if (icon instanceof String) {
            // 字符串图标不处理
        } else if (icon instanceof Drawable) { //drawable
            iconImageView.setImageDrawable((Drawable) icon);
        }
    }
    //设置空图标

    public void setIconImageViewId(Object shallowResId, Object darkResId) {
        // Either id may be null; with both null, the icon is hidden by the applyUIAttrs call
        // below.
        this.iconShallowId = shallowResId;
        this.iconDarkId = darkResId;
        applyUIAttrs(themeModel);
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Re-registers after a detach and pulls the current mode at once, so a theme change made while
     * detached is applied before the view is drawn again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetThemeModel.getInstance().addListener(this);
        onThemeChange(WidgetThemeModel.getInstance().getThemeMode());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetThemeModel.getInstance().removeListener(this);
    }

    /**
     * When isEnable is true, touches are taken from the icon, link and button and go to this
     * layout instead, so none of them react.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnable;
    }

    /**
     * The mode is stored before applyUIAttrs runs because setImageView reads the field.
     */
    @Override
    public void onThemeChange(int mode) {
        this.themeModel = mode;
        applyUIAttrs(themeModel);
    }

    //设置消息
    public void setMessageTextString(String text) {
        this.messageTextString = text;
        applyUIAttrs(themeModel);
    }

    //设置标题
    public void setTitleTextString(String title) {
        this.titleTextString = title;
        applyUIAttrs(themeModel);
    }

    //设置链接
    public void setLink(String title) {
        this.linkTitleString = title;
        applyUIAttrs(themeModel);
    }

    //设置链接点击事件
    public void setLinkClickListener(View.OnClickListener onClickListener) {
        // Set straight on the child without running applyUIAttrs; the listener stays attached
        // while the link is hidden.
        linkView.setOnClickListener(onClickListener);
    }

    //是否禁止在空状态进行点击操作
    public void setVacantViewEnabled(boolean isEnabled) {
        // True dims the view to 0.4 alpha and, through onInterceptTouchEvent, blocks touches to
        // the children.
        this.isEnable = isEnabled;
        applyUIAttrs(themeModel);
    }

    //设置buttonText
    public void setButtonTextString(String buttonText) {
        this.buttonTextString = buttonText;
        applyUIAttrs(themeModel);
    }

    public void setButtonClickListener(View.OnClickListener onClickListener) {
        // Goes straight to buttonView; the button is only visible while buttonTextString is
        // non-empty.
        buttonView.setOnClickListener(onClickListener);
    }

}
