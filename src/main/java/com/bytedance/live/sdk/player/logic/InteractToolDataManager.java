/*
 * Each room poll on the event bus starts a fetch of the image-text list, and a successful result
 * is split into server deletions and unseen valid items. Deletions go through
 * deleteImageTextModels, which also serves deletions made here and remembers every id for good.
 * New items are stored in server order and handed, by their first non-null kind, to the room's
 * tool managers; awards of the very first list go in one batch instead. They are then announced to
 * the observer and added to the red-dot count. The constructor registers on the bus, so destroy
 * must run to unregister and drop the listeners.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.InteractToolDataListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The room's interactive tools (image-text items), fetched again with every room poll. Each new
 * item is listed, counted on the red dot and handed to its tool's manager; an item the server
 * marks deleted, or one deleted here, leaves the list for good.
 */
public class InteractToolDataManager {

    /**
     * Fans each event out to every registered listener, so the manager calls it as if it were one
     * listener.
     */
    public static class InteractToolDataObserver extends BaseObserver<InteractToolDataListener> implements InteractToolDataListener {
        @Override
        public void onInteractToolDataAdd(List<ImageTextItemModel> itemModels) {
            traverseListener(listener -> listener.onInteractToolDataAdd(itemModels));
        }

        @Override
        public void onInteractToolDataDelete(List<ImageTextItemModel> itemModels) {
            traverseListener(listener -> listener.onInteractToolDataDelete(itemModels));
        }

        @Override
        public void onRedDotCountChanged(int count) {
            traverseListener(listener -> listener.onRedDotCountChanged(count));
        }
    }

    private final TVULiveRoomServer server;
    private final ServiceApi serviceApi;
    private final EventBus eventBus;
    private final InteractToolDataObserver dataObserver = new InteractToolDataObserver();
    /**
     * Insertion order is server order, since new items are put here in the order the server lists
     * them.
     */
    private final Map<Long, ImageTextItemModel> itemModelMap = new LinkedHashMap<>();
    /**
     * Never cleared: once an id is deleted, a later poll that lists it undeleted does not bring it
     * back.
     */
    private final Set<Long> deletedIds = new HashSet<>();
    /**
     * True until the first successful list arrives; a failed fetch leaves it set.
     */
    private boolean firstData = true;
    private int redDotCount;

    public InteractToolDataManager(TVULiveRoomServer server) {
        this.server = server;
        serviceApi = server.getServiceApi();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
        dataObserver.clearListeners();
    }

    public InteractToolDataObserver getDataObserver() {
        return dataObserver;
    }

    /**
     * The items listed, by image-text id, oldest first.
     */
    public Map<Long, ImageTextItemModel> getItemModelMap() {
        // The map itself is returned, so changes made through it reach no listener.
        return itemModelMap;
    }

    public void checkUpAllRedDot() {
        redDotCount = 0;
        dataObserver.onRedDotCountChanged(0);
    }

    /**
     * Every id is remembered as deleted, even one never listed, but only listed items are removed,
     * handed to their manager and announced, in one batch and only when at least one was listed.
     */
    public void deleteImageTextModels(List<Long> imageTextIds) {
        List<ImageTextItemModel> deleted = new ArrayList<>();
        for (Long id : imageTextIds) {
            deletedIds.add(id);
            ImageTextItemModel model = itemModelMap.remove(id);
            if (model != null) {
                deleted.add(model);
                onToolDeleted(model);
            }
        }
        if (!deleted.isEmpty()) {
            dataObserver.onInteractToolDataDelete(deleted);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode != MessageWrapper.Code.POLLING_DATA) {
            return;
        }
        // A failed fetch is dropped; the next poll fetches again.
        serviceApi.getImageTextList(new ServiceApi.ResultCallback<List<ImageTextData>>() {
            @Override
            public void onSuccess(List<ImageTextData> list) {
                onImageTextList(list);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void onImageTextList(List<ImageTextData> list) {
        List<ImageTextItemModel> added = new ArrayList<>();
        List<Long> deleted = new ArrayList<>();
        for (ImageTextData data : list) {
            // The deleted flag is checked first, and a deleted item's id is collected even if it
            // was never listed.
            if (data.getIsDelete()) {
                deleted.add(data.getId());
            } else if (!itemModelMap.containsKey(data.getId()) && !deletedIds.contains(data.getId())) {
                ImageTextItemModel model = new ImageTextItemModel(data.getId());
                model.fillInfo(data);
                if (model.isValid()) {
                    itemModelMap.put(data.getId(), model);
                    // Each new item goes to the front, so added ends up in reverse server order: a
                    // server list A, B, C gives added C, B, A, which observers receive as it is.
                    added.add(0, model);
                }
            }
        }
        deleteImageTextModels(deleted);
        List<Award> awards = new ArrayList<>();
        // Walking added backwards dispatches in server order again, A then B then C in the example
        // above.
        for (int i = added.size() - 1; i >= 0; i--) {
            ImageTextItemModel model = added.get(i);
            // On the first list only, awards are held back and given together to onFirstAwardData;
            // every other new item, and every award after that, goes through onNewTool.
            if (firstData && model.getAward() != null) {
                awards.add(model.getAward());
            } else {
                onNewTool(model);
            }
        }
        if (firstData) {
            firstData = false;
            // Called once, even with an empty list when the first list holds no award.
            server.getAwardManager().onFirstAwardData(awards);
        }
        if (!added.isEmpty()) {
            dataObserver.onInteractToolDataAdd(added);
            // The count grows by the number of new items until checkUpAllRedDot sets it to 0; 3
            // unread plus 2 new makes 5.
            redDotCount += added.size();
            dataObserver.onRedDotCountChanged(redDotCount);
        }
    }

    private void onNewTool(ImageTextItemModel model) {
        // The first non-null kind wins, in this order, so an item with both an award and a
        // questionnaire reaches only the award manager.
        if (model.getAward() != null) {
            server.getAwardManager().onNewAward(model.getAward());
        } else if (model.getQuestionnaire() != null) {
            server.getQuestionnaireManager().onNewQuestionnaire(model.getQuestionnaire());
        } else if (model.getAnnouncementContext() != null) {
            server.getAnnouncementManager().onNewAnnouncement(model.getAnnouncementContext());
        } else if (model.getVoteContext() != null) {
            server.getVoteManager().onNewVote(model.getVoteContext(), model.getCreateTimeNumber());
        } else if (model.getQuizContext() != null) {
            server.getQuizManager().onNewQuiz(model.getQuizContext());
        } else if (model.getTaskAward() != null) {
            server.getTaskAwardManager().onNewAwardConfig(model.getTaskAward());
        } else if (model.getCheckInContext() != null) {
            server.getCheckInManager().onNewCheckIn(model.getCheckInContext());
        }
    }

    /**
     * Same precedence as onNewTool, over the kinds that have a deleted call.
     */
    private void onToolDeleted(ImageTextItemModel model) {
        if (model.getAward() != null) {
            server.getAwardManager().onAwardDeleted(model.getAward());
        } else if (model.getAnnouncementContext() != null) {
            server.getAnnouncementManager().onAnnouncementDeleted(model.getAnnouncementContext());
        } else if (model.getVoteContext() != null) {
            server.getVoteManager().onVoteDeleted(model.getVoteContext());
        } else if (model.getQuizContext() != null) {
            server.getQuizManager().onQuizDeleted(model.getQuizContext());
        } else if (model.getCheckInContext() != null) {
            server.getCheckInManager().onDeleteCheckIn(model.getCheckInContext());
        }
    }
}
