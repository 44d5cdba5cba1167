package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.PlayerView;

/**
 * The room's player for a host's own layout, such as a mini player: init puts a player view
 * (tvu_player_layout) inside it in single-container mode, and the room server given that inner view
 * feeds it.
 */
public class TVUSinglePlayerView extends FrameLayout {
    private PlayerView innerPlayerView;

    public TVUSinglePlayerView(Context context) {
        this(context, null);
    }

    public TVUSinglePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(InitConfig config) {
        removeAllViews();
        innerPlayerView = (PlayerView) LayoutInflater.from(getContext()).inflate(R.layout.tvu_player_layout, this, false);
        innerPlayerView.getPlayerModel().setInSingleContainer(true);
        addView(innerPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerView getInnerPlayerView() {
        return innerPlayerView;
    }

    public void setPlayerLayoutMode(int playerLayoutMode) {
        innerPlayerView.setPlayLayoutMode(playerLayoutMode);
    }

    public void setMute(boolean mute) {
        innerPlayerView.getPlayer().setMute(mute);
    }

    public void setInBackground(boolean inBackground) {
        innerPlayerView.getPlayerModel().setInBackground(inBackground);
    }

    public void play() {
        innerPlayerView.play();
    }

    public void pause() {
        innerPlayerView.pause();
    }
}
