/*
 * Arranges the remote link video tiles over a black background, using percentage layout parameters
 * taken from each user's LinkRegion. A layout result with fullRefresh removes all tiles and builds
 * a new SingleRemoteLinkView for each LayoutUser. Otherwise it only updates the tiles that already
 * exist and match. Each tile is tagged with its LayoutUser so that later partial updates can find
 * it by user id and stream type. The view is shown when the first layout data arrives while the
 * state is LINKED, and it is cleared and hidden as soon as the state leaves LINKED.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.LinkRegion;

import java.util.List;

/**
 * 观众连麦时远端连麦画面的分布视图
 * <p>
 * 当整体连麦布局变化时将会重绘当前的布局
 * 当只有某一个列表单元发生变化时将会只处理该列表单元。
 */
public class RemoteLinkGroupView extends PercentFrameLayout {

    IAudienceLinkManager audienceLinkManager;

    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onLinkLayoutResultChanged(int newLayoutType, @NonNull List<LayoutUser> users, boolean fullRefresh) {
            super.onLinkLayoutResultChanged(newLayoutType, users, fullRefresh);
            update(newLayoutType, users, fullRefresh);
        }

        // If the first layout data arrives while the state is not LINKED, visibility is left
        // unchanged.
        @Override
        public void onFirstGetLayoutData() {
            //观众获得首次连麦布局数据时，将该视图显示出来
            if (audienceLinkManager.getCurAudienceLinkState() == AudienceLinkState.LINKED) {
                setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState oldState, AudienceLinkState newState) {
            super.onAudienceLinkStateChanged(oldState, newState);
            // Removing every tile detaches them, which makes each tile unregister its own language
            // and link listeners.
            if (newState != AudienceLinkState.LINKED) {
                clear();
                setVisibility(GONE);
            }
        }
    };

    public RemoteLinkGroupView(Context context) {
        super(context);
        init();
    }

    public RemoteLinkGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoteLinkGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        audienceLinkManager = TVULiveRoomServer.Holder.getServer().getAudienceLinkManager();
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
    }


    /**
     * 更新连麦布局，fullRefresh 为 true 时整体重绘，否则只更新已有的单元
     */
    private void update(int layoutType, @NonNull List<LayoutUser> users, boolean fullRefresh) {
        // In a partial update, users with no matching tile are ignored and no tile is added for
        // them. Tiles whose users are missing from the list are kept.
        if (fullRefresh) {
            clear();
            drawViews(layoutType, users);
        } else {
            for (LayoutUser user : users) {
                SingleRemoteLinkView singleRemoteLinkView = findChildView(user);
                if (singleRemoteLinkView != null) {
                    // The tag still holds the LayoutUser from the last full redraw. Matching uses
                    // only the user id and the stream type, and those are equal for the tile
                    // found.
                    singleRemoteLinkView.updateByLayoutUser(user);
                    PercentFrameLayout.LayoutParams layoutParams = generatePercentLP(user.getRegion());
                    singleRemoteLinkView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void clear() {
        removeAllViews();
    }

    /**
     * setLayoutType is called before updateByLayoutUser because that method runs updateTag, which
     * reads the layout type to decide whether the tag container is shown.
     */
    private void drawViews(int layoutType, @NonNull List<LayoutUser> users) {
        for (LayoutUser user : users) {
            SingleRemoteLinkView singleRemoteLinkView = new SingleRemoteLinkView(getContext());
            LinkRegion region = user.getRegion();
            singleRemoteLinkView.setLayoutType(layoutType);
            singleRemoteLinkView.updateByLayoutUser(user);
            singleRemoteLinkView.setTag(user);
            PercentFrameLayout.LayoutParams layoutParams = generatePercentLP(region);
            addView(singleRemoteLinkView, layoutParams);
        }
    }

    /**
     * Linear scan that returns the first tagged tile matching both the user id and the stream
     * type. This lets the same user have one tile for the camera stream and a separate one for the
     * screen stream.
     */
    private SingleRemoteLinkView findChildView(LayoutUser layoutUser) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof SingleRemoteLinkView && view.getTag() != null) {
                LayoutUser taggedUser = (LayoutUser) view.getTag();
                if ((taggedUser.getUserId() == layoutUser.getUserId() && taggedUser.getStreamType() == layoutUser.getStreamType())) {
                    return (SingleRemoteLinkView) view;
                }
            }
        }
        return null;
    }

    /**
     * The region values become fractions of the parent's size. For example, locationX 0.5,
     * locationY 0, widthProportion 0.5 and heightProportion 1 fill the right half. The 0-by-0 base
     * size is overridden by the percentages.
     */
    private PercentFrameLayout.LayoutParams generatePercentLP(LinkRegion linkRegion) {
        PercentFrameLayout.LayoutParams layoutParams = new PercentFrameLayout.LayoutParams(0, 0);
        androidx.percentlayout.widget.PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        percentLayoutInfo.leftMarginPercent = linkRegion.getLocationX();
        percentLayoutInfo.topMarginPercent = linkRegion.getLocationY();
        percentLayoutInfo.widthPercent = linkRegion.getWidthProportion();
        percentLayoutInfo.heightPercent = linkRegion.getHeightProportion();
        return layoutParams;
    }

}
