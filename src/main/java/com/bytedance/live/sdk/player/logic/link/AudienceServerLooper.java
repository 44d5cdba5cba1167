/*
 * Drives the audience side of a link session by polling the server once per second on a Timer
 * thread. On each tick it reads the intervals from the enter-status result. When the tick count is
 * a multiple of an interval, it reports local media state, fetches the layout, sends a heartbeat
 * or asks the manager to recheck its own link status. Fetched layouts go through
 * checkAndUpdateLayout, which keeps the last accepted layout and chooses between a full video
 * resubscribe and a lighter render-change notice. setEnterStatusResult must be called before
 * startLoop.
 */
package com.bytedance.live.sdk.player.logic.link;

import android.util.Log;

import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.model.vo.request.LinkUserMediaUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.response.LinkLayoutResponse;
import com.bytedance.live.sdk.player.model.vo.response.SuccessResultResponse;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;
import com.bytedance.live.sdk.player.model.vo.server.LinkLayoutResult;
import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;
import com.bytedance.live.sdk.player.model.vo.server.UpdateLinkUserEnterStatusResult;
import com.bytedance.live.sdk.util.ServerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 观众端轮询操作服务器
 * 每次轮询检查一次是否要发送心跳
 */
public class AudienceServerLooper {

    private AudienceLinkManagerImpl audienceLinkManager;
    private ServiceApi serviceApi;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Counts ticks since startLoop, which equals elapsed seconds; it is reset to 0 on each start.
     */
    private long curSecond;
    private UpdateLinkUserEnterStatusResult enterStatusResult;

    /**
     * Holds the last accepted layout; it is null before the first one and after stopLoop, so the
     * next accepted layout counts as new.
     */
    private LinkLayoutResult layoutResult;

    /**
     * Only layout modes 1 to 4 are accepted; a layout of any other mode is dropped without being
     * stored.
     */
    private List<Integer> acceptLayoutTypes = Arrays.asList(1, 2, 3, 4);

    public AudienceServerLooper(AudienceLinkManagerImpl audienceLinkManager) {
        this.audienceLinkManager = audienceLinkManager;
        serviceApi = audienceLinkManager.getServiceApi();
    }

    public void startLoop() {
        // Cancels any previous timer first, so a second start does not leave two loops running.
        stopLoop();
        curSecond = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                doApiWork();
                // Adds one per tick, since the 1000 ms period divided by 1000 is one second.
                curSecond += 1000 / 1000;
            }
        };
        // A delay of 0 makes the first tick run at once with curSecond at 0, and 0 is a multiple
        // of every interval, so all four requests fire together on start.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopLoop() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing the stored layout makes the first layout after a restart unsubscribe nothing
        // and subscribe every user afresh.
        layoutResult = null;
    }

    public void setEnterStatusResult(UpdateLinkUserEnterStatusResult enterStatusResult) {
        this.enterStatusResult = enterStatusResult;
    }

    private void doApiWork() {
        // Example: with a heartbeat interval of 5, sendHeatBeat runs at seconds 0, 5, 10 and so
        // on; enterStatusResult is read here without a null check.
        if (curSecond % enterStatusResult.getMediaUpdateIntervalError() == 0) {
            updateMediaStatus();
        }
        if (curSecond % enterStatusResult.getLayoutGetInterval() == 0) {
            getLayoutInfo();
        }
        if (curSecond % enterStatusResult.getHeartBeatInterval() == 0) {
            sendHeatBeat();
        }
        if (curSecond % enterStatusResult.getLinkStatusQueryInterval() == 0) {
            audienceLinkManager.checkSelfStatusInLink(false);
        }
    }

    /**
     * Reports the camera stream's audio and video flags from the manager's current publish state;
     * success is ignored and failure is only logged.
     */
    public void updateMediaStatus() {
        StreamInfo streamInfo = new StreamInfo();
        streamInfo.setStreamType(LayoutUser.STREAM_TYPE_CAMERA);
        streamInfo.setEnableAudio(audienceLinkManager.isLocalAudioPublish());
        streamInfo.setEnableVideo(audienceLinkManager.isLocalVideoPublish());
        LinkUserMediaUpdateRequest updateRequest =
                new LinkUserMediaUpdateRequest(serviceApi.getActivityId(),
                        serviceApi.getUserId(),
                        false,
                        Collections.singletonList(streamInfo));
        serviceApi.updateUserMediaStatus(updateRequest, new ServiceApi.ResultCallback<SuccessResultResponse>() {
            @Override
            public void onSuccess(SuccessResultResponse response) {

            }

            @Override
            public void onFailed(int code, String errMsg) {
                Log.d("link", "updateUserMediaStatus onFailed errMsg=" + errMsg);
            }
        });
    }

    /**
     * 检查排版变化，如果排版有变化，做判断，如果只是stream有变化，则stream自行更新，如果用户有变化，移除流，移除view，重新订阅流，显示view
     */
    public void checkAndUpdateLayout(LinkLayoutResult layoutResult) {
        // The first-layout event fires as soon as a non-null result arrives while none is stored,
        // even if the checks below then discard that result.
        boolean first = this.layoutResult == null && layoutResult != null;
        if (first) {
            audienceLinkManager.getAudienceLinkEventObserver().onFirstGetLayoutData();
        }
        // 判断时间
        if (this.layoutResult != null && this.layoutResult.getUpdateTime() > layoutResult.getUpdateTime()) {
            // A result older than the stored one is dropped, while one with an equal update time
            // is still processed.
            return;
        }
        // 判断排版模式
        if (!acceptLayoutTypes.contains(layoutResult.getLayout())) {
            return;
        }
        // 判断内容
        List<LayoutUser> layoutUsers = layoutResult.getLayoutUsers();
        // An empty user list leaves the stored layout unchanged.
        if (ServerUtil.isCollectionEmpty(layoutUsers)) {
            return;
        }
        // 排版时，按照ZOrder进行从小到大排序
        sortByZOrder(layoutUsers);
        List<LayoutUser> renderChangeUsers = new ArrayList<>();
        // On a structural change, old users are unsubscribed before new ones are subscribed, and
        // the observer gets the full list with true; otherwise it gets only the changed users,
        // possibly an empty list, with false.
        if (compareLayoutUsers(layoutResult, renderChangeUsers)) {
            if (this.layoutResult != null) {
                audienceLinkManager.unsubscribeVideoStream(this.layoutResult.getLayoutUsers());
            }
            audienceLinkManager.subscribeVideoStream(layoutResult.getLayoutUsers());
            audienceLinkManager.getAudienceLinkEventObserver().onLinkLayoutResultChanged(layoutResult.getLayout(), layoutResult.getLayoutUsers(), true);
        } else {
            audienceLinkManager.getAudienceLinkEventObserver().onLinkLayoutResultChanged(layoutResult.getLayout(), renderChangeUsers, false);
        }
        // The layout is stored only after the observer is notified, so compareLayoutUsers during
        // this call still sees the previous layout.
        this.layoutResult = layoutResult;
    }

    /**
     * 对比layoutResult相对于this.layoutResult是否有新增的、减少的、码率变化的流
     *
     * @param retRenderChangedUsers 用户没有变化时，将内容有变化的新用户放入其中
     * @return 排版或用户是否有变化
     */
    private boolean compareLayoutUsers(LinkLayoutResult layoutResult, List<LayoutUser> retRenderChangedUsers) {
        // Users are compared by position, and both lists were sorted by z-order when accepted, so
        // the same users in the same order line up.
        if (this.layoutResult == null) {
            return true;
        }
        if (this.layoutResult.getLayout() != layoutResult.getLayout()) {
            return true;
        }
        List<LayoutUser> newLayoutResultUsers = layoutResult.getLayoutUsers();
        List<LayoutUser> curLayoutResultUsers = this.layoutResult.getLayoutUsers();
        if (curLayoutResultUsers.size() != newLayoutResultUsers.size()) {
            return true;
        }
        for (int i = 0; i < newLayoutResultUsers.size(); i++) {
            LayoutUser curLayoutUser = newLayoutResultUsers.get(i);
            LayoutUser layoutUser = curLayoutResultUsers.get(i);
            // A different user or stream type at the same position counts as a structural change;
            // for example, two users swapping z-order returns true.
            if (layoutUser.getUserId() != curLayoutUser.getUserId() || layoutUser.getStreamType() != curLayoutUser.getStreamType()) {
                return true;
            } else {
                // 判断是否是码率变化
                if (!curLayoutUser.equals(layoutUser)) {
                    // Entries that keep their user and stream type but fail equals are collected,
                    // and the later entries are still checked.
                    retRenderChangedUsers.add(curLayoutUser);
                }
            }
        }
        // 没有用户级别的变化
        return false;
    }

    public void getLayoutInfo() {
        serviceApi.getLinkLayout(new ServiceApi.ResultCallback<LinkLayoutResponse>() {
            @Override
            public void onSuccess(LinkLayoutResponse response) {
                // The response's result goes straight into checkAndUpdateLayout; a failed request
                // leaves the stored layout untouched until the next interval.
                checkAndUpdateLayout(response.getResult());
            }

            @Override
            public void onFailed(int code, String errMsg) {
                Log.d("link", "getLayoutInfo onFailed errMsg=" + errMsg);
            }
        });
    }

    private void sendHeatBeat() {
        serviceApi.updateUserLinkHeart(new ServiceApi.ResultCallback<SuccessResultResponse>() {
            @Override
            public void onSuccess(SuccessResultResponse response) {

            }

            @Override
            public void onFailed(int code, String errMsg) {
                Log.d("link", "sendHeatBeat onFailed errMsg=" + errMsg);
            }
        });
    }

    private void sortByZOrder(List<LayoutUser> layoutUsers) {
        // order升序排列
        Collections.sort(layoutUsers, new Comparator<LayoutUser>() {
            @Override
            public int compare(LayoutUser o1, LayoutUser o2) {
                // The subtraction sorts ascending: z-orders 2 and 0 give 2, which places the
                // second user first. The sort works in place on the response's own list.
                return o1.getRegion().getZOrder() - o2.getRegion().getZOrder();
            }
        });
    }
}
