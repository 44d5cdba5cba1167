/*
 * Shows gift cards in a RecyclerView, lets one card be selected at a time, and sends the selected
 * gift when its send button is tapped. Two fields hold the selection: the last selected model and
 * the view currently showing it. onBindViewHolder restores the highlight on recycled views, and
 * the card click listener moves it. A send tap plays a short pulse from startScaleAnimation, then
 * calls the gift reward manager. On success it writes the returned reward points into views looked
 * up under rootView, so setRootView must be called before a send succeeds.
 */
package com.bytedance.live.sdk.player.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitGiftCardMenuItemBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftImageFloatingContainer;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;

import java.util.List;
import java.util.Properties;

/**
 * As a language listener, it rebinds every item when notified, so prices and free labels are
 * resolved again in the new language.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> implements LanguageManager.LanguageManagerListener {

    /**
     * Model of the single selected card, or null before the first card click; onBindViewHolder
     * compares it by reference.
     */
    GiftCardItemModel lastSelectedGiftCardModel;
    /**
     * View currently showing the selected card. It is reassigned on bind as well as on click, so
     * clearing the highlight reaches the view that actually displays that model after recycling.
     */
    LinearLayout lastSelectedGiftItemView;
    GiftImageFloatingContainer giftImageFloatingContainer;
    /**
     * Current pulse animation; it is replaced on every send tap, so only one runs at a time.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Price text that marks a gift as free and switches both price labels to the localized free
     * string.
     */
    private static final String PRICE_FREE = "0";

    private final List<GiftCardItemModel> mGiftCardItemModelList;
    private View rootView;
    private final Context mContext;
    /**
     * Fetched once from the room server when the adapter is built and reused for every send and
     * tray animation.
     */
    private final GiftRewardManager giftRewardManager;

    /**
     * Holds both the data binding and direct view references to the same item. The selected-price
     * text and the send button start hidden, so unselected cards show only name and price.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TvuPortraitGiftCardMenuItemBinding binding;
        ImageView giftItemImageView;
        LinearLayout giftItemView;
        TextView giftSelectScore;
        TextView giftName;
        TextView giftPrice;
        Button sendButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding supplies text and listeners; the direct giftItemView reference is used
            // for the selection background.
            binding = DataBindingUtil.bind(itemView);
            giftItemView = itemView.findViewById(R.id.gift);
            giftItemImageView = itemView.findViewById(R.id.gift_image);
            giftSelectScore = itemView.findViewById(R.id.gift_selected_score);
            giftSelectScore.setVisibility(View.GONE);
            giftName = itemView.findViewById(R.id.gift_name);
            giftPrice = itemView.findViewById(R.id.gift_price);
            sendButton = itemView.findViewById(R.id.send_btn);
            sendButton.setVisibility(View.GONE);
        }

        public void bindModel(GiftCardItemModel model) {
            binding.setGiftCardItemModel(model);
        }
    }

    public GiftCardAdapter(List<GiftCardItemModel> gifCardItemModelList, Context context) {
        this.mGiftCardItemModelList = gifCardItemModelList;
        this.mContext = context;
        this.giftRewardManager = TVULiveRoomServer.Holder.getServer().getGiftRewardManager();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_portrait_gift_card_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final GiftCardItemModel model = mGiftCardItemModelList.get(position);
        holder.bindModel(model);
        // Reference comparison: a recycled holder gets the half-transparent mask only if it now
        // shows the selected model; otherwise any mask left from its previous item is cleared.
        if (model == lastSelectedGiftCardModel) {
            holder.giftItemView.setBackgroundResource(R.mipmap.tvu_gift_send_mask);
            // Alpha 128 out of 255 draws the mask at about half opacity.
            holder.giftItemView.getBackground().setAlpha(128);
            lastSelectedGiftItemView = holder.giftItemView;
        } else {
            holder.giftItemView.setBackground(null);
        }
        // Listeners are attached again on every bind, so they capture this holder and model rather
        // than the item the view showed before.
        configCustomSettings(holder, model);
    }

    private void configCustomSettings(final ViewHolder holder, final GiftCardItemModel model) {

        // A non-free gift shows its price plus a localized unit. For example, price "10" becomes
        // "10 " followed by the unit text, with the number at 11dp and the unit at 9dp. The same
        // span goes into both the selected-score and the price labels.
        if (!StringUtils.equals(PRICE_FREE, model.getGiftPrice())) {
            String languageString = LanguageManager.getLanguageString(model.getPropUnit());
            SpannableStringBuilder spannableString = SpanUtils.with(holder.binding.giftSelectedScore)
                    .append(model.getGiftPrice()).setFontSize(SizeUtils.dp2px(11f)).append(" " + languageString)
                    .setFontSize(SizeUtils.dp2px(9f)).create();
            holder.binding.giftSelectedScore.setText(spannableString);
            holder.binding.giftPrice.setText(spannableString);
        } else {
            // Free gifts show the localized free string in both labels instead.
            holder.binding.giftPrice.setText(LanguageManager.getInstance().getI18nString("gift_reward_free"));
            holder.binding.giftSelectedScore.setText(LanguageManager.getInstance().getI18nString("gift_reward_free"));
        }

        holder.binding.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pulse starts before the request, so it plays whether or not the send
                // succeeds.
                startScaleAnimation(holder.binding.giftItemLayout, 1.1f, 1.1f);
                // Sends one unit of this gift by id; the outcome comes back through the callback
                // below.
                giftRewardManager.sendGift(model.getGiftId(), 1, new ServiceApi.ResultCallback<GiftRewardResult>() {
                    @Override
                    public void onSuccess(GiftRewardResult resp) {
                        // Both views are looked up under rootView at response time and may be
                        // absent, hence the null checks further down.
                        TextView giftPoint = rootView.findViewById(R.id.gift_point);
                        ImageView giftGoldIcon = rootView.findViewById(R.id.gift_gold_icon);
                        // A response carrying error metadata is shown as a toast and stops here,
                        // leaving points, icon and tray untouched.
                        if (resp.getResponseMetadata().getError() != null) {
                            ToastUtil.displayToast(resp.getResponseMetadata().getError().getMessage());
                            return;
                        }
                        // Points, gold icon and the tray animation update only when the point
                        // label exists and a result is present.
                        if (null != giftPoint && resp.getResult() != null) {
                            giftPoint.setText(resp.getResult().getRewardPoint());
                            if (null != giftGoldIcon) {
                                giftGoldIcon.setImageResource(R.mipmap.tvu_gift_gold);
                            }
                            giftRewardManager.startTrayFakeDataAnimation(model.getGiftImage(), model.getGiftName(), model.getGiftShowMode());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed request only surfaces its message; no selection or view state
                        // changes.
                        ToastUtil.displayToast(message);
                    }
                });
            }
        });

        holder.binding.gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous selection first: its mask is removed and its model flags go
                // back to showing score and name.
                if (lastSelectedGiftCardModel != null && lastSelectedGiftItemView != null) {
                    lastSelectedGiftItemView.setBackground(null);
                    lastSelectedGiftCardModel.setGiftSelectedScoreVisible(false);
                    lastSelectedGiftCardModel.setSendButtonVisible(false);
                    lastSelectedGiftCardModel.setGiftScoreVisible(true);
                    lastSelectedGiftCardModel.setGiftNameVisible(true);
                    lastSelectedGiftCardModel.notifyChange();
                }
                // The tapped card then shows its selected score and send button in place of score
                // and name. Tapping the already selected card clears it above and reselects it
                // here.
                model.setSendButtonVisible(true);
                model.setGiftSelectedScoreVisible(true);
                model.setGiftScoreVisible(false);
                model.setGiftNameVisible(false);
                model.notifyChange();
                holder.giftItemView.setBackgroundResource(R.mipmap.tvu_gift_send_mask);
                holder.giftItemView.getBackground().setAlpha(128);
                // Both fields are updated together, so the next tap or bind sees a matching model
                // and view.
                lastSelectedGiftItemView = holder.giftItemView;
                lastSelectedGiftCardModel = model;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGiftCardItemModelList.size();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int curLanguageIdx, Properties properties) {
        // Rebinding every item runs configCustomSettings again, which reads the localized unit and
        // free strings anew.
        this.notifyDataSetChanged();
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        this.giftImageFloatingContainer = rootView.findViewById(R.id.gift_image_animantion_container_framelayout);
    }

    public void startScaleAnimation(View view, float scaleX, float scaleY) {
        // Cancelling the running set first means rapid taps restart the pulse instead of stacking
        // animations on the same view.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();

        ObjectAnimator animatorScaleUpX = ObjectAnimator.ofFloat(view, "scaleX", scaleX);
        ObjectAnimator animatorScaleUpY = ObjectAnimator.ofFloat(view, "scaleY", scaleY);

        AnimatorSet scaleUpAnimatorSet = new AnimatorSet();
        scaleUpAnimatorSet.setDuration(50);
        scaleUpAnimatorSet.playTogether(animatorScaleUpX, animatorScaleUpY);

        ObjectAnimator animatorScaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        ObjectAnimator animatorScaleDown = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);

        AnimatorSet scaleDownAnimatorSet = new AnimatorSet();
        scaleDownAnimatorSet.setDuration(50);
        scaleDownAnimatorSet.playTogether(animatorScaleDownX, animatorScaleDown);

        // Scales up to the given values over 50 ms, then back to 1.0 over 50 ms. With 1.1 the card
        // grows 10% and returns within about 100 ms.
        animatorSet.playSequentially(scaleUpAnimatorSet, scaleDownAnimatorSet);
        animatorSet.start();

    }
}
