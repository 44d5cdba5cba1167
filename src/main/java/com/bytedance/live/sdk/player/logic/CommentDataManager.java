package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.CommentData;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The room's comments: polls the newest ones (with the gifts sent meanwhile, the pinned one and
 * the hot list) every POLL_SECONDS, fetches older ones on demand, sends comments and tells its
 * listeners. A message the viewer sent and already shows (addDeleteMsgId) is left out of the polls.
 */
public class CommentDataManager {
    private static final int POLL_SECONDS = 3;
    private static final int HOT_COUNT = 10;

    public static class CommentDataObserver extends BaseObserver<CommentDataListener> implements CommentDataListener {
        @Override
        public void onNewComments(List<SingleCommentModel> comments) {
            traverseListener(listener -> listener.onNewComments(comments));
        }

        @Override
        public void onCommentsDeleted(Set<Long> commentIds) {
            traverseListener(listener -> listener.onCommentsDeleted(commentIds));
        }

        @Override
        public void onCommentClear() {
            traverseListener(CommentDataListener::onCommentClear);
        }

        @Override
        public void onDeleteBeyondCountLimitMessage(int totalAddCount) {
            traverseListener(listener -> listener.onDeleteBeyondCountLimitMessage(totalAddCount));
        }

        @Override
        public void onTopCommentChanged(SingleCommentModel topCommentModel) {
            traverseListener(listener -> listener.onTopCommentChanged(topCommentModel));
        }

        @Override
        public void onHotCommentChanged(List<SingleHotCommentModel> hotComments) {
            traverseListener(listener -> listener.onHotCommentChanged(hotComments));
        }

        @Override
        public void onCommentThumbChanged(long msgId, boolean isThumb) {
            traverseListener(listener -> listener.onCommentThumbChanged(msgId, isThumb));
        }

        @Override
        public void onImageUploadStatusChanged(String localId, int uploadStatus, long msgId) {
            traverseListener(listener -> listener.onImageUploadStatusChanged(localId, uploadStatus, msgId));
        }

        @Override
        public void onNewGiftReward(GiftPollingResponse response) {
            traverseListener(listener -> listener.onNewGiftReward(response));
        }
    }

    private final ServiceApi serviceApi;
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CommentConfigModel commentConfigModel;
    private final CommentDataObserver commentDataObserver = new CommentDataObserver();
    private final ObservableDataObserver<CommentConfigModel> commentConfigObserver = new ObservableDataObserver<>();
    private final List<SingleCommentModel> commentModels = new ArrayList<>();
    private final Set<Long> deleteMsgIds = new HashSet<>();
    private long lastMsgId;
    private long oldestMsgId;
    private long topMsgId;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            serviceApi.getComments(lastMsgId, CustomSettings.Holder.mSettings.getPullCommentCount(),
                    new ServiceApi.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String raw) {
                            onNewData(raw);
                            requestHotComments();
                            handler.postDelayed(poll, POLL_SECONDS * 1000);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            handler.postDelayed(poll, POLL_SECONDS * 1000);
                        }
                    });
        }
    };

    public CommentDataManager(TVULiveRoomServer server) {
        serviceApi = server.getServiceApi();
        eventBus = server.getEventBus();
        commentConfigModel = new CommentConfigModel(server);
        BusHelper.register(eventBus, this);
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(poll);
        }
    }

    public void destroy() {
        running = false;
        BusHelper.unRegister(eventBus, this);
        handler.removeCallbacks(poll);
        commentDataObserver.clearListeners();
        commentConfigObserver.clearListeners();
    }

    public CommentDataObserver getCommentDataObserver() {
        return commentDataObserver;
    }

    public ObservableDataObserver<CommentConfigModel> getCommentConfigObserver() {
        return commentConfigObserver;
    }

    public CommentConfigModel getCommentConfigModel() {
        return commentConfigModel;
    }

    public boolean checkSendImageEnable() {
        return commentConfigModel.isCommentImageSendEnable();
    }

    public List<SingleCommentModel> getCommentModels() {
        return commentModels;
    }

    public void addDeleteMsgId(long msgId) {
        deleteMsgIds.add(msgId);
    }

    public void sendComment(SendCommentModel comment, ServiceApi.ResultCallback<SendCommentResponse> callback) {
        serviceApi.sendComment(comment, callback);
    }

    /**
     * Comments older than the oldest one shown; an empty list when there are none.
     */
    public void requestOldComments(Consumer<List<SingleCommentModel>> consumer) {
        serviceApi.getOldComments(oldestMsgId, CustomSettings.Holder.mSettings.getPullHistoryCommentTotalCount(),
                new ServiceApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String raw) {
                        List<SingleCommentModel> models = toModels(JSONUtil.parse(result(raw).toString(), CommentResult.class));
                        commentModels.addAll(0, models);
                        consumer.accept(models);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        consumer.accept(Collections.emptyList());
                    }
                });
    }

    /**
     * A comment of the viewer's shown before the server has it (an image being sent) joins the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode != MessageWrapper.Code.POLLING_COMMENT || !((CommentResult) wrapper.mData).isLocalFake()) {
            return;
        }
        List<SingleCommentModel> models = new ArrayList<>();
        for (CommentData data : ((CommentResult) wrapper.mData).getData()) {
            SingleCommentModel model = new SingleCommentModel();
            model.setData(data);
            models.add(model);
        }
        commentModels.addAll(models);
        commentDataObserver.onNewComments(models);
    }

    private static JsonObject result(String raw) {
        return JsonParser.parseString(raw).getAsJsonObject().getAsJsonObject("Result");
    }

    private void onNewData(String raw) {
        JsonObject result = result(raw);
        JsonElement last = result.get("LastMsgId");
        if (last != null && last.getAsLong() > lastMsgId) {
            lastMsgId = last.getAsLong();
        }
        JsonElement top = result.get("TopComment");
        SingleCommentModel topModel = top == null || top.isJsonNull() ? null : new SingleCommentModel();
        if (topModel != null) {
            topModel.setData(JSONUtil.parse(top.toString(), CommentData.class));
        }
        if ((topModel == null ? 0 : topModel.getMsgId()) != topMsgId) {
            topMsgId = topModel == null ? 0 : topModel.getMsgId();
            commentDataObserver.onTopCommentChanged(topModel);
        }
        CommentResult comments = JSONUtil.parse(result.toString(), CommentResult.class);
        if (comments.getData() != null) {
            comments.getData().removeIf(data -> deleteMsgIds.contains(data.getCommon().getMsgId()));
        }
        List<SingleCommentModel> models = toModels(comments);
        if (!models.isEmpty()) {
            commentModels.addAll(models);
            eventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, comments));
            commentDataObserver.onNewComments(models);
        }
        GiftPollingResponse gifts = JSONUtil.parse(result.toString(), GiftPollingResponse.class);
        if (gifts.getGiftRewardData() != null && !gifts.getGiftRewardData().isEmpty()) {
            eventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_GIFT, gifts));
            commentDataObserver.onNewGiftReward(gifts);
        }
    }

    /**
     * The most liked comments, most liked first.
     */
    private void requestHotComments() {
        serviceApi.getHotComments(HOT_COUNT, new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String raw) {
                List<SingleHotCommentModel> hot = new ArrayList<>();
                CommentResult comments = JSONUtil.parse(result(raw).toString(), CommentResult.class);
                for (CommentData data : comments == null || comments.getData() == null
                        ? Collections.<CommentData>emptyList() : comments.getData()) {
                    SingleHotCommentModel model = new SingleHotCommentModel();
                    model.setData(data);
                    model.setRank(hot.size() + 1);
                    hot.add(model);
                }
                commentDataObserver.onHotCommentChanged(hot);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private List<SingleCommentModel> toModels(CommentResult comments) {
        List<SingleCommentModel> models = new ArrayList<>();
        if (comments == null || comments.getData() == null) {
            return models;
        }
        for (CommentData data : comments.getData()) {
            SingleCommentModel model = new SingleCommentModel();
            model.setData(data);
            models.add(model);
            long id = data.getCommon().getMsgId();
            if (oldestMsgId == 0 || id < oldestMsgId) {
                oldestMsgId = id;
            }
        }
        return models;
    }
}
