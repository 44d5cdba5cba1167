/*
 * Turns WebSocket channel messages into typed notices: init registers wsListener on a WSConnector,
 * wsListener keeps only method 34 messages with a JSON payload, parses the payload into a list of
 * SystemMessage and dispatches each one by send type. dispatchSystemMessage parses the inner
 * sendMsg string into the class for that type and hands it to noticeObserver, whose listeners are
 * managed through the MonitorAble methods. No notice arrives until init has been called.
 */
package com.bytedance.live.sdk.player.logic.noticeManager;

import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.SystemMessage;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.net.ws.WSConnector;
import com.bytedance.live.sdk.player.net.ws.WSListener;

import java.util.List;

public class NoticeManager implements MonitorAble<NoticeListener> {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Holds the listeners that receive parsed notices; the socket callback and the listener
     * management methods both go through it.
     */
    NoticeObserver noticeObserver = new NoticeObserver();

    public NoticeManager() {
    }

    /**
     * wsListener is a field initialized during construction, so it is already set by the time init
     * runs.
     */
    public void init(WSConnector wsConnector) {
        wsConnector.addListener(wsListener);
    }

    WSListener wsListener = new WSListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnectFailed() {

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
            // Any other method value is ignored, as is a payload type other than "json" or a null
            // payload.
            if (wsChannelMsg.getMethod() != 34) {
                return;
            }
            if (!(wsChannelMsg.getPayloadType().equals("json"))) {
                return;
            }
            byte[] bytes = wsChannelMsg.getPayload();
            if (bytes == null) {
                return;
            }
            String payloadString = new String(bytes);
            Log.d(TAG, "onReceiveMsg: " + payloadString);
            // A null result drops the whole message; otherwise the elements are dispatched in list
            // order.
            List<SystemMessage> list = JSONUtil.toList(payloadString, SystemMessage.class);
            if (list != null) {
                for (SystemMessage systemMessage : list) {
                    dispatchSystemMessage(systemMessage);
                }
            }
        }
    };

    private void dispatchSystemMessage(SystemMessage systemMessage) {
        // Send types other than 1, 2, 3 and 6 match no case and are ignored; for cases 1, 2 and 6
        // the parsed object reaches the observer as returned by JSONUtil.parse, even when null.
        switch (systemMessage.getSendType()) {
            case 1:
                //用户进入
                LiveUser user = JSONUtil.parse(systemMessage.getSendMsg(), LiveUser.class);
                noticeObserver.onUserJoinNotice(user);
                break;
            case 2:
                //评论
                GiftCommentSendMsg giftCommentMessage = JSONUtil.parse(systemMessage.getSendMsg(), GiftCommentSendMsg.class);
                noticeObserver.onGiftCommentNotice(giftCommentMessage);
                break;
            case 3:
                //获奖
                AwardContext awardContextMessage = JSONUtil.parse(systemMessage.getSendMsg(), AwardContext.class);
                // Award notices are not sent as the parsed AwardContext: it is given to fillInfo
                // on a new Award, and that Award is what listeners receive.
                Award award = new Award();
                award.fillInfo(awardContextMessage);
                noticeObserver.onAwardNotice(award);
                break;
            case 6:
                CustomNotice customNotice = JSONUtil.parse(systemMessage.getSendMsg(), CustomNotice.class);
                noticeObserver.onCustomNotice(customNotice);
                break;
        }
    }

    /**
     * All listener management is delegated to noticeObserver.
     */
    @Override
    public void addListener(NoticeListener listener) {
        noticeObserver.addListener(listener);
    }

    @Override
    public void removeListener(NoticeListener listener) {
        noticeObserver.removeListener(listener);
    }

    @Override
    public void clearListeners() {
        noticeObserver.clearListeners();
    }

}
