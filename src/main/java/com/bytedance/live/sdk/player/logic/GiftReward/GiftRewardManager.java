/*
 * Wires gift rewards for the live room. The constructor subscribes to the room's comment data, so
 * each polled gift response is forwarded to the NoticeListeners registered through addListener.
 * The class also holds the gift catalogue model and a show-other-gifts flag, and opens the gift
 * dialog once the viewer is logged in through the user manager. Config, point and send-gift
 * requests go straight to the service API. A locally built gift notice for the current user can be
 * pushed down the same listener path.
 */
package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.GiftRewardDialog;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeObserver;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.vo.GiftCommonInfo;
import com.bytedance.live.sdk.player.model.vo.GiftExtraInfo;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.GiftRewardInfo;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.GiftUserInfo;
import com.bytedance.live.sdk.player.model.vo.request.SendGiftRequest;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;

import java.util.ArrayList;
import java.util.List;

public class GiftRewardManager implements MonitorAble<NoticeListener> {

    private final TVULiveRoomServer server;
    private final UserManager userManager;
    /**
     * Fan-out point for gift notices: both polled responses and fake notices reach listeners
     * through its onGiftNotice.
     */
    NoticeObserver noticeObserver = new NoticeObserver();
    private GiftRewardModel giftRewardModel = new GiftRewardModel();
    /**
     * 是否显示其他人的礼物推流
     */
    private boolean showOtherGifts = true;

    @Override
    public void addListener(NoticeListener listener) {
        if (noticeObserver != null) {
            noticeObserver.addListener(listener);
        }
    }

    @Override
    public void removeListener(NoticeListener listener) {
        noticeObserver.removeListener(listener);
    }

    /**
     * Passes each new gift reward response, unchanged, to the notice listeners after the
     * superclass handler has run.
     */
    private final CommentDataListenerAdapter giftRewardDataListenerAdapter = new CommentDataListenerAdapter(){
        @Override
        public void onNewGiftReward(GiftPollingResponse response) {
            super.onNewGiftReward(response);
            noticeObserver.onGiftNotice(response);
        }
    };

    public GiftRewardManager(TVULiveRoomServer server) {
        this.server = server;
        this.userManager = server.getUserManager();
        // Registered in the constructor, so gift responses are forwarded as soon as the manager
        // exists.
        server.getCommentDataManager().getCommentDataObserver().addListener(giftRewardDataListenerAdapter);
    }

    /**
     * False when the room has no user manager; otherwise reports whether the custom login is
     * already done.
     */
    private boolean isUserInCustom() {
        if (userManager == null) {
            return false;
        }
        return userManager.isCustomLogined();
    }

    /**
     * A logged-in user sees the dialog at once. A user who can log in sees it only after
     * doJobAfterLogin reports success. When neither holds, nothing happens.
     */
    public void checkLoginAndShowGiftRewardDialog() {
        if (isUserInCustom()) {
            new GiftRewardDialog(server.getContext(), server).show();
        } else if (userManager != null && userManager.canCustomLogin()) {
            userManager.doJobAfterLogin(isLogin -> {
                if (isLogin) {
                    new GiftRewardDialog(server.getContext(), server).show();
                }
            });
        }
    }

    @Override
    public void clearListeners() {
        noticeObserver.clearListeners();
    }

    public void destroy() {
    }

    //虚假礼物飘屏
    public GiftPollingResponse fakePollingResponse(String giftImg, String giftName, String showTypeStr) {
        // Builds a response holding one message whose create time is now and whose sender id and
        // nickname are the current live user's. isSelf is left unset here, so callers must set it.
        GiftPollingResponse response = new GiftPollingResponse();
        List<GiftRewardMessage> giftRewardData = new ArrayList<>();
        GiftRewardMessage giftRewardMessage = new GiftRewardMessage();
        GiftCommonInfo giftCommonInfo = new GiftCommonInfo();
        giftCommonInfo.setCreateTime(System.currentTimeMillis());
        GiftExtraInfo giftExtraInfo = new GiftExtraInfo();
        GiftRewardInfo giftRewardInfo = new GiftRewardInfo();
        giftRewardInfo.setGiftImage(giftImg);
        giftRewardInfo.setGiftName(giftName);
        giftRewardInfo.setGiftShowMode(showTypeStr);
        giftExtraInfo.setGiftRewardInfo(giftRewardInfo);

        GiftUserInfo giftUserInfo = new GiftUserInfo();
        giftUserInfo.setUserId(server.getUserManager().getLiveUser().getUserId());
        giftUserInfo.setNickname(server.getUserManager().getLiveUser().getNickname());

        giftExtraInfo.setUser(giftUserInfo);

        giftRewardMessage.setExtra(giftExtraInfo);
        giftRewardMessage.setCommon(giftCommonInfo);

        giftRewardData.add(giftRewardMessage);
        response.setGiftRewardData(giftRewardData);
        return response;
    }

    public GiftRewardModel getGiftRewardModel() {
        return giftRewardModel;
    }

    public boolean isShowOtherGifts() {
        return showOtherGifts;
    }


    /**
     * When server is null the callback is never invoked, so the caller hears neither success nor
     * failure; requestGiftsPoint and sendGift behave the same way.
     */
    public void requestGiftsConfig(ServiceApi.ResultCallback<GiftRewardResult> resultCallback) {
        if (server == null) {
            return;
        }

        server.getServiceApi().getGiftConfig(resultCallback);
    }

    public void requestGiftsPoint(final ServiceApi.ResultCallback<GiftRewardPoint> resultCallback) {
        if (server == null) {
            return;
        }
        server.getServiceApi().getGiftPoint(resultCallback);
    }

    public void sendGift(long giftId, int giftCount,final ServiceApi.ResultCallback<GiftRewardResult> resultCallback) {
        if (server == null) {
            return;
        }
        // The request carries only the gift id and count set here.
        SendGiftRequest request = new SendGiftRequest();
        request.giftId = giftId;
        request.giftCount = giftCount;
        server.getServiceApi().sendGift(request, resultCallback);
    }

    public void setGiftRewardModel(GiftRewardModel giftRewardModel) {
        this.giftRewardModel = giftRewardModel;
        // Listeners of the new model are notified right away; passing null throws a
        // NullPointerException at notifyChange.
        giftRewardModel.notifyChange();
    }

    public void setShowOtherGifts(boolean showOtherGifts) {
        this.showOtherGifts = showOtherGifts;
    }

    public void startTrayFakeDataAnimation(String giftImg, String giftName, String showTypeStr) {
        if (noticeObserver != null) {
            GiftPollingResponse response1 = fakePollingResponse(giftImg, giftName, showTypeStr);
            // Marked self because its sender is the local user. GiftOneByOneStrategy, for one,
            // drops non-self messages from the local user and plays self messages ahead of the
            // rest.
            response1.setSelf(true);
            noticeObserver.onGiftNotice(response1);
        }

    }
}
