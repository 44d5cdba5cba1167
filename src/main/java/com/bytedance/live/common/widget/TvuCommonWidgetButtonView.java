/*
 * Renders a themed button from an inflated layout: a background button, a label, optional left and
 * right icons and a spinning loading icon. XML attributes pick a size class, a style type and icon
 * resources for each theme. updateUIAttrs turns size class and type into dimensions, colours and
 * loading icons for the current theme, then applyUIAttrs pushes them onto the child views and
 * applies the button state. Each public setter, and each theme change from the WidgetThemeModel
 * singleton, stores its value and reruns that pair of steps. This view consumes all touches and
 * draws a dark rounded overlay while pressed.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.R;
import com.bytedance.live.common.consts.UIConst;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

import androidx.core.content.ContextCompat;

public class TvuCommonWidgetButtonView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {

    /**
     * Values for setButtonState: 1 dims the view to 40% opacity and disables it, 2 disables it and
     * shows only the spinning loading icon, and 0 restores it.
     */
    public static int STATE_NORMAL = 0;
    public static int STATE_IS_ENABLED = 1;
    public static int STATE_IS_LOADING = 2;
    /**
     * Values of the buttonSizeType attribute. Any other value, including the default 0, keeps the
     * layout's height and the default text, icon and corner sizes.
     */
    private static final int SIZE_LARGE = 1;
    private static final int SIZE_MEDIUM = 2;
    private static final int SIZE_SMALL = 3;
    private static final int SIZE_TINY = 4;
    /**
     * Values of the buttonType attribute, which defaults to 1. Each one selects colours and
     * loading icons in updateUIAttrs; any other value leaves those fields at their defaults.
     */
    private static final int TYPE_MAIN = 1;
    private static final int TYPE_SECONDARY = 2;
    private static final int TYPE_ORDINARY = 3;
    private static final int TYPE_LINE = 4;
    /**
     * Height in dp chosen from the size class; 0 means no height is forced.
     */
    private int buttonSize;
    private TextView buttonText;
    private ImageView buttonRightIcon;
    private ImageView buttonLeftIcon;
    /**
     * Defaults used by the large and medium sizes, lowered by small and tiny in updateUIAttrs.
     * Icon size is in dp; text size is in sp, as TextView.setTextSize(float) takes it.
     */
    private int iconSize = 16;
    private int backRoundColor = 0;
    private int strokeColor = 0;
    /**
     * Stroke width in dp, converted to pixels when applied. Only the line type sets it, to 0.5.
     */
    private float strokeWhile = 0;
    private Button buttonBackground;
    private int textSize = 15;
    private int textColor = 0;
    private int buttonState = STATE_NORMAL;
    /**
     * Alpha of the pressed overlay out of 255. The default 13 is about 5% black, and the main type
     * raises it to 31, about 12%.
     */
    private int onClickAlpha = 13;
    private Paint overlayPaint;
    private RectF rectF;
    private boolean isTouching = false;
    /**
     * Corner radius in dp, shared by the background and the pressed overlay so both shapes match.
     * Tiny buttons use 4.
     */
    private int radiusCount = 8;
    private int buttonType;
    private int buttonSizeType;
    private String buttonTextString = null;
    /**
     * Icon resource ids for each theme: shallow ids apply when themeModel is 0, dark ids when it
     * is 1, and an id of 0 means no icon.
     */
    private int leftDarkIconId = 0;
    private int leftShallowIconId = 0;
    private int rightDarkIconId = 0;
    private int rightShallowIconId = 0;
    private int loadingDarkIconId = 0;
    private int loadingShallowIconId = 0;
    private ImageView buttonLoadingIcon;
    /**
     * Created once and mutated by every applyUIAttrs call, so every call restyles this same
     * drawable instance.
     */
    GradientDrawable backgroundDrawable = new GradientDrawable();
    /**
     * Current mode from WidgetThemeModel. Only 0 and 1 select icons or colours in this class.
     */
    private int themeModel;

    public TvuCommonWidgetButtonView(Context context) {
        this(context, null);
    }

    public TvuCommonWidgetButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvuCommonWidgetButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The theme is read before initView because initView styles the button for it immediately.
        themeModel = WidgetThemeModel.getInstance().getThemeMode();
        initView(context, attrs);
    }

    /**
     * Scales only the alpha channel and keeps RGB. For an opaque colour, factor 0.08 gives alpha
     * round(255 * 0.08) = 20, and 0.2 gives 51.
     */
    private int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Pushes the computed fields onto the child views, so it needs the children found in initView.
     * It also creates the overlay paint and rectangle that dispatchDraw uses.
     */
    private void applyUIAttrs() {

        int normalIconId = 0;
        int rightIconId = 0;
        int leftIconId = 0;

        // Theme 0 takes the shallow icon set and theme 1 the dark set. Any other value leaves all
        // three ids at 0, so neither side icon is shown.
        if (themeModel == 0) {
            normalIconId = loadingShallowIconId;
            rightIconId = rightShallowIconId;
            leftIconId = leftShallowIconId;
        } else if (themeModel == 1) {
            normalIconId = loadingDarkIconId;
            rightIconId = rightDarkIconId;
            leftIconId = leftDarkIconId;
        }

        buttonText.setText(buttonTextString);

        buttonText.setTextSize(textSize);

        setIconSize(buttonRightIcon, iconSize);

        setIconSize(buttonLeftIcon, iconSize);

        setIconSize(buttonLoadingIcon, iconSize);

        buttonLoadingIcon.setImageResource(normalIconId);

        // Hidden here and shown again only by the loading state below.
        buttonLoadingIcon.setVisibility(GONE);
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(backRoundColor);
        backgroundDrawable.setStroke(SizeUtils.dp2px(strokeWhile), strokeColor);
        backgroundDrawable.setCornerRadius(SizeUtils.dp2px(radiusCount));

        // Size class 0 keeps the layout height; every other class gives the background button a
        // fixed height in dp.
        if (buttonSize != 0) {
            setButtonHeight(buttonSize);
        }

        buttonBackground.setBackground(backgroundDrawable);

        buttonText.setTextColor(textColor);

        // Side icon visibility is set before the state blocks so that the loading state can hide
        // both icons afterwards. Reversing the order would show them next to the spinner.
        if (rightIconId != 0) {
            buttonRightIcon.setVisibility(VISIBLE);
            buttonRightIcon.setImageResource(rightIconId);
        } else {
            buttonRightIcon.setVisibility(GONE);
        }

        if (leftIconId != 0) {
            buttonLeftIcon.setVisibility(VISIBLE);
            buttonLeftIcon.setImageResource(leftIconId);
        } else {
            buttonLeftIcon.setVisibility(GONE);
        }

        // Recreated on each call. The constructor runs this before any drawing, so dispatchDraw
        // always finds the paint and rectangle set; the alpha turns opaque black into a light
        // press tint.
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#000000"));
        overlayPaint.setAlpha(onClickAlpha);
        overlayPaint.setAntiAlias(true);
        rectF = new RectF();

        // State 1 keeps the label, dims the whole view to 40% and disables it, and stops any
        // spinner left over from the loading state.
        if (buttonState == STATE_IS_ENABLED) {
            buttonText.setVisibility(VISIBLE);
            buttonLoadingIcon.setVisibility(GONE);
            setAlpha(0.4f);
            setEnabled(false);
            buttonLoadingIcon.clearAnimation();
        }

        if (buttonState == STATE_IS_LOADING) {
            setAlpha(1f);
            setEnabled(false);
            // One full turn around the icon's own centre every 1000 ms, repeated until another
            // state clears the animation.
            RotateAnimation rotateAnimation = new RotateAnimation(0 ,360 , Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF , 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            buttonLoadingIcon.setAnimation(rotateAnimation);
            buttonText.setVisibility(GONE);
            buttonLoadingIcon.setVisibility(VISIBLE);
            buttonLeftIcon.setVisibility(GONE);
            buttonRightIcon.setVisibility(GONE);
        } else if (buttonState == STATE_NORMAL) {
            setEnabled(true);
            setAlpha(1f);
            buttonLoadingIcon.clearAnimation();
            buttonLoadingIcon.setVisibility(GONE);
            buttonText.setVisibility(VISIBLE);
        }

    }

    /**
     * Inflates the layout into this view, reads the XML attributes, applies the first styling and
     * registers for theme changes. Missing attributes give type 1, size class 0, no text and icon
     * ids of 0.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tvu_common_widget_button_view, this, true);

        buttonText = view.findViewById(R.id.button_text);
        buttonLoadingIcon = view.findViewById(R.id.button_loading_icon);
        buttonLeftIcon = view.findViewById(R.id.button_left_icon);
        buttonRightIcon = view.findViewById(R.id.button_right_icon);
        buttonBackground = view.findViewById(R.id.widget_button);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TvuCommonWidgetButtonView);

        buttonTextString = arr.getString(R.styleable.TvuCommonWidgetButtonView_tvu_common_text);

        buttonType = arr.getInt(R.styleable.TvuCommonWidgetButtonView_tvu_common_buttonType, 1);

        buttonSizeType = arr.getInt(R.styleable.TvuCommonWidgetButtonView_tvu_common_buttonSizeType, 0);

        rightDarkIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkIconRight, 0);
        leftDarkIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkIconLeft, 0);
        loadingDarkIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkLoadingIcon, 0);

        rightShallowIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowIconRight, 0);
        leftShallowIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowIconLeft, 0);
        loadingShallowIconId = arr.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowLoadingIcon, 0);

        arr.recycle();
        // Runs after the attributes are read, because updateUIAttrs derives everything from
        // buttonType, buttonSizeType and the icon ids.
        updateUIAttrs(themeModel);
        WidgetThemeModel.getInstance().addListener(this);
    }

    /**
     * Writes the height, converted from dp, into the background button's existing layout
     * parameters; the outer view itself is not resized here.
     */
    private void setButtonHeight(int buttonSize) {
        ViewGroup.LayoutParams layoutParams = buttonBackground.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(buttonSize);
        buttonBackground.setLayoutParams(layoutParams);
    }

    /**
     * Gives an icon a square size in dp. An icon without layout parameters is left unchanged.
     */
    private void setIconSize(ImageView imageView, int iconSize) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = SizeUtils.dp2px(iconSize);
            layoutParams.width = SizeUtils.dp2px(iconSize);
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
        }
    }

    /**
     * Derives dimensions, colours and loading icons from the size class, the type and the given
     * theme, then applies them. Fields are only overwritten and never reset, so a field that the
     * current type or theme does not set keeps its earlier value.
     */
    private void updateUIAttrs(int themeModel) {
        switch (buttonSizeType) {
            case SIZE_LARGE:
                buttonSize = 44;
                break;
            case SIZE_MEDIUM:
                buttonSize = 36;
                break;
            case SIZE_SMALL:
                buttonSize = 28;
                textSize = 13;
                iconSize = 12;
                break;
            case SIZE_TINY:
                buttonSize = 24;
                textSize = 12;
                iconSize = 12;
                radiusCount = 4;
                break;
        }

        switch (buttonType) {
            case TYPE_MAIN:
                onClickAlpha = 31;
                backRoundColor = UIConst.subjectColor;
                textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);

                // The main type overwrites both loading ids on every call, replacing any ids from
                // XML or setLoadingIcon.
                loadingShallowIconId = loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                break;
            case TYPE_SECONDARY:
                textColor = UIConst.subjectColor;

                // The subject colour at reduced opacity: 8% in theme 0 and 20% in theme 1, through
                // adjustAlpha.
                if (themeModel == 0) {
                    backRoundColor = adjustAlpha(UIConst.subjectColor, 0.08f);
                } else if (themeModel == 1) {
                    backRoundColor = adjustAlpha(UIConst.subjectColor, 0.2f);
                }

                // The loading icon follows the subject colour. For a colour other than red or
                // blue, the earlier ids stay.
                if (UIConst.subjectColor == UIConst.SUBJECT_COLOR_RED) {
                    loadingShallowIconId = loadingDarkIconId = R.drawable.tvu_common_red_loading_icon;
                } else if (UIConst.subjectColor == UIConst.SUBJECT_COLOR_BLUE) {
                    loadingShallowIconId = loadingDarkIconId = R.drawable.tvu_common_blue_loading_icon;
                }

                break;
            case TYPE_ORDINARY:
                // Each theme sets only its own loading id, so the other theme's id from XML or
                // setLoadingIcon is kept.
                if (themeModel == 0) {
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_bg_input);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_bg_primary);
                    loadingShallowIconId = R.drawable.tvu_common_black_loading_icon;
                } else if (themeModel == 1) {
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_bg_input3);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_bg_card_solid);
                    loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                }
                break;
            case TYPE_LINE:
                if (themeModel == 0) {
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary);
                    loadingShallowIconId = R.drawable.tvu_common_black_loading_icon;
                    strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_line_secondary);
                } else if (themeModel == 1) {
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_white06);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);
                    loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                    // In theme 1 the line type also depends on buttonState, which is why
                    // setButtonState reruns this method.
                    if (buttonState == STATE_IS_ENABLED) {
                        strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_white20);
                        backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_line_card_stroke);
                    } else {
                        strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_line_card_stroke);
                    }
                }
                // Line buttons get a half-dp outline in either theme.
                strokeWhile = 0.5f;
                break;
        }

        applyUIAttrs();
    }

    /**
     * Draws the children first, then a black overlay with the same corner radius on top, only
     * while a finger is down and the state is normal.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isTouching && buttonState == STATE_NORMAL) {
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, SizeUtils.dp2px(radiusCount), SizeUtils.dp2px(radiusCount), overlayPaint);
        }
    }


    /**
     * Tracks press state for the overlay before normal dispatch, redrawing on each change.
     * ACTION_MOVE changes nothing, so the overlay stays while the finger slides off the view until
     * up or cancel arrives.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                invalidate();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getButtonState() {
        return buttonState;
    }

    /**
     * The listener is removed while detached, so theme changes during that time are missed.
     * Comparing with the current mode restyles the button on return.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetThemeModel.getInstance().addListener(this);
        int currentTheme = WidgetThemeModel.getInstance().getThemeMode();
        if (currentTheme != themeModel) {
            onThemeChange(currentTheme);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetThemeModel.getInstance().removeListener(this);
    }

    // Always intercept so the child views never receive touch events.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public void onThemeChange(int themeMode) {
        // Stored before restyling so that later setter calls use the new theme.
        this.themeModel = themeMode;
        updateUIAttrs(themeMode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the whole gesture, so this view receives every event after
        // ACTION_DOWN. The super call still runs the standard handling, such as click listeners.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * The first argument is the icon for theme 0 and the second the icon for theme 1; an id of 0
     * hides the icon in that theme.
     */
    public void setButtonLeftIcon(int resIconId, int darkResIconId) {
        leftDarkIconId = darkResIconId;
        leftShallowIconId = resIconId;
        updateUIAttrs(themeModel);
    }

    public void setButtonRightIcon(int resIconId, int darkResIconId) {
        rightShallowIconId = resIconId;
        rightDarkIconId = darkResIconId;
        updateUIAttrs(themeModel);
    }

    /**
     * Any int is stored, but only 0, 1 and 2 change the enabled flag, the opacity and the spinner.
     */
    public void setButtonState(int state) {
        buttonState = state;
        updateUIAttrs(themeModel);
    }

    public void setButtonText(String buttonText) {
        buttonTextString = buttonText;
        updateUIAttrs(themeModel);
    }

    /**
     * The first id is used in theme 0 and the second in theme 1. For the main type, and for the
     * secondary type with a red or blue subject colour, updateUIAttrs replaces both ids right
     * away.
     */
    public void setLoadingIcon(int normalResIconId, int darkResIconId) {
        loadingShallowIconId = normalResIconId;
        loadingDarkIconId = darkResIconId;
        updateUIAttrs(themeModel);
    }
}
