/*
 * Menu page that shows a four-column grid of gifts fetched from the gift reward manager, plus the
 * viewer's point balance. Construction inflates the layout and binds an adapter to
 * giftCardItemModelList, then requests the gift config. On success the list is filled in place and
 * the adapter is notified. Depending on the consume type, the point display is then either hidden
 * or filled by a second request. Both outcomes hide a loading layout that is found through the
 * root view rather than through this layout.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.GiftCardAdapter;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.GiftInfo;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;
import com.bytedance.live.sdk.player.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GiftCardView extends BaseMenuPageView {

    private GiftCardAdapter giftCardAdapter;

    /**
     * Shared by reference with the adapter, so new items are added to this same list and followed
     * by a notify call.
     */
    private final List<GiftCardItemModel> giftCardItemModelList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Holds what inflate returns with attachToRoot true, which is this view itself, so lookups
     * through it search the inflated layout.
     */
    private View inflater;
    /**
     * Separate from the inherited languageManager: the title uses the inherited one, and the send
     * button text on each card uses this one.
     */
    private final LanguageManager mLanguageManager = LanguageManager.getInstance();

    private final GiftRewardManager giftRewardManager;

    private final TVULiveRoomServer server;

    private final Context context;

    public GiftCardView(Context context) {
        this(context, null);
    }

    public GiftCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        // Runs before server and giftRewardManager are assigned. It needs only context and the
        // inherited fields set during super.
        initView();

        server = TVULiveRoomServer.Holder.getServer();
        giftRewardManager = server.getGiftRewardManager();
        // On failure the list stays empty and the loading layout is hidden.
        giftRewardManager.requestGiftsConfig(new ServiceApi.ResultCallback<GiftRewardResult>() {
            @Override
            public void onFailed(int errorcode, String errorMsg) {
                View loadingView = getRootView().findViewById(R.id.floating_loading_layout);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(GiftRewardResult result) {
                List<GiftInfo> list = result.getResult().getGifts();
                View rootViews = getRootView().findViewById(R.id.floating_loading_layout);
                rootViews.setVisibility(View.GONE);
                for (GiftInfo giftInfo : list) {
                    // Gifts with show status 0 are left out and every other value becomes a card.
                    // For example, five gifts of which two have status 0 give three cards, in
                    // server order.
                    if (giftInfo.getGiftShowStatus() == 0) {
                        continue;
                    }
                    GiftCardItemModel giftCardItemModel = new GiftCardItemModel();
                    giftCardItemModel.setGiftId(giftInfo.getGiftId());
                    giftCardItemModel.setGiftImage(giftInfo.getGiftImage());
                    giftCardItemModel.setGiftName(LanguageManager.getLanguageString(giftInfo.getGiftName()));
                    // The unit comes from the user consume info, so every card carries the same
                    // unit.
                    giftCardItemModel.setPropUnit(result.getResult().getUserConsumeInfo().getPropUnit());
                    giftCardItemModel.setGiftPrice(giftInfo.getGiftPrice());
                    giftCardItemModel.setGiftShowMode(giftInfo.getGiftShowMode());
                    giftCardItemModel.setGiftShowStatus(giftInfo.getGiftShowStatus());
                    giftCardItemModel.setIndex(giftInfo.getIndex());
                    giftCardItemModel.setSendButtonText(mLanguageManager.getI18nString("gift_send"));
                    giftCardItemModelList.add(giftCardItemModel);
                }
                // Consume type 1 hides the point count and gold icon without asking for points.
                // Any other value requests the balance, and that request fills and shows them.
                if (result.getResult().getUserConsumeInfo().getUserConsumeType() == 1L) {
                    TextView pointView = inflater.findViewById(R.id.gift_point);
                    ImageView goldIconView = inflater.findViewById(R.id.gift_gold_icon);
                    if (goldIconView != null) {
                        goldIconView.setVisibility(View.GONE);
                    }
                    if (pointView != null) {
                        pointView.setVisibility(View.GONE);
                    }
                } else {
                    requestGiftPoints();
                }

                giftCardAdapter.notifyDataSetChanged();
                // Matches the grid span count of 4 set in initView. The decoration is added on
                // each successful config response, and the constructor sends one request.
                int spacing = 4;
                recyclerView.addItemDecoration(
                        new GridSpaceItemDecoration(
                                spacing,
                                SizeUtils.dp2px(10),
                                0,
                                SizeUtils.dp2px(12),
                                SizeUtils.dp2px(50)));
            }
        });
    }

    private void initView() {
        inflater = LayoutInflater.from(context).inflate(R.layout.tvu_portrait_gift_card_menu_fragment,
                this,
                true);
        TextView giftTitle = inflater.findViewById(R.id.gift_title);
        giftTitle.setText(languageManager.getI18nString("gift"));
        recyclerView = inflater.findViewById(R.id.recycler_view);
        giftCardAdapter = new GiftCardAdapter(giftCardItemModelList, context);
        recyclerView.setAdapter(giftCardAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * A failed request leaves the point views unchanged. A null result or payload returns before
     * any view changes. Otherwise the point text and gold icon become visible, while the next icon
     * only receives its image.
     */
    private void requestGiftPoints() {
        giftRewardManager.requestGiftsPoint(new ServiceApi.ResultCallback<GiftRewardPoint>() {
            @Override
            public void onFailed(int errorcode, String errorMsg) {
            }

            @Override
            public void onSuccess(GiftRewardPoint result) {
                TextView pointView = inflater.findViewById(R.id.gift_point);
                ImageView goldIconView = inflater.findViewById(R.id.gift_gold_icon);
                ImageView nextIconView = inflater.findViewById(R.id.gift_next);
                if (result == null || result.getResult() == null) {
                    return;
                }
                String rewardPoint = result.getResult().getRewardPoint();
                goldIconView.setImageResource(R.mipmap.tvu_gift_gold);
                nextIconView.setImageResource(R.mipmap.tvu_gift_next);
                goldIconView.setVisibility(View.VISIBLE);
                pointView.setVisibility(View.VISIBLE);
                pointView.setText(rewardPoint);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshed on every attach so the adapter sees the hierarchy this view currently sits in.
        giftCardAdapter.setRootView(getRootView());
    }

}
