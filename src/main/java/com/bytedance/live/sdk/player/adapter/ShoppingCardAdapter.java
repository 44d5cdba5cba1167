/*
 * Shows the shopping-card items in a RecyclerView, one inflated row per ShoppingCardItemModel.
 * onCreateViewHolder inflates a row, and the ViewHolder finds its views and wires the row click.
 * onBindViewHolder sets the model on the data binding, then configCustomSettings applies
 * CustomSettings styling, the explaining badge and the see-explanation button. Language changes
 * and setForbidTimeShiftViews both rebind every row through notifyDataSetChanged. setProductV2
 * supplies the product and the floating flag that the two click handlers pass on.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitShoppingCardMenuItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Properties;

public class ShoppingCardAdapter extends RecyclerView.Adapter<ShoppingCardAdapter.ViewHolder>
        implements LanguageManager.LanguageManagerListener {
    private final Context mContext;
    /**
     * The list is held by reference, so changes to it show only after a notify call.
     */
    private final List<ShoppingCardItemModel> mShoppingCardItemModelList;
    TVULiveRoomServer roomServer;
    /**
     * Built once in the constructor from a non-zero custom background colour. When set, it
     * replaces every row background, including the pink explaining gradient; null means no custom
     * colour.
     */
    private ColorDrawable colorDrawable;
    private boolean enableFloating;
    /**
     * When true, every row hides its explaining badge and time-shift button, whatever the model
     * flags say.
     */
    private boolean forbidTimeShiftViews;
    /**
     * One listener serves all rows. The item comes from the tag that configCustomSettings sets on
     * the button, so a button with no tag does nothing.
     */
    private final View.OnClickListener timeShiftBtnClickListener = v -> {
        ShoppingCardItemModel tag = (ShoppingCardItemModel) v.getTag();
        if (tag == null) {
            return;
        }
        // The explain time is multiplied by 1000 in long arithmetic, so 75 becomes 75000. The menu
        // data manager then joins time-shift at that point with the current productV2 and item.
        long explainTime = tag.getProduct().getExplainTime() * 1000L;
        roomServer.getMenuDataManager().joinTimeShiftWithProduct(explainTime, this.productV2, tag);
    };
    ProductV2 productV2;

    public ShoppingCardAdapter(List<ShoppingCardItemModel> shoppingCardItemModelList, Context context) {
        this.mShoppingCardItemModelList = shoppingCardItemModelList;
        this.mContext = context;
        roomServer = TVULiveRoomServer.Holder.getServer();
        roomServer.getLanguageManager().addListener(this);
        // A colour of 0 counts as not configured, and no drawable is built.
        if (CustomSettings.Holder.mSettings.getShoppingCardBackgroundColor() != 0) {
            colorDrawable = new ColorDrawable(CustomSettings.Holder.mSettings.getShoppingCardBackgroundColor());
        }

    }

    /**
     * Runs on every bind after bindModel. Each optional setting is skipped when null or 0, which
     * leaves the layout's own value. Visibility and background are set on both branches because
     * holders are reused for other items.
     */
    private void configCustomSettings(@NonNull ViewHolder holder, ShoppingCardItemModel shoppingCardItemModel) {
        Properties curProperties = roomServer.getLanguageManager().getCurProperties();
        if (CustomSettings.Holder.mSettings.getShoppingCardTitleFontStyle() != null) {
            holder.itemTitle.setTypeface(CustomSettings.Holder.mSettings.getShoppingCardTitleFontStyle());
        }
        if (CustomSettings.Holder.mSettings.getShoppingCardTitleFontSize() != 0) {
            holder.itemTitle.setTextSize(CustomSettings.Holder.mSettings.getShoppingCardTitleFontSize());
        }
        if (CustomSettings.Holder.mSettings.getShoppingCardTitleFontColor() != 0) {
            holder.itemTitle.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardTitleFontColor());
        }


        if (CustomSettings.Holder.mSettings.getShoppingCardHighLightFontStyle() != null) {
            holder.highLight.setTypeface(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontStyle());
        }
        if (CustomSettings.Holder.mSettings.getShoppingCardHighLightFontSize() != 0) {
            holder.highLight.setTextSize(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontSize());
        }
        if (CustomSettings.Holder.mSettings.getShoppingCardHighLightFontColor() != 0) {
            holder.highLight.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardHighLightFontColor());
        }

        //字重
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Typeface.create with a weight needs API 28, and weight 500 gives a medium face.
            // Older versions use fake bold on the paint instead.
            holder.highLight.setTypeface(Typeface.create(holder.highLight.getTypeface(), 500, false));
        } else {
            holder.highLight.getPaint().setFakeBoldText(true);
        }

        ImageLoadWrapper.getImageLoad(shoppingCardItemModel.getIntroduceImageUrl(), holder.itemImage)
                .setPlaceholderResId(R.drawable.tvu_common_svg_default_placeholder).startLoad();

        if (CustomSettings.Holder.mSettings.getShoppingCardStrikethroughFontColor() != 0) {
            holder.strikethrough.setTextColor(CustomSettings.Holder.mSettings.getShoppingCardStrikethroughFontColor());
        }
        // OR-ing keeps the paint's other flags. Repeating it on each bind only sets the same flag
        // again.
        holder.strikethrough.getPaint().setFlags(holder.strikethrough.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Stays null unless the item is explaining or a custom colour exists. Then
        // setBackground(null) clears a reused row's old background.
        Drawable drawable = null;
        //商品讲解中的背景
        if (shoppingCardItemModel.isSpeaking() && !forbidTimeShiftViews) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.tvu_bg_gradient_pink);
            holder.livingLayout.setVisibility(View.VISIBLE);
            holder.binding.livingRightTopIcon.setVisibility(View.VISIBLE); //右上角icon
            // 商品讲解中的gif更换
            ImageLoadWrapper.getImageLoad("file:///android_asset/gifs/tvu_live_product.gif",
                    holder.livingGifImageView).
                    setGif(true).startLoad();
            // 商品讲解中的文字
            holder.livingTextView.setText(curProperties.getProperty("explaining"));
        } else {
            // Clearing the image keeps a reused row from showing the gif of the item it held
            // before.
            holder.livingGifImageView.setImageDrawable(null);
            holder.livingLayout.setVisibility(View.GONE);
            holder.binding.livingRightTopIcon.setVisibility(View.GONE);
        }

        //    商品分享讲解按钮的显示
        if (shoppingCardItemModel.isShowSpeakBtn() && !forbidTimeShiftViews) {
            holder.binding.timeShiftBtnLayout.setVisibility(View.VISIBLE);
        } else {
            holder.binding.timeShiftBtnLayout.setVisibility(View.GONE);
        }

        // The custom colour wins over the gradient. With both, the row gets the flat colour and
        // only the badge marks it as explaining.
        ColorDrawable drawable1 = this.colorDrawable;
        if (drawable1 != null)
            drawable = drawable1;

        holder.itemRootLayout.setBackground(drawable);

        // 看讲解
        holder.binding.timeShiftBtnText.setText(curProperties.getProperty("card_see_explain"));

        // The tag carries the item to the shared click listener, which has no position of its own.
        holder.binding.timeShiftBtnLayout.setTag(shoppingCardItemModel);
        holder.binding.timeShiftBtnLayout.setOnClickListener(timeShiftBtnClickListener);
    }

    @Override
    public int getItemCount() {
        return mShoppingCardItemModelList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered here as well as in the constructor, so attaching again after a detach resumes
        // language updates.
        roomServer.getLanguageManager().addListener(this);

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingCardItemModel shoppingCardModel = mShoppingCardItemModelList.get(position);
        holder.bindModel(shoppingCardModel);
        configCustomSettings(holder, shoppingCardModel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tvu_portrait_shopping_card_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops language callbacks once the list is detached.
        roomServer.getLanguageManager().removeListener(this);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
        // Rebinding every row rereads the current properties, which refreshes the explaining and
        // see-explanation texts.
        notifyDataSetChanged();
    }

    public void setForbidTimeShiftViews(boolean forbidTimeShiftViews) {
        this.forbidTimeShiftViews = forbidTimeShiftViews;
        notifyDataSetChanged();
    }

    /**
     * Both click handlers read productV2 and enableFloating at click time, not at bind time, so
     * this must be called before rows are clicked.
     */
    public void setProductV2(ProductV2 productV2) {
        this.productV2 = productV2;
        this.enableFloating = productV2.getEnableFloating();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        CardView itemImageCV;
        LinearLayout itemRootLayout;
        ImageView itemImage;
        TextView itemTitle;
        TextView highLight;
        TextView strikethrough;
        ImageView redirectImage;
        TvuPortraitShoppingCardMenuItemBinding binding;
        LinearLayout livingLayout;
        ImageView livingGifImageView;
        TextView livingTextView;

        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            itemImage = view.findViewById(R.id.item_image);
            // The image's direct parent in the layout must be the CardView, or this cast fails.
            // The corner radius is read from settings in dp and converted to pixels.
            itemImageCV = (CardView) itemImage.getParent();
            itemImageCV.setRadius(UIUtil.dip2px(itemImage.getContext(),
                    CustomSettings.Holder.mSettings.getShopCardItemImageCorner()));

            itemTitle = view.findViewById(R.id.item_title);
            highLight = view.findViewById(R.id.highlight);
            strikethrough = view.findViewById(R.id.strikethrough);
            itemRootLayout = view.findViewById(R.id.item_root_layout);
            index = view.findViewById(R.id.index);
            redirectImage = view.findViewById(R.id.redirect_image);
            livingLayout = view.findViewById(R.id.living_layout);
            livingGifImageView = view.findViewById(R.id.living_gif_image_view);
            livingTextView = view.findViewById(R.id.living_tip_text);
            // The model is read from the binding at click time, so the row opens whichever item it
            // was last bound to, with FLOATING_SHOPPING_CARD as the entrance.
            view.setOnClickListener(v -> {
                ShoppingCardItemModel model = binding.getShoppingCardItemModel();
                model.navigatePage(mContext, RedirectPageListener.Entrance.FLOATING_SHOPPING_CARD.value,
                        enableFloating, R.style.TvuLiveBottomOverlapDialog);
            });
        }

        public void bindModel(ShoppingCardItemModel model) {
            binding.setShoppingCardItemModel(model);
        }
    }
}
