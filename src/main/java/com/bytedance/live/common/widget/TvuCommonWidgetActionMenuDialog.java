/*
 * Builds a bottom-sheet action menu as a Dialog: each MenuParams becomes a tappable row in the
 * binding's linearContainer, followed by a cancel row that dismisses the dialog. The constructor
 * fixes the order of steps. setTheme picks the colors into fields, the container background uses
 * them, setMenuList builds the rows, and configDialogStyle places and sizes the window. Rows
 * without their own listener carry their list index as a tag and report it through
 * OnItemClickListener.onItem. The text color is a static field, so setTheme on any instance
 * changes the default used by later rows of every instance.
 */
package com.bytedance.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetActionMenuDialogBinding;
import com.bytedance.live.common.utils.CollectionUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ViewUtils;

import java.util.List;

public class TvuCommonWidgetActionMenuDialog extends Dialog {
    /**
     * Static and shared by all instances; MenuParams.getMenuTextColor falls back to it when a row
     * has no color of its own.
     */
    private static int textColor;
    private int dialogBgColor;
    private int partingLineColor;
    private int cancelPartingLineColor;
    OnItemClickListener mOnItemClickListener;
    Context mContext;
    /**
     * Kept so setOnItemClickListener and setSelect can reach rows by index; only the constructor
     * assigns it, and setMenuList does not change it.
     */
    private List<MenuParams> menuParamsList;

    private final TvuCommonWidgetActionMenuDialogBinding mBinding;
    private boolean isDark;
    /**
     * Text of the cancel row built by addCancel.
     */
    private String bottomButtonText;

    public TvuCommonWidgetActionMenuDialog(@NonNull Context context, List<MenuParams> menuParams,
            String bottomButtonText, boolean isDark) {
        this(context, menuParams,bottomButtonText,isDark,null);
    }

    public TvuCommonWidgetActionMenuDialog(@NonNull Context context, List<MenuParams> menuParams, String bottomButtonText,
            boolean isDark, OnItemClickListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
        mContext = context;
        menuParamsList=menuParams;
        this.isDark=isDark;
        this.bottomButtonText=bottomButtonText;
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the root gets
        // layout params but stays unattached until setContentView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_common_widget_action_menu_dialog, new FrameLayout(mContext), false);
        setContentView(mBinding.getRoot());
        // Must run before the background and rows below, which read the color fields it sets.
        setTheme(isDark);
        ViewUtils.setViewBackground(mBinding.linearContainer,dialogBgColor, SizeUtils.dp2px(12),false);
        setMenuList(menuParams);
        configDialogStyle();
    }

    /**
     * Appends to the container and never removes earlier rows, so each call with a non-empty list
     * adds its rows plus another cancel row. A list that CollectionUtil reports as empty returns
     * before addCancel, leaving no cancel row. Returns this for chaining.
     */
    public TvuCommonWidgetActionMenuDialog setMenuList(List<MenuParams> menuParams) {
        if(CollectionUtil.isCollectionEmpty(menuParams)){
            return this;
        }
        for (int i = 0; i < menuParams.size(); i++) {//定义24 16 边距
            boolean isFirstItem = i == 0;
            LinearLayout linearLayout = createLinearLayout(isFirstItem);
            MenuParams menuParam = menuParams.get(i);
            // An icon row is horizontal: a 32dp icon, a 4dp gap, then the title. The description
            // is not shown in this branch.
            if (menuParam.iconResource != -1) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView ivIcon = new ImageView(getContext());
                ivIcon.setImageResource(menuParam.iconResource);
                LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(32), SizeUtils.dp2px(32));
                iconLayoutParams.rightMargin = SizeUtils.dp2px(4);
                linearLayout.addView(ivIcon, iconLayoutParams);
                linearLayout.addView(createMenuText(menuParam.menuText, menuParam.getMenuTextColor()), getLinearLayoutParams());
            } else {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // With no title, the description takes its place with up to two lines; under a
                // title, it is limited to one line.
                if (StringUtils.isEmpty(menuParam.menuText)) {
                    linearLayout.addView(createDescriptionText(menuParam.menuDescription, 2), getLinearLayoutParams());
                } else {
                    linearLayout.addView(createMenuText(menuParam.menuText, menuParam.getMenuTextColor()), getLinearLayoutParams());
                    if (!StringUtils.isEmpty(menuParam.menuDescription))
                        linearLayout.addView(createDescriptionText(menuParam.menuDescription, 1), getLinearLayoutParams());
                }
            }
            // A row's own listener wins. Otherwise the tag holds the index i, which
            // myClickListener casts back and passes to onItem; for example, the third row reports
            // 2.
            if (menuParam.onClickListener!=null){
                linearLayout.setOnClickListener(menuParam.onClickListener);
            }else {
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(myClickListener);
            }
            // A divider goes before every row except the first, so n rows get n-1 dividers.
            if (!isFirstItem)
                addPartingLine(mBinding.linearContainer);
            // Stored on the params so setOnItemClickListener and setSelect can find the row later.
            menuParam.linearLayout = linearLayout;
            // In dark mode each row sits in a wrapper with 16dp padding on every side, and the row
            // itself gets no selector background (see createLinearLayout).
            if (isDark) {
                LinearLayout dialogLinearParentLayout = new LinearLayout(getContext());
                dialogLinearParentLayout.setGravity(Gravity.CENTER);
                int dp16 = SizeUtils.dp2px(16);
                dialogLinearParentLayout.setPadding(dp16, dp16, dp16, dp16);
                dialogLinearParentLayout.addView(linearLayout, getContainerLayoutParams());
                mBinding.linearContainer.addView(dialogLinearParentLayout, getContainerLayoutParams());
            } else {
                mBinding.linearContainer.addView(linearLayout, getContainerLayoutParams());
            }
        }
        addCancel();
        return this;
    }

    /**
     * Adds an 8dp band in cancelPartingLineColor, then a row showing bottomButtonText in the
     * shared textColor. Tapping it only dismisses the dialog and never calls onItem.
     */
    private void addCancel() {
        LinearLayout linearLayout = createLinearLayout(false);
        View view = new View(getContext());
        view.setBackgroundColor(cancelPartingLineColor);
        mBinding.linearContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(8)));
        linearLayout.addView(createMenuText(bottomButtonText, textColor), getLinearLayoutParams());
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.linearContainer.addView(linearLayout, getContainerLayoutParams());
    }


    private LinearLayout.LayoutParams getLinearLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams getContainerLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * setTextSize with one argument is in sp, so titles are 17sp and bold; the color comes from
     * the caller.
     */
    private TextView createMenuText(String menuText, int textColor) {
        TextView textMenu = new TextView(getContext());
        textMenu.setTextColor(textColor);
        textMenu.setText(menuText);
        textMenu.setTextSize(17);
        textMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return textMenu;
    }

    /**
     * Descriptions are 13sp and centered, in a fixed color that setTheme does not change; maxLines
     * is 1 under a title and 2 on its own.
     */
    private TextView createDescriptionText(String menuDescription, int maxLines) {
        TextView textMenu = new TextView(getContext());
        textMenu.setTextColor(Color.parseColor("#99161823"));
        textMenu.setText(menuDescription);
        textMenu.setTextSize(13);
        textMenu.setGravity(Gravity.CENTER);
        textMenu.setMaxLines(maxLines);
        return textMenu;
    }

    /**
     * Reads the tag as an int, so it is only attached to rows whose tag was set to their index.
     * With no item listener set, taps do nothing.
     */
    View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItem((int) view.getTag());
            }
        }
    };


    /**
     * Every row gets 24dp horizontal and 16dp vertical padding. Only the light theme adds a
     * pressed-state selector background, with a separate rounded drawable for the first row.
     */
    private LinearLayout createLinearLayout(boolean isFirstItem) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(SizeUtils.dp2px(24), SizeUtils.dp2px(16), SizeUtils.dp2px(24), SizeUtils.dp2px(16));
        if (!isDark) {
            if (isFirstItem)
                linearLayout.setBackgroundResource(R.drawable.tvu_common_action_menu_item_bg_corner_selector);
            else
                linearLayout.setBackgroundResource(R.drawable.tvu_common_action_menu_item_bg_selector);

        }
        return linearLayout;
    }


    private void addPartingLine(LinearLayout linearLayout) {
        View view = new View(getContext());
        view.setBackgroundColor(partingLineColor);
        linearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f)));
    }

    /**
     * Describes one row. iconResource -1 means no icon and menuTextColor 0 means use the shared
     * textColor. linearLayout is filled in by setMenuList and is null until then.
     */
    public static class MenuParams {
        LinearLayout linearLayout;
        View.OnClickListener onClickListener;
        String menuText;
        private int menuTextColor;
        int iconResource = -1;
        String menuDescription;

        public MenuParams(String menuText, String menuDescription) {
            this.menuText = menuText;
            this.menuDescription = menuDescription;
        }

        public MenuParams(String menuText, int iconResource) {
            this.menuText = menuText;
            this.iconResource = iconResource;
        }

        public MenuParams(String menuText) {
            this.menuText = menuText;
        }

        public MenuParams(String menuText, int menuTextColor, String menuDescription) {
            this.menuText = menuText;
            this.menuTextColor = menuTextColor;
            this.menuDescription = menuDescription;
        }


        public MenuParams(String menuText, int menuTextColor, String menuDescription, int iconResource) {
            this.menuText = menuText;
            this.menuTextColor = menuTextColor;
            this.menuDescription = menuDescription;
            this.iconResource = iconResource;
        }


        public int getIconResource() {
            return iconResource;
        }

        public String getMenuDescription() {
            return menuDescription;
        }

        public String getMenuText() {
            return menuText;
        }

        /**
         * Caches the fallback on the first call. Once 0 has been replaced by the static textColor,
         * later setTheme calls no longer change this row's color.
         */
        public int getMenuTextColor() {
            if (menuTextColor == 0)
                menuTextColor = TvuCommonWidgetActionMenuDialog.textColor;
            return menuTextColor;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }

        public void setMenuDescription(String menuDescription) {
            this.menuDescription = menuDescription;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        public void setMenuTextColor(int menuTextColor) {
            this.menuTextColor = menuTextColor;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public View.OnClickListener getOnClickListener(){
            return onClickListener;
        }
    }

    /**
     * Re-binds the index tag and shared listener on rows that have no listener of their own, so
     * the new listener also reaches rows already built. It walks menuParamsList, so each entry's
     * linearLayout must already have been set by setMenuList.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        for (int i = 0; i < menuParamsList.size(); i++) {
            if(menuParamsList.get(i).onClickListener==null)
            {
                menuParamsList.get(i).linearLayout.setTag(i);
                menuParamsList.get(i).linearLayout.setOnClickListener(myClickListener);
            }
        }
    }

    /**
     * Highlights one row with a translucent white fill and 8dp corners and does not clear other
     * rows. index must be within menuParamsList, and that row must already be built.
     */
    public void setSelect(int index){
        ViewUtils.setViewBackground(menuParamsList.get(index).linearLayout,Color.parseColor("#33FFFFFF"),SizeUtils.dp2px(8));
    }

    /**
     * Only assigns the color fields; rows and backgrounds already created keep the colors they
     * were built with.
     */
    public void setTheme(boolean isDarkModel) {
        if (isDarkModel){
            textColor =Color.parseColor("#FFFFFF");
            dialogBgColor = Color.parseColor("#2D2E2F");
            partingLineColor = Color.parseColor("#2D2E2F");
            cancelPartingLineColor = Color.parseColor("#08FFFFFF");
        }else {
            textColor =Color.parseColor("#161823");
            dialogBgColor = Color.parseColor("#FFFFFF");
            partingLineColor = Color.parseColor("#0D161823");
            cancelPartingLineColor = Color.parseColor("#0D161823");
        }
    }

    public  interface OnItemClickListener {
        void onItem(int tag);
    }

    /**
     * Pins the window to the bottom at full display width with wrap-content height. The
     * transparent window background lets the container's rounded corners show, and content behind
     * the dialog is dimmed by 0.34.
     */
    private void configDialogStyle() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setDimAmount(0.34f);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.TVUCommonDialogAnimation);
    }
}
