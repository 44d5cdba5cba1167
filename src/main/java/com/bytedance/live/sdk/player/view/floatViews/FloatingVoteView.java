/*
 * Shows a floating, initially hidden vote entry driven by the vote manager. The constructor hands
 * a consumer to the manager. Each vote context pushed through it is cached, and the view is shown
 * when the context is non-null and hidden when it is null. Clicking opens the vote dialog for the
 * cached vote id, and language changes relabel the view with the "vote" string.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

import java.util.Properties;

/**
 * 投票
 */
public class FloatingVoteView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    VoteManager voteManager;
    VoteContext voteContext;
    TextView textView;
    /**
     * Stores the new context before updateByVote reads it; a null context hides the view.
     */
    Consumer<VoteContext> voteContextConsumer = newVoteContext -> {
        voteContext = newVoteContext;
        updateByVote();
    };

    public FloatingVoteView(Context context) {
        this(context, null);
    }

    public FloatingVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_vote,this);
        ImageView imageView = findViewById(R.id.icon_iv);
        // Passes the layout's static icon drawable to the base class once; this view never
        // replaces it.
        updateDrawable(imageView.getDrawable());
        this.setVisibility(View.GONE);
        findViewById(R.id.close_btn).setOnClickListener(v -> updateSelfVisible(false));
        textView =findViewById(R.id.text_tv);
        voteManager = TVULiveRoomServer.Holder.getServer().getVoteManager();
        voteManager.setVoteUpdateConsumer(voteContextConsumer);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
    }

    private void updateByVote() {
        updateSelfVisible(voteContext !=null);
    }

    OnClickListener clickListener = v->{
        // Ignores clicks while no vote context is cached, since there is no vote id to open.
        if (voteContext ==null){
            return;
        }
        voteManager.showVoteDialog(voteContext.getVoteId());
    };

    @Override
    public long getServerCreateTime() {
        // The create time is taken from the cached vote context with no offset added.
        return resolveInteractToolVOCreateTime(voteContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onParentDetachedFromWindow() {
        // Removal happens here because onDetachedFromWindow only calls super.
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        return 5;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        // The label is set only on language change; until then the text from the layout stays.
        String text = LanguageManager.getInstance().getI18nString("vote");
        textView.setText(text);
        updateTextStr(text);
    }
}
