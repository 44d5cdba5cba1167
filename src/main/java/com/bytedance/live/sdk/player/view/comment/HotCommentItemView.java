/*
 * Renders one hot-comment row. The base CommentItemView provides the shared content, image and
 * upload-status handling, and this subclass adds a rank badge and a compact like counter. initView
 * overrides the base hook to inflate the row and hand its views to the base fields.
 * setHotCommentModel stores the model in both the base and local fields and redraws through
 * updateAllViews. A font-color change redraws the rank and like count, and a theme change restyles
 * the like count and thumb image.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuSingleHotCommentBinding;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;

import java.util.Locale;

public class HotCommentItemView extends CommentItemView {

    TvuSingleHotCommentBinding binding;

    SingleHotCommentModel hotCommentModel;

    TextView rankTagTV;

    TextView likeNumTV;

    public HotCommentItemView(Context context) {
        this(context, null);
    }

    public HotCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The "w" property is the localized unit suffix. If it is "k", counts scale by thousands: 1500
     * becomes "1.5k" and 12345 becomes "12.3k". Otherwise only counts above 9999 scale by ten
     * thousand, so 12345 becomes "1.2" followed by w, and 1500 stays "1500".
     */
    private void updateLikeNumTV() {

        if (hotCommentModel == null) {
            return;
        }
        String w = languageManager.getCurProperties().getProperty("w");
        int num = hotCommentModel.getLikeNum();
        boolean useK = "k".equals(w);
        if (num > 9999) {
            float fNum = (float) num / (useK ? 1000 : 10000);
            // Locale.CHINESE keeps the decimal separator a dot, whatever the device locale.
            likeNumTV.setText(String.format(Locale.CHINESE, "%.1f" + w, fNum));
        } else if (num > 999 && useK) {
            float fNum = (float) num / 1000;
            likeNumTV.setText(String.format(Locale.CHINESE, "%.1f" + w, fNum));
        } else {
            likeNumTV.setText(String.valueOf(num));
        }
    }

    private void updateRankTagTV() {


        if (hotCommentModel == null) {
            return;
        }
        int rank = hotCommentModel.getRank();
        // mutate() gives this row its own drawable state, so setting the badge color does not
        // recolor other views that use the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.tvu_comment_rank_background, null).mutate();
        rankTagTV.setTextColor(0xffffffff);
        // Ranks 1 to 3 get a colored badge with white text. Any other rank has no background and
        // uses the common font color from the UI config.
        switch (rank) {
            case 1:
                gradientDrawable.setColor(0xffD7AF48);
                rankTagTV.setBackground(gradientDrawable);
                break;
            case 2:
                gradientDrawable.setColor(0xff98B0C0);
                rankTagTV.setBackground(gradientDrawable);
                break;
            case 3:
                gradientDrawable.setColor(0xff9E877B);
                rankTagTV.setBackground(gradientDrawable);
                break;
            default:
                rankTagTV.setBackground(null);
                rankTagTV.setTextColor(this.uiConfigModel.getCommonFontColor());
                break;
        }
        rankTagTV.setText(String.valueOf(rank));
    }

    @Override
    protected void initView() {

        // The row is inflated without attaching, bound, and then added at the line below with
        // MATCH_PARENT width, so the base view fields point at the bound views.
        View view = LayoutInflater.from(context).inflate(R.layout.tvu_single_hot_comment, this, false);
        binding = DataBindingUtil.bind(view);
        binding.setCommentConfig(this.commentConfigModel);
        this.contentTV = binding.content;
        this.rankTagTV = binding.rankTagTv;
        this.likeNumTV = binding.likeNumTv;
        this.contentImageLayout = binding.contentImageLayout;
        this.contentIV = binding.contentImageview;
        this.uploadStatusIV = binding.uploadingStatusIcon;

        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setImageCLickListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (binding != null) {
            // Rebinds the model on reattach, because onDetachedFromWindow clears it from the
            // binding.
            binding.setCommentModel(this.hotCommentModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.setCommentModel(null);
        }
    }

    @Override
    protected void onUIConfigChanged(int propertyID) {
        super.onUIConfigChanged(propertyID);
        if (propertyID == BR.commonFontColor) {
            updateRankTagTV();
            updateLikeNumTV();
        }

        if (propertyID == BR.isLightTheme) {
            updateStyle();
        }
    }


    /**
     * 设置评论
     *
     * @param commentModel 热门评论Model
     */
    public void setHotCommentModel(SingleHotCommentModel commentModel) {
        // A null model is ignored, and so is any call made before initView has created the
        // binding.
        if (binding == null || commentModel == null) {
            return;
        }

        this.commentModel = commentModel;
        this.hotCommentModel = commentModel;
        this.binding.setCommentModel(commentModel);
        updateAllViews();
    }

    @Override
    public void updateAllViews() {
        super.updateAllViews();
        // Rows without a hot-comment model keep only the base class's rendering.
        if (this.hotCommentModel == null) {
            return;
        }
        updateRankTagTV();
        updateLikeNumTV();
        updateStyle();
    }

    /**
     * Sets the like-count color from the current theme and restyles the thumb image through the
     * base helper; onUIConfigChanged calls it again whenever isLightTheme changes.
     */
    public void updateStyle() {
        boolean isLightTheme = this.uiConfigManager.getUiConfigModel().isLightTheme();
        if (isLightTheme) {
            likeNumTV.setTextColor(Color.parseColor("#737A87"));
        } else {
            likeNumTV.setTextColor(Color.parseColor("#BFFFFFFF"));
        }
        setThumbedImageStyle(binding.imageThumbed);
    }

}
