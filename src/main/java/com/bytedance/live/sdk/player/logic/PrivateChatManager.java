/*
 * Each room poll on the event bus reads the private chat settings, compares them with the last
 * ones as JSON and announces them when they differ. The same poll pulls new messages once the chat
 * has started, or starts the chat when the room enables private chat and the viewer is registered.
 * Every message turned into a model moves two id cursors, the highest and the lowest id seen,
 * which the new-message and history requests pass as their ids. Listeners reach all of this
 * through the observer; destroy unregisters from the bus and drops them.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The viewer's private chat with the host. Its settings come with every room poll; once the room
 * has private chat (MenuId not 0) and the viewer is registered, the chat starts at the next room poll
 * (after the registration's own callbacks, which may wait for the start) and each room poll also
 * fetches the new messages.
 */
public class PrivateChatManager {

    /**
     * Passes each call on to every registered listener.
     */
    public static class PrivateChatObserver extends BaseObserver<PrivateChatListener> implements PrivateChatListener {
        @Override
        public void onNewMessage(List<SingleCommentModel> messages) {
            traverseListener(listener -> listener.onNewMessage(messages));
        }

        @Override
        public void onNoticeShowEditText() {
            traverseListener(PrivateChatListener::onNoticeShowEditText);
        }

        @Override
        public void onPrivateChatConfigChanged(PrivateChatConfig config) {
            traverseListener(listener -> listener.onPrivateChatConfigChanged(config));
        }

        @Override
        public void onPrivateChatStart() {
            traverseListener(PrivateChatListener::onPrivateChatStart);
        }
    }

    private final ServiceApi serviceApi;
    private final UserManager userManager;
    private final EventBus eventBus;
    private final PrivateChatObserver observer = new PrivateChatObserver();
    private PrivateChatConfig privateChatConfig = new PrivateChatConfig();
    /**
     * Null until the first poll, so the first poll always announces the settings, even empty ones.
     */
    private String configJson;
    /**
     * Never reset: the chat stays started even if a later poll turns private chat off.
     */
    private boolean started;
    /**
     * Highest message id seen, 0 before any; it is the first id given to each new-message pull.
     */
    private long lastMsgId;
    /**
     * Lowest message id seen, 0 before any; it is the second id given to each history request.
     */
    private long oldestMsgId;

    public PrivateChatManager(TVULiveRoomServer server) {
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
        observer.clearListeners();
    }

    public PrivateChatObserver getObserver() {
        return observer;
    }

    /**
     * Never null: empty settings until the first room poll.
     */
    public PrivateChatConfig getPrivateChatConfig() {
        return privateChatConfig;
    }

    public boolean isPrivateChatEnable() {
        return privateChatConfig.getMenuId() != 0;
    }

    public boolean isPrivateChatStarted() {
        return started;
    }

    /**
     * Shows a message the server took but keeps to the viewer, as the viewer's own.
     */
    public void sendFakeMsg(String content) {
        // Neither sent to the server here nor counted in the id cursors.
        SingleCommentModel model = new SingleCommentModel();
        model.setMsgType(SingleCommentModel.MSG_TYPE_PRIVATE_CHAT);
        model.setContentType(SingleCommentModel.CONTENT_TYPE_TEXT);
        model.setContent(content);
        model.setNickname(serviceApi.getNickName());
        model.setAvatarUrl(serviceApi.getAvatarUrl());
        observer.onNewMessage(Collections.singletonList(model));
    }

    /**
     * Messages older than the oldest one shown; an empty list when there are none.
     */
    public void requestOldMsg(Consumer<List<SingleCommentModel>> consumer) {
        // History results also pass through toModels, so they move both cursors.
        serviceApi.getPrivateMsgs(0, oldestMsgId, CustomSettings.Holder.mSettings.getPullHistoryCommentTotalCount(),
                new ServiceApi.ResultCallback<List<PrivateChatMsg>>() {
                    @Override
                    public void onSuccess(List<PrivateChatMsg> msgs) {
                        consumer.accept(toModels(msgs));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure also gives an empty list, so the consumer cannot tell it from
                        // having no more history.
                        consumer.accept(Collections.emptyList());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            PrivateChatConfig config = ((ActivityResponse) wrapper.mData).getResult().getPrivateChatConfig();
            if (config == null) {
                // Missing settings count as empty ones, so a room that stops sending settings gets
                // empty settings announced once.
                config = new PrivateChatConfig();
            }
            String json = JSONUtil.toJson(config);
            // Comparing the JSON form means an equal config from a later poll is not announced
            // again.
            if (!json.equals(configJson)) {
                configJson = json;
                privateChatConfig = config;
                observer.onPrivateChatConfigChanged(privateChatConfig);
            }
            // Checked before the start branch, so the poll that starts the chat pulls once, not
            // twice.
            if (started) {
                pullNewMsgs();
            }
            if (!started && isPrivateChatEnable() && userManager.isRegistered()) {
                started = true;
                // Listeners hear of the start before the first pull is requested.
                observer.onPrivateChatStart();
                pullNewMsgs();
            }
        }
    }

    private void pullNewMsgs() {
        serviceApi.getPrivateMsgs(lastMsgId, 0, CustomSettings.Holder.mSettings.getPullCommentCount(),
                new ServiceApi.ResultCallback<List<PrivateChatMsg>>() {
                    // Empty results are not announced; a failed pull is dropped and the next poll
                    // pulls again.
                    @Override
                    public void onSuccess(List<PrivateChatMsg> msgs) {
                        if (!msgs.isEmpty()) {
                            observer.onNewMessage(toModels(msgs));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    private List<SingleCommentModel> toModels(List<PrivateChatMsg> msgs) {
        List<SingleCommentModel> models = new ArrayList<>();
        for (PrivateChatMsg msg : msgs) {
            SingleCommentModel model = new SingleCommentModel();
            model.setPrivateChatData(msg);
            models.add(model);
            lastMsgId = Math.max(lastMsgId, msg.getMsgId());
            // Ids 7, 9, 8 arriving with fresh cursors leave lastMsgId at 9 and oldestMsgId at 7; 0
            // counts as nothing seen yet.
            if (oldestMsgId == 0 || msg.getMsgId() < oldestMsgId) {
                oldestMsgId = msg.getMsgId();
            }
        }
        return models;
    }
}
