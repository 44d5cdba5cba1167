/*
 * Inflates the portrait hot-count layout at construction and binds the global custom settings
 * right away; the player model is bound later through attachRoomServer.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitHotCountBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class TVUPeopleHotCountView extends FrameLayout {

    TvuPortraitHotCountBinding binding;

    public TVUPeopleHotCountView(@NonNull Context context) {
        this(context, null);
    }

    public TVUPeopleHotCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_portrait_hot_count, this, true);
        binding.setCustomSetting(CustomSettings.Holder.mSettings);
    }

    /**
     * Until this runs the binding has no player model; calling it again with another server
     * rebinds the view to that server's model.
     */
    public void attachRoomServer(TVULiveRoomServer mServer) {
        binding.setPlayerModel(mServer.getPlayerModel());
    }
}
