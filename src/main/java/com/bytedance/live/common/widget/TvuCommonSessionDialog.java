/*
 * Builds a centered, content-sized dialog whose title, message, icon, reference row and buttons
 * are switched on or off from values collected in the nested Builder. Builder.build() passes
 * itself to the constructor, which inflates the layout, styles the window, looks up the views in
 * initView and then lets applyUI copy texts, colors and listeners onto them. The lookups must come
 * first because applyUI writes into those fields. dialogType picks which of three bottom areas is
 * shown: a main button, two side-by-side text buttons, or a vertical list filled later through
 * setSelectItems with SelectItem entries.
 */
package com.bytedance.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.common.R;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.view.MaxHeightScrollView;

import java.util.List;

public class TvuCommonSessionDialog extends AppCompatDialog {

    /**
     * Values for the Builder's dialogType; the final switch in applyUI reveals the main button
     * area for 1, the two text buttons with their top divider for 2, and the vertical select list
     * for 3.
     */
    public static final int TYPE_MAIN_BUTTON_VIEW = 1;
    public static final int TYPE_TRANSVERSE_TWO_TEXTVIEW = 2;
    public static final int TYPE_VERTICAL_ADD_TEXTVIEW = 3;
    /**
     * Bound to session_second_button and driven by the Builder's referTextButton; it is a
     * different view from secondTextButtonView below, despite the similar name.
     */
    private TextView SecondTextButtonView;
    private LinearLayout centerLine;
    private LinearLayout firstTextButtonLayout;
    private TextView firstTextButtonView;
    private LinearLayout mainButtonLayout;
    private ImageView referIconView;
    private LinearLayout referLayout;
    private TextView referTextView;
    private MaxHeightScrollView scrollView;
    private LinearLayout secondTextButtonLayout;
    private TextView secondTextButtonView;
    private ImageView sessionIconView;
    private LinearLayout sessionLayoutView;
    private LinearLayout sessionListView;
    private TvuCommonWidgetButtonView sessionMainButtonView;
    private TextView sessionMessageView;
    private TextView sessionTitleView;
    private LinearLayout sessionTopLineView;
    private LinearLayout twoTextButtonLayout;
    /**
     * Looked up from the same session_listView id as sessionListView, so both fields refer to one
     * container; setSelectItems fills it.
     */
    LinearLayout selectLL;

    /**
     * Order matters: the layout must be inflated before any findViewById, and initView must fill
     * the fields before applyUI reads them.
     */
    public TvuCommonSessionDialog(Builder builder) {
        super(builder.context);
        setContentView(R.layout.tvu_common_session_dialog);
        configDialogStyle();
        selectLL = findViewById(R.id.session_listView);
        initView();
        applyUI(builder);
    }

    /**
     * Shows or hides each part depending on whether its Builder text or icon is set. Null and
     * empty strings both count as absent.
     */
    private void applyUI(Builder builder) {
        if (!StringUtils.isEmpty(builder.mainButtonText)) {
            this.sessionMainButtonView.setVisibility(View.VISIBLE);
            this.sessionMainButtonView.setButtonText(builder.mainButtonText);
            this.sessionMainButtonView.setOnClickListener(builder.mainButtonOnClickListener);
        } else {
            this.sessionMainButtonView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.referText)) {
            this.referLayout.setVisibility(View.VISIBLE);
            this.referTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_tertiary));
            this.referTextView.setText(builder.referText);
            if (builder.referIconViewId != null) {
                setImageView(this.referIconView, builder.referIconViewId);
            }
        } else {
            this.referLayout.setVisibility(View.GONE);
        }
        if (builder.iconImageViewId != null) {
            this.sessionIconView.setVisibility(View.VISIBLE);
            setImageView(this.sessionIconView, builder.iconImageViewId);
        } else {
            this.sessionIconView.setVisibility(View.GONE);
        }
        // Text, colors and listeners of the pair are applied only when both labels are non-empty,
        // so setting one alone leaves both unset. The visibility chosen here is overwritten
        // further down by the dialogType switch.
        if (!StringUtils.isEmpty(builder.firstTextButton) && !StringUtils.isEmpty(builder.secondTextButton)) {
            this.twoTextButtonLayout.setVisibility(View.VISIBLE);
            this.sessionTopLineView.setVisibility(View.VISIBLE);
            this.firstTextButtonView.setText(builder.firstTextButton);
            this.secondTextButtonView.setText(builder.secondTextButton);
            this.secondTextButtonLayout.setOnClickListener(builder.secondTextButtonOnClickListener);
            this.firstTextButtonLayout.setOnClickListener(builder.firstTextButtonOnClickListener);
            Typeface typeface = this.firstTextButtonView.getTypeface();
            // Both labels start in the secondary color and regular weight; the flags below then
            // switch a label to bold primary.
            int secondaryColor = R.color.tvu_common_light_text_secondary;
            this.firstTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), secondaryColor));
            this.secondTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), secondaryColor));
            // Both flags may be true, so both buttons can be emphasised at once.
            if (builder.firstIsMainButton) {
                this.firstTextButtonView.setTypeface(typeface, Typeface.BOLD);
                this.firstTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary));
            }
            if (builder.secondIsMainButton) {
                this.secondTextButtonView.setTypeface(typeface, Typeface.BOLD);
                this.secondTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary));
            }
        } else {
            this.twoTextButtonLayout.setVisibility(View.GONE);
            this.sessionTopLineView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.message)) {
            this.sessionMessageView.setVisibility(View.VISIBLE);
            this.sessionMessageView.setText(builder.message);
            // Reapplies the secondary color to the second label unless it was flagged as main, so
            // bold primary styling from above is kept.
            if (!builder.secondIsMainButton) {
                this.secondTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));
            }
        } else {
            this.sessionMessageView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.title)) {
            this.sessionTitleView.setVisibility(View.VISIBLE);
            this.sessionTitleView.setText(builder.title);
            // titleColor is a color value; 0 means the default resource color
            this.sessionTitleView.setTextColor(builder.titleColor == 0
                    ? androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary) : builder.titleColor);
        } else {
            this.sessionTitleView.setVisibility(View.GONE);
        }
        // The reference row's button does not depend on dialogType and appears whenever its text
        // is set.
        if (!StringUtils.isEmpty(builder.referTextButton)) {
            this.SecondTextButtonView.setVisibility(View.VISIBLE);
            this.SecondTextButtonView.setText(builder.referTextButton);
            this.SecondTextButtonView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));
            this.SecondTextButtonView.setOnClickListener(builder.referTextButtonOnClickListener);
        } else {
            this.SecondTextButtonView.setVisibility(View.GONE);
        }
        // These four areas are reset regardless of the text-based choices above, so their final
        // visibility comes only from dialogType; for example, type 1 with both text labels set
        // still hides the two-button row.
        this.sessionListView.setVisibility(View.GONE);
        this.mainButtonLayout.setVisibility(View.GONE);
        this.sessionTopLineView.setVisibility(View.GONE);
        this.twoTextButtonLayout.setVisibility(View.GONE);
        // A dialogType that matches none of the cases leaves all four areas hidden.
        switch (builder.dialogType) {
            case TYPE_MAIN_BUTTON_VIEW:
                this.mainButtonLayout.setVisibility(View.VISIBLE);
                return;
            case TYPE_TRANSVERSE_TWO_TEXTVIEW:
                this.twoTextButtonLayout.setVisibility(View.VISIBLE);
                this.sessionTopLineView.setVisibility(View.VISIBLE);
                return;
            case TYPE_VERTICAL_ADD_TEXTVIEW:
                this.sessionListView.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Centers the window with no offset and sizes it to its content.
     */
    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves only what the inflated layout draws itself.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void initView() {
        this.sessionLayoutView = findViewById(R.id.session_layout);
        this.sessionIconView = findViewById(R.id.session_icon);
        this.sessionTitleView = findViewById(R.id.session_title);
        this.sessionMessageView = findViewById(R.id.session_message);
        this.scrollView = findViewById(R.id.scroll);
        // Line count is only known after layout, so gravity is decided in a global-layout callback
        // that removes itself after its first run; the threshold is more than four lines, so a
        // five-line message is start-aligned and a four-line one stays centered.
        this.sessionMessageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Long messages align to the start, short ones stay centered
                if (TvuCommonSessionDialog.this.sessionMessageView.getLineCount() > 4) {
                    TvuCommonSessionDialog.this.sessionMessageView.setGravity(Gravity.START);
                } else {
                    TvuCommonSessionDialog.this.sessionMessageView.setGravity(Gravity.CENTER);
                }
                TvuCommonSessionDialog.this.sessionMessageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Caps the scrolling message area at 200dp, converted to pixels, so long messages scroll
        // instead of growing the dialog.
        this.scrollView.setMaxHeight(SizeUtils.dp2px(200.0f));
        this.sessionListView = findViewById(R.id.session_listView);
        this.SecondTextButtonView = findViewById(R.id.session_second_button);
        this.referLayout = findViewById(R.id.refer_layout);
        this.referIconView = findViewById(R.id.refer_icon);
        this.referTextView = findViewById(R.id.refer_TextView);
        this.sessionMainButtonView = findViewById(R.id.session_main_button);
        this.sessionTopLineView = findViewById(R.id.session_top_line);
        this.firstTextButtonView = findViewById(R.id.first_text_button);
        this.secondTextButtonView = findViewById(R.id.second_text_button);
        this.centerLine = findViewById(R.id.center_line);
        this.twoTextButtonLayout = findViewById(R.id.two_text_button_layout);
        // Click listeners go on these container layouts rather than on the TextViews, so the whole
        // area of each side reacts to taps.
        this.secondTextButtonLayout = findViewById(R.id.main_layout);
        this.firstTextButtonLayout = findViewById(R.id.assist_layout);
        this.twoTextButtonLayout = findViewById(R.id.two_text_button_layout);
        this.mainButtonLayout = findViewById(R.id.main_button_layout);
    }

    /**
     * Accepts an Integer drawable resource id or a Drawable; a value of any other type leaves the
     * ImageView showing whatever it had.
     */
    private void setImageView(ImageView imageView, Object source) {
        if (source instanceof Integer) {
            imageView.setImageResource(((Integer) source).intValue());
        } else if (source instanceof String) {
        } else {
            if (source instanceof Drawable) {
                imageView.setImageDrawable((Drawable) source);
            }
        }
    }

    /**
     * Rebuilds the select list from scratch: each item adds a 0.5dp divider followed by a 48dp
     * centered label, so three items give six children, with a divider above the first label too.
     * Can be called after build() and returns this for chaining; the list is only visible when
     * dialogType is 3.
     */
    public TvuCommonSessionDialog setSelectItems(List<SelectItem> list) {
        this.selectLL.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final SelectItem selectItem = list.get(i);
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#1F161823"));
            this.selectLL.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f)));
            TextView textView = new TextView(getContext());
            textView.setTextSize(15.0f);
            textView.setTextColor(Color.parseColor("#BF161823"));
            textView.setGravity(Gravity.CENTER);
            textView.setText(selectItem.text);
            // Runs the item's own listener first, then dismisses the dialog, so a tap on any list
            // entry closes it.
            textView.setOnClickListener(new View.OnClickListener() {
                private final TvuCommonSessionDialog dialog;

                {
                    dialog = TvuCommonSessionDialog.this;
                }

                @Override
                public void onClick(View view) {
                    selectItem.clickListener.onClick(view);
                    this.dialog.dismiss();
                }
            });
            // Main entries get bold text and a different parsed color in place of the default set
            // above.
            if (selectItem.isMainButton) {
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(Color.parseColor("#161823"));
            }
            this.selectLL.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48.0f)));
        }
        return this;
    }


    /**
     * Collects the settings applyUI reads; fields left unset stay null, false or 0, which applyUI
     * treats as hiding that part or, for titleColor, as using the default color.
     */
    public static class Builder {
        private Context context;
        /**
         * Holds the dialog from the latest build() call so dismiss() can reach it; each build()
         * creates a new dialog and replaces this reference.
         */
        private Dialog dialog = null;
        private int dialogType;
        private String firstTextButton = null;
        private boolean firstIsMainButton;
        private View.OnClickListener firstTextButtonOnClickListener;
        private Object iconImageViewId;
        private String mainButtonText = null;
        private View.OnClickListener mainButtonOnClickListener;
        private String message = null;
        private String referText = null;
        private Object referIconViewId;
        private String referTextButton = null;
        private View.OnClickListener referTextButtonOnClickListener;
        private String secondTextButton = null;
        private boolean secondIsMainButton;
        private View.OnClickListener secondTextButtonOnClickListener;
        private String title = null;
        private int titleColor;

        public Builder(Context context, int dialogType) {
            this.dialogType = dialogType;
            this.context = context;
        }

        public TvuCommonSessionDialog build() {
            this.dialog = new TvuCommonSessionDialog(this);
            return (TvuCommonSessionDialog) this.dialog;
        }

        /**
         * Does nothing before build() or when the dialog is not showing.
         */
        public void dismiss() {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        /**
         * The label only takes effect when setSecondTextButtonOnClickListener also supplies a
         * non-empty label.
         */
        public Builder setFirstTextButtonOnClickListener(View.OnClickListener firstTextButtonOnClickListener, String firstTextButton, boolean firstIsMainButton) {
            this.firstTextButton = firstTextButton;
            this.firstTextButtonOnClickListener = firstTextButtonOnClickListener;
            this.firstIsMainButton = firstIsMainButton;
            return this;
        }

        /**
         * Same accepted types as setImageView, an Integer resource id or a Drawable; null hides
         * the icon.
         */
        public Builder setIconImageViewId(Object iconImageViewId) {
            this.iconImageViewId = iconImageViewId;
            return this;
        }

        public Builder setMainButtonOnClickListener(View.OnClickListener mainButtonOnClickListener, String mainButtonText) {
            this.mainButtonText = mainButtonText;
            this.mainButtonOnClickListener = mainButtonOnClickListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The icon is applied only when referText is non-empty, since applyUI hides the whole
         * reference row otherwise.
         */
        public Builder setReferText(String referText, Object referIconViewId) {
            this.referText = referText;
            this.referIconViewId = referIconViewId;
            return this;
        }

        public Builder setReferTextButtonOnClickListener(View.OnClickListener referTextButtonOnClickListener, String referTextButton) {
            this.referTextButton = referTextButton;
            this.referTextButtonOnClickListener = referTextButtonOnClickListener;
            return this;
        }

        public Builder setSecondTextButtonOnClickListener(View.OnClickListener secondTextButtonOnClickListener, String secondTextButton, boolean secondIsMainButton) {
            this.secondTextButton = secondTextButton;
            this.secondTextButtonOnClickListener = secondTextButtonOnClickListener;
            this.secondIsMainButton = secondIsMainButton;
            return this;
        }

        /**
         * Leaves titleColor untouched, so a color from an earlier setTitle(String, int) call still
         * applies; otherwise 0 selects the default.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Pass a resolved color int; 0 cannot be used as a real color because applyUI reads it as
         * a request for the default.
         */
        public Builder setTitle(String title, int titleColor) {
            this.title = title;
            this.titleColor = titleColor;
            return this;
        }
    }

    /**
     * One entry for setSelectItems: its label, the listener run before the dialog dismisses, and
     * whether it is styled as the main choice.
     */
    public static class SelectItem {
        View.OnClickListener clickListener;
        boolean isMainButton;
        String text;

        public SelectItem(boolean isMainButton, String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
            this.isMainButton = isMainButton;
        }
    }
}
