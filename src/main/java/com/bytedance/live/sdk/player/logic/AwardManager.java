package com.bytedance.live.sdk.player.logic;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryMembersDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialogV2;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The room's lotteries: the awards known so far (from the image-text list and the notices), the
 * listeners told of their changes, and the draw results pushed by the server (notice 34/3), shown
 * with the viewer's own result (checkAwardResultV1) one result dialog at a time.
 */
public class AwardManager implements NoticeListener {

    public static class Listener {
        public void awardJoinCountChanged(Award award) {
        }

        public void awardJoinStatusChanged(Award award) {
        }

        public void awardStatusChanged(Award award) {
        }

        public void onAwardDeleted(Award award) {
        }

        public void onFirstAwardData(List<Award> awards) {
        }

        public void onNewAward(Award award) {
        }
    }

    private static class Observer extends BaseObserver<Listener> {
        void each(com.bytedance.live.common.interfaces.Consumer<Listener> consumer) {
            traverseListener(consumer);
        }
    }

    private final Context context;
    private final ServiceApi serviceApi;
    private final LanguageManager languageManager;
    private final NoticeManager noticeManager;
    private final List<Award> awards = new ArrayList<>();
    private final Observer observer = new Observer();
    private final LinkedList<Pair<Award, AwardResultInfo>> queuedResults = new LinkedList<>();
    private LotteryResultDialogV2 resultDialog;

    public AwardManager(Context context, ServiceApi serviceApi, LanguageManager languageManager, NoticeManager noticeManager) {
        this.context = context;
        this.serviceApi = serviceApi;
        this.languageManager = languageManager;
        this.noticeManager = noticeManager;
        noticeManager.addListener(this);
    }

    public void destroy() {
        noticeManager.removeListener(this);
        observer.clearListeners();
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public void addListener(Listener listener) {
        observer.addListener(listener);
    }

    public void removeListener(Listener listener) {
        observer.removeListener(listener);
    }

    public Award findAwardById(long id) {
        for (Award award : awards) {
            if (award.getId() == id) {
                return award;
            }
        }
        return null;
    }

    /**
     * The newest award in that status, or null.
     */
    public Award getLastAwardByStatus(int status) {
        for (int i = awards.size() - 1; i >= 0; i--) {
            if (awards.get(i).getStatus() == status) {
                return awards.get(i);
            }
        }
        return null;
    }

    /**
     * The awards of the room's first image-text list (maybe none).
     */
    public void onFirstAwardData(List<Award> list) {
        for (Award award : list) {
            add(award);
        }
        observer.each(listener -> listener.onFirstAwardData(list));
    }

    /**
     * An award that appeared in the image-text list later.
     */
    public void onNewAward(Award award) {
        if (findAwardById(award.getId()) == null) {
            add(award);
            observer.each(listener -> listener.onNewAward(award));
        }
    }

    public void onAwardDeleted(Award award) {
        Award known = findAwardById(award.getId());
        if (known != null) {
            awards.remove(known);
            observer.each(listener -> listener.onAwardDeleted(known));
        }
    }

    /**
     * Keeps the award with its deadline (sent + stay time on the server clock) on the local clock.
     */
    private void add(Award award) {
        award.setLocalDeadLineTime(award.getSendTime() + award.getStayTime() + SystemClock.elapsedRealtime()
                - ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills());
        awards.add(award);
    }

    /**
     * The viewer joined that lottery.
     */
    public void updateAwardJoinStatus(long awardId) {
        Award award = findAwardById(awardId);
        if (award != null) {
            award.setJoinAwardStatus(AwardResultInfo.Status_Participated);
            observer.each(listener -> listener.awardJoinStatusChanged(award));
        }
    }

    /**
     * A drawn lottery shows the viewer's result; any other, its join dialog.
     */
    public void manualShowAwardDialog(long awardId) {
        Award award = findAwardById(awardId);
        if (award != null && award.getStatus() == Award.StatusOpened) {
            queueOwnResult(award);
        } else if (award != null) {
            new LotteryJoinDialogV2(context, award).show();
        }
    }

    public void showLotteryMembersDialog(Award award, AwardResultInfo resultInfo, LotteryResultDialogV2 dialog) {
        new LotteryMembersDialogV2(context, award, resultInfo, dialog).show();
    }

    /**
     * Shows the next draw result waiting, if any, with the viewer's own result when it came.
     */
    public void showQueuedAwardResultDialog() {
        resultDialog = null;
        Pair<Award, AwardResultInfo> result = queuedResults.poll();
        if (result != null) {
            LotteryResultDialogV2 dialog = result.second == null ? new LotteryResultDialogV2(context, result.first)
                    : new LotteryResultDialogV2(context, result.first, result.second);
            resultDialog = dialog;
            // However it closes (its close button, the info submitted, a tap outside, the winners
            // list's close), the next result may show.
            dialog.setOnDismissListener(d -> {
                if (resultDialog == dialog) {
                    showQueuedAwardResultDialog();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onAwardNotice(Award award) {
        Award known = findAwardById(award.getId());
        if (known == null) {
            awards.add(award);
            observer.each(listener -> listener.onNewAward(award));
        } else {
            known.setStatus(award.getStatus());
            observer.each(listener -> listener.awardStatusChanged(known));
        }
        queueOwnResult(known == null ? award : known);
    }

    private void queueOwnResult(Award drawn) {
        serviceApi.checkAwardResultV1(serviceApi.getActivityId(), drawn.getId(), new ServiceApi.ResultCallback<AwardResultInfo>() {
            @Override
            public void onSuccess(AwardResultInfo info) {
                drawn.setJoinAwardStatus(info.getAwardResult());
                queueResult(drawn, info);
            }

            @Override
            public void onFailed(int code, String msg) {
                queueResult(drawn, null);
            }
        });
    }

    private void queueResult(Award award, AwardResultInfo info) {
        queuedResults.add(new Pair<>(award, info));
        if (resultDialog == null) {
            showQueuedAwardResultDialog();
        }
    }

    @Override
    public void onGiftNotice(GiftPollingResponse response) {
    }

    @Override
    public void onUserJoinNotice(LiveUser user) {
    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg msg) {
    }

    @Override
    public void onCustomNotice(CustomNotice notice) {
    }
}
