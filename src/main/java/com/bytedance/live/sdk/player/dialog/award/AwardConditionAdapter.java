/*
 * Binds a list of award conditions into RecyclerView rows, each with a state icon and a
 * description, plus a state description once the user has joined. The constructor stores the style
 * string and reads the shared room server. It then calls updateStyle, which picks five resource
 * ids through setStyleColor. onBindViewHolder chooses between the unfinished and finished id of
 * each pair for every row. setData and notifyDataSetChanged(boolean) update the joined flag before
 * redrawing, so the flag and the rows stay in step.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

import java.util.List;

public class AwardConditionAdapter extends RecyclerView.Adapter<AwardConditionAdapter.ViewHolder> {
    private Context context;
    private List<AwardConditionInfo> conditions;
    private boolean isClickedJoin;
    private String style;
    private TVULiveRoomServer roomServer;
    /**
     * Resource ids written only by setStyleColor: two text colors for the description, two for the
     * state description, and the icon shown while a condition is unfinished; finished rows use a
     * fixed check drawable instead.
     */
    int desColorId;
    int finishDesColorId;
    int stateDesColorId;
    int finishStateDesColorId;
    int stateImageId;

    public AwardConditionAdapter(Context context, List<AwardConditionInfo> data, String style, boolean isClickedJoin) {
        this.context = context;
        this.conditions = data;
        this.style = style;
        this.isClickedJoin = isClickedJoin;
        roomServer = TVULiveRoomServer.Holder.getServer();
        updateStyle();
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    /**
     * Sets the joined flag first, because onBindViewHolder reads it during the full rebind that
     * follows.
     */
    public void notifyDataSetChanged(boolean isClickedJoin) {
        setClickedJoin(isClickedJoin);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AwardConditionInfo info = conditions.get(position);
        holder.tvConditionDesc.setText(info.conditionDesc);
        // A conditionState of 0 counts as unfinished; every other value, such as 1, is drawn with
        // the check icon and the finish colors.
        boolean unfinished = info.conditionState == 0;
        holder.ivConditionState.setImageResource(unfinished ? stateImageId : R.drawable.tvu_award_condition_check);
        holder.tvConditionDesc.setTextColor(ContextCompat.getColor(context, unfinished ? desColorId : finishDesColorId));
        // Only when the user has joined are the state text and its color written.
        if (isClickedJoin) {
            holder.tvConditionStateDesc.setText(info.conditionStateDesc);
            holder.tvConditionStateDesc.setTextColor(ContextCompat.getColor(context, unfinished ? stateDesColorId : finishStateDesColorId));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_layout_conditon_item, parent, false);
        return new ViewHolder(view);
    }


    public void setClickedJoin(boolean clickedJoin) {
        isClickedJoin = clickedJoin;
    }

    /**
     * The list given to the constructor is held by reference, so this clears and refills that same
     * list rather than replacing it.
     */
    public void setData(List<AwardConditionInfo> data, boolean isClickedJoin) {
        setClickedJoin(isClickedJoin);
        conditions.clear();
        conditions.addAll(data);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivConditionState;

        TextView tvConditionDesc;

        TextView tvConditionStateDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ivConditionState = itemView.findViewById(R.id.iv_condition_state);
            tvConditionDesc = itemView.findViewById(R.id.tv_condition_desc);
            tvConditionStateDesc = itemView.findViewById(R.id.tv_condition_state_desc);
        }
    }

    public void setStyleColor(int desColorId, int finishDesColorId, int stateDesColorId, int finishStateDesColorId, int stateImageId) {
        this.desColorId = desColorId;
        this.finishDesColorId = finishDesColorId;
        this.stateDesColorId = stateDesColorId;
        this.finishStateDesColorId = finishStateDesColorId;
        this.stateImageId = stateImageId;
    }

    public void updateStyle() {
        // noAnimation and bigTurntable follow the room's light or dark theme, read at the moment
        // this runs. slotMachine and lotteryBox use fixed palettes with their own icons. Any other
        // style sets nothing here.
        if ("noAnimation".equals(style) || "bigTurntable".equals(style)) {
            boolean isLightTheme = roomServer.getUiConfigManager().getUiConfigModel().isLightTheme();
            if (isLightTheme) {
                setStyleColor(R.color.tvu_color_737A87, R.color.tvu_color_0C0D0E, R.color.tvu_color_737A87, R.color.tvu_color_1664FF, R.drawable.tvu_award_item_menu);
            } else {
                setStyleColor(R.color.tvu_color_C7CCD6, R.color.white, R.color.tvu_color_C7CCD6, R.color.tvu_color_387BFF, R.drawable.tvu_award_item_menu);
            }
        } else if ("slotMachine".equals(style)) {
            setStyleColor(R.color.tvu_color_737A87, R.color.tvu_color_0C0D0E, R.color.tvu_color_737A87, R.color.tvu_color_FF4D00, R.drawable.tvu_award_item_menu_warm);

        } else if ("lotteryBox".equals(style)) {
            setStyleColor(R.color.tvu_color_C7CCD6, R.color.white, R.color.tvu_color_C7CCD6, R.color.tvu_color_FF6DC8, R.drawable.tvu_award_item_menu_purple);
        }
    }
}
