/*
 * Draws a text view over a rounded GradientDrawable background built from styled attributes, and
 * can replace the plain text color with a linear gradient shader. The constructor reads the border
 * width and color, corner radius and fill color once and installs the drawable. The background
 * setters later cast getBackground back to GradientDrawable, so they assume that background has
 * not been replaced. The gradient setters store either a two-color pair or color and position
 * arrays plus a direction, and each of them funnels into updateGradient, which builds the shader
 * on a posted task; setText re-runs it once a pair exists.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;

public class RoundTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Used only inside the constructor; the array is recycled there and must not be read
     * afterwards.
     */
    private TypedArray attributes;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundTextView, defStyleAttr, 0);

        int borderWidth = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
        // Unset attributes fall back to no border, opaque black for the border color, no rounding
        // and, for the fill, -1, which as an ARGB int is opaque white.
        int borderColor = attributes.getColor(R.styleable.RoundTextView_rtvBorderColor, 0xFF000000);
        float radius = attributes.getDimension(R.styleable.RoundTextView_rtvRadius, 0);
        int bgColor = attributes.getColor(R.styleable.RoundTextView_rtvBgColor, -1);

        attributes.recycle();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        // A stroke is added only for a positive width, so with the default of 0 the drawable has
        // no border at all.
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        setBackground(drawable);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The TextView superclass constructor can call setText before this class's fields are set,
        // and the null check also covers that early call; the refresh happens only once a
        // two-color pair has been stored.
        if (gradientColorPair != null) {
            updateGradient();
        }
    }

    public static final int GRADIENT_LEFT_TO_RIGHT = 1;
    public static final int GRADIENT_TOP_TO_BOTTOM = 2;

    /**
     * Public and read only when the posted task runs, so changing it directly takes effect on the
     * next updateGradient call.
     */
    public int gradientDirection = GRADIENT_LEFT_TO_RIGHT;
    private Pair<Integer, Integer> gradientColorPair;
    private int[] colorArray;
    private float[] positionArray;
    /**
     * Chooses which stored colors updateGradient uses: true after the array setter, false after
     * either pair setter; the unused set of fields keeps its old values.
     */
    private boolean isMultipleColors;

    private void updateGradient() {
        // Posting defers building the shader to the view's message queue, so getWidth and
        // getHeight are read when the task runs rather than at the time of the call.
        post(() -> {
            LinearGradient linearGradient = null;
            if (isMultipleColors) {
                linearGradient = getLinearGradientMultipleColors();
            } else if (gradientColorPair != null) {
                //1 横向，2 从上到下
                linearGradient = getLinearGradient();
            }
            // A null shader, from an unknown direction or with nothing set, clears any earlier
            // gradient so the text is painted with its normal color.
            getPaint().setShader(linearGradient);
            invalidate();
        });
    }

    @Nullable
    public LinearGradient getLinearGradient() {
        LinearGradient shader;
        switch (gradientDirection) {
            case GRADIENT_LEFT_TO_RIGHT:
                // For a 200 px wide view the colors run from x=0 to x=200 along the top edge;
                // CLAMP extends the end colors beyond that span, and every text row shares the
                // same horizontal ramp.
                shader = new LinearGradient(0, 0, getWidth(), 0,
                        gradientColorPair.first, gradientColorPair.second, Shader.TileMode.CLAMP);
                break;
            case GRADIENT_TOP_TO_BOTTOM:
                shader = new LinearGradient(0, 0, 0, getHeight(),
                        gradientColorPair.first, gradientColorPair.second, Shader.TileMode.CLAMP);
                break;
            default:
                shader = null;
        }
        return shader;
    }

    @Nullable
    public LinearGradient getLinearGradientMultipleColors() {
        LinearGradient shader;
        switch (gradientDirection) {
            case GRADIENT_LEFT_TO_RIGHT:
                // The platform requires at least two colors, and positions either null for even
                // spacing or of the same length as colorArray.
                shader = new LinearGradient(0, 0, getWidth(), 0, colorArray, positionArray, Shader.TileMode.CLAMP);
                break;
            case GRADIENT_TOP_TO_BOTTOM:
                shader = new LinearGradient(0, 0, 0, getHeight(), colorArray, positionArray, Shader.TileMode.CLAMP);
                break;
            default:
                shader = null;
        }
        return shader;
    }

    public void setBackGroundColor(@ColorInt int color) {
        ((GradientDrawable) getBackground()).setColor(color);
    }

    /**
     * Same effect as setBorderColorAndWidth, only with the arguments in the other order.
     */
    public void setBorderColor(int borderWidth, @ColorInt int color) {
        ((GradientDrawable) getBackground()).setStroke(borderWidth, color);
    }

    public void setBorderColorAndWidth(@ColorInt int color, int borderWidth) {
        ((GradientDrawable) getBackground()).setStroke(borderWidth, color);
    }

    public void setGradientColorPair(Pair<Integer, Integer> gradientColorPair) {
        this.gradientColorPair = gradientColorPair;
        isMultipleColors = false;
        updateGradient();
    }

    public void setGradientColorPair(Pair<Integer, Integer> gradientColorPair, int gradientDirection) {
        this.gradientColorPair = gradientColorPair;
        this.gradientDirection = gradientDirection;
        isMultipleColors = false;
        updateGradient();
    }

    public void setGradientColorPair(int[] colorArray, float[] positionArray, int gradientDirection) {
        this.colorArray = colorArray;
        this.positionArray = positionArray;
        this.gradientDirection = gradientDirection;
        isMultipleColors = true;
        updateGradient();
    }

    public void setRadius(float radius) {
        ((GradientDrawable) getBackground()).setCornerRadius(radius);
    }
}
