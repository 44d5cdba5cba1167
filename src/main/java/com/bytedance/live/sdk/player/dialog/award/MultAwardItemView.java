/*
 * Builds one prize card for the award carousel: a name, an icon loaded from an address or a
 * bundled default, and a localized count line. The constructor inflates the binding, fills it in
 * init and colors it in updateStyle, and only then calls initUIListener. That order matters
 * because updateStyle sets isDefaultTheme, which initUIListener checks before subscribing to theme
 * changes. For the two default styles the card re-colors itself whenever the room's light-theme
 * setting changes. The subscription is dropped when the view leaves the window.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewMultAwardItemBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

public class MultAwardItemView extends FrameLayout {
    AwardItemConfig awardItemConfig;

    TvuViewMultAwardItemBinding dataBinding;

    private boolean clickedJoin;

    private TVULiveRoomServer roomServer;

    private String style;

    /**
     * Compared with 1 to hide the prize count; any other value shows it.
     */
    private int isHideAwardNum;

    /**
     * Set true by updateStyle only for the noAnimation and bigTurntable styles, the only ones
     * whose colors depend on the room theme.
     */
    private boolean isDefaultTheme = false;

    /**
     * Language strings from the award manager; the award_count entry is used as a format pattern.
     */
    Properties properties;


    public MultAwardItemView(@NonNull Context context, AwardItemConfig awardItemConfig, boolean clickedJoin, String style, int isHideAwardNum) {
        super(context);
        this.awardItemConfig = awardItemConfig;
        this.clickedJoin = clickedJoin;
        this.style = style;
        this.isHideAwardNum = isHideAwardNum;
        properties = TVULiveRoomServer.Holder.getServer().getAwardManager().getLanguageManager().getCurProperties();
        roomServer = TVULiveRoomServer.Holder.getServer();
        init();
        updateStyle(style);
        initUIListener();
    }

    private void init() {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_mult_award_item, this, true);
        dataBinding.tvAwardName.setText(awardItemConfig.getAwardItemName());
        // An empty icon address uses the bundled default image; otherwise the loader is given a
        // placeholder drawable along with the address.
        if (StringUtils.isEmpty(awardItemConfig.getAwardItemIcon())) {
            dataBinding.ivAward.setImageResource(R.mipmap.tvu_default_lottery_icon);
        } else {
            ImageLoadWrapper.getImageLoad(awardItemConfig.getAwardItemIcon(), dataBinding.ivAward)
                    .setPlaceholderResId(R.drawable.tvu_svg_imageload_fail)
                    .startLoad();
        }
        int awardCount = awardItemConfig.getAwardItemCount();
        if (isHideAwardNum == 1) {
            dataBinding.tvAwardCount.setVisibility(GONE);
        } else {
            dataBinding.tvAwardCount.setVisibility(VISIBLE);
            // The award_count pattern gets the count as its only argument, so for a count of 5 a
            // pattern such as "%d prizes" gives "5 prizes".
            dataBinding.tvAwardCount.setText(String.format(properties.getProperty("award_count"), awardCount));
        }
        // In the joined or task layout the card is compacted: a 68 dp icon with 4 dp margins all
        // round, a single-line name with a 4 dp top and 6 dp start margin, and a 4 dp bottom
        // margin on the count. The casts need these views to sit directly in a RelativeLayout in
        // the item layout.
        if (clickedJoin) {
            dataBinding.tvAwardName.setLines(1);

            RelativeLayout.LayoutParams ivAwardLayoutParams = (RelativeLayout.LayoutParams) dataBinding.ivAward.getLayoutParams();
            ivAwardLayoutParams.height = SizeUtils.dp2px(68f);
            ivAwardLayoutParams.width = SizeUtils.dp2px(68f);
            int margin = SizeUtils.dp2px(4f);
            ivAwardLayoutParams.setMargins(margin, margin, margin, margin);
            dataBinding.ivAward.setLayoutParams(ivAwardLayoutParams);

            RelativeLayout.LayoutParams tvAwardNameLayoutParams = (RelativeLayout.LayoutParams) dataBinding.tvAwardName.getLayoutParams();
            tvAwardNameLayoutParams.topMargin = margin;
            tvAwardNameLayoutParams.setMarginStart(SizeUtils.dp2px(6f));
            dataBinding.tvAwardName.setLayoutParams(tvAwardNameLayoutParams);

            RelativeLayout.LayoutParams tvAwardCountLayoutParams = (RelativeLayout.LayoutParams) dataBinding.tvAwardCount.getLayoutParams();
            tvAwardCountLayoutParams.bottomMargin = margin;
            dataBinding.tvAwardCount.setLayoutParams(tvAwardCountLayoutParams);
        }

    }

    protected ObservableDataObserver<UIConfigModel> uiObserver;

    /**
     * Reacts only to changes of the isLightTheme property and re-applies the style stored at
     * construction; other property changes are ignored.
     */
    protected ObservableDataListener<UIConfigModel> uiDataListener =
            (dataModel, what) -> {
                if (BR.isLightTheme == what) {
                    updateStyle(style);

                }
            };

    public void initUIListener() {
        // Only themed styles subscribe. uiObserver stays null otherwise, which
        // onDetachedFromWindow checks before removing the listener.
        if (isDefaultTheme) {
            uiObserver = roomServer.getUiConfigManager().getDataObserver();
            uiObserver.addListener(uiDataListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (uiObserver != null) {
            uiObserver.removeListener(uiDataListener);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void updateStyle(String style) {
        // The default styles pick dark or light name and background colors from the current theme
        // and round the background by 8 dp; the count color is left as the layout sets it.
        if ("noAnimation".equals(style) || "bigTurntable".equals(style)) {
            isDefaultTheme = true;
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                dataBinding.tvAwardName.setTextColor(Color.parseColor("#FFFFFF"));
                dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#2A2A35"));

            } else {
                dataBinding.tvAwardName.setTextColor(Color.parseColor("#0C0D0E"));
                dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#F0FCFF"));
            }
            dataBinding.awardItemBg.setRadius(SizeUtils.dp2px(8f));
        } else if ("slotMachine".equals(style)) {
            dataBinding.tvAwardName.setTextColor(Color.parseColor("#1D2129"));
            dataBinding.tvAwardCount.setTextColor(Color.parseColor("#4E5969"));
            dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#FFFCF9"));
            dataBinding.awardItemBg.setRadius(SizeUtils.dp2px(8f));
        } else if ("lotteryBox".equals(style)) {
            dataBinding.tvAwardName.setTextColor(Color.parseColor("#FFFFFF"));
            dataBinding.tvAwardCount.setTextColor(Color.parseColor("#80FFFFFF"));
            dataBinding.awardItemBg.setBackgroundResource(R.drawable.tvu_bg_mult_award_task_pruple);
        }
    }
}
