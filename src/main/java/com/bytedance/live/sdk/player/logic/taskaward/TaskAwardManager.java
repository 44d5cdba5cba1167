/*
 * Runs a watch-time award task for a live room. Polling events deliver a task config, and
 * handleAwardConfig decides whether to start, keep or stop the task. A started task seeds its
 * watched seconds from local preferences and, once logged in, reconciles them with the server. A
 * one-second Timer then posts ticks to the room handler. Each tick advances and persists the
 * count, pushes it to the service API, updates each rule's local status, and may open the award
 * dialog. Changes reach the UI through TaskAwardObserver, and isTaskRunning gates the tick, the
 * dialog and the reconcile and join callbacks so that work arriving after a stop is ignored.
 */
package com.bytedance.live.sdk.player.logic.taskaward;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.logic.ServerTimeClock;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardDialog;
import com.bytedance.live.sdk.player.listener.TaskAwardObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardRecordResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardWatchTimeResponse;
import com.bytedance.live.sdk.player.net.ws.WSConnector;
import com.bytedance.live.sdk.player.net.ws.WSListener;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskAwardManager {
    private TaskAwardConfig taskAwardConfig;
    /**
     * Seconds watched for the current task. It is seeded in startWithWatchedTime and raised by one
     * per tick.
     */
    private long watchedTime;
    /**
     * isTaskRunning is set only in startTaskRunning and cleared only in stopTaskRunning.
     * isCountDownToMax is set once watchedTime reaches maxRequiredWatchedTime and is reset only by
     * stopTaskRunning.
     */
    private boolean isTaskRunning,isCountDownToMax;
    TVULiveRoomServer roomServer;
    ServiceApi serviceApi;
    private TaskAwardDialog taskAwardDialog;
    private TaskAwardObserver taskAwardObserver;
    /**
     * isTaskAwardCounting reports whether this is non-null. stopAwardTimeCountDown nulls it
     * together with timerTask.
     */
    private Timer timer;
    private TimerTask timerTask;
    EventBus eventBus;
    WSConnector wsConnector;
    /**
     * Winner records filled from the record request and from websocket pushes, and cleared on
     * stop.
     */
    private List<TaskAwardRecordItem> taskAwardRecordItemList = new ArrayList<>();
    /**
     * Set from resolveMaxWatchTime in startWithWatchedTime and compared in checkCountDownToMax.
     */
    private long maxRequiredWatchedTime;
    UserManager userManager;
    /**
     * Server creation timestamps keyed by task award id. onNewAwardConfig stores them when they do
     * not update the current config, and startTaskRunning uses them in place of the live server
     * clock.
     */
    private HashMap<String, Long> serviceTimeMap = new HashMap<>();
    private WSListener wsListener = new WSListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onConnectFailed() {

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
            // Only method-44 messages are handled, and only while a task runs. The payload bytes
            // are decoded with the platform default charset and parsed as a JSON list of records.
            if (wsChannelMsg.getMethod()==44 && isTaskRunning) {

                String msgPayload = new String(wsChannelMsg.getPayload());

                List<TaskAwardRecordItem> taskAwardRecordItems = JSONUtil.toList(msgPayload, TaskAwardRecordItem.class);
                // The size is checked before adding. A list holding 9 therefore accepts a whole
                // batch of 5 and grows to 14, and once it holds 10 or more, later pushes are
                // dropped.
                if(taskAwardRecordItemList.size()<10 && ServerUtil.isCollectionNotEmpty(taskAwardRecordItems)) {
                    taskAwardRecordItemList.addAll(taskAwardRecordItems);
                    taskAwardObserver.onWinAwardUsersUpdate();
                }
            }
        }
    };

    /**
     * Subscribes to the room's event bus and adds the websocket listener. destroy undoes both, so
     * the manager keeps receiving events until destroy is called.
     */
    public TaskAwardManager(TVULiveRoomServer liveRoomServer) {
        this.roomServer = liveRoomServer;
        this.serviceApi = liveRoomServer.getServiceApi();
        this.wsConnector = liveRoomServer.getWsConnector();
        this.taskAwardObserver = new TaskAwardObserver();
        this.userManager = liveRoomServer.getUserManager();

        this.eventBus = liveRoomServer.getEventBus();
        BusHelper.register(eventBus,this);
        wsConnector.addListener(this.wsListener);
    }

    /**
     * stopTaskRunning runs before clearListeners so that observers still receive the stop and
     * status-5 notifications. The service item id and cached timestamps are cleared last.
     */
    public void destroy(){
        BusHelper.unRegister(eventBus,this);
        wsConnector.removeListener(this.wsListener);
        stopTaskRunning();
        taskAwardObserver.clearListeners();
        serviceApi.setTaskAwardItemId(null);
        serviceTimeMap.clear();
    }

    public TaskAwardConfig getTaskAwardConfig() {
        return taskAwardConfig;
    }

    public TaskAwardObserver getTaskAwardObserver() {
        return taskAwardObserver;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public boolean isTaskRunning() {
        return isTaskRunning;
    }

    /**
     * True from startAwardTimeCountDown until stopAwardTimeCountDown, whatever isTaskRunning says.
     */
    public boolean isTaskAwardCounting() {
        return timer != null;
    }

    public boolean isCountDownToMax() {
        return isCountDownToMax;
    }

    public List<TaskAwardRecordItem> getTaskAwardRecordItemList() {
        return taskAwardRecordItemList;
    }

    @Subscribe
    public void onEvent(MessageWrapper wrap) {
        switch (wrap.mCode) {
            case POLLING_DATA: {
                ActivityResponse pollingResponse = (ActivityResponse) wrap.mData;
                this.handleAwardConfig(pollingResponse.getResult().getTaskAwardConfig());
                break;
            }
            case USER_REGISTERED:
                if(userManager.isCustomLogined() && isTaskRunning){
                    initConfigWithLogin();
                }
                break;
        }
    }

    /**
     * A config with the current id but a different creation timestamp updates the current config
     * in place and notifies observers. Any other config only has its timestamp stored in
     * serviceTimeMap for a later startTaskRunning.
     */
    public void onNewAwardConfig(TaskAwardConfig taskAwardConfig) {
        if (this.taskAwardConfig!=null && StringUtils.equals(this.taskAwardConfig.getTaskAwardId(), taskAwardConfig.getTaskAwardId())
                && this.taskAwardConfig.getServerCreateTimeStamp() != taskAwardConfig.getServerCreateTimeStamp()) {
            this.taskAwardConfig.setServerCreateTimeStamp(taskAwardConfig.getServerCreateTimeStamp());
            taskAwardObserver.onServerCreatedTimeChanged();
        } else {
            serviceTimeMap.put(taskAwardConfig.getTaskAwardId(),taskAwardConfig.getServerCreateTimeStamp());
        }
    }

    private void saveLocalWatchTime(long time) {
        PrefUtil.setPermanentValue(AppContextUtil.getAppContext(), getTimeCacheKey(), String.valueOf(time));
    }

    private long getLocalWatchTime() {
        String watchTime = PrefUtil.getPermanentValue(AppContextUtil.getAppContext(), getTimeCacheKey());
        return StringUtils.isEmpty(watchTime) ? 0 : Long.parseLong(watchTime);
    }

    /**
     * Combines the user id and the award id, so each user keeps a separate count per task. For
     * example, user u1 and award a9 give key_task_watch_timeu1-a9. taskAwardConfig must already be
     * set.
     */
    private String getTimeCacheKey() {
        return "key_task_watch_time" + userManager.getLiveUser().getUserId() + "-"+taskAwardConfig.getTaskAwardId();
    }

    /**
     * Cancels and nulls both the task and the timer, which makes isTaskAwardCounting false.
     * Calling it when nothing is scheduled does nothing.
     */
    private void stopAwardTimeCountDown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private boolean isTaskAwardDialogShowing() {
        return this.taskAwardDialog != null && taskAwardDialog.isShowing();
    }

    /**
     * Any existing timer is cancelled first, so two timers never count at once. The first tick
     * fires after one second and then once every second.
     */
    public void startAwardTimeCountDown() {
        this.stopAwardTimeCountDown();
        timer = new Timer();
        timerTask = new TimerTask() {
            // Runs through the room handler rather than on the Timer thread, because run only
            // posts it.
            private void watchTick() {

                // A stop can land between the Timer firing and the posted tick running, so the
                // tick checks again here.
                if(!isTaskRunning){
                    return;
                }

                watchedTime = watchedTime + 1;
                saveLocalWatchTime(watchedTime);
                taskAwardObserver.onWatchedTimeChanged(watchedTime);

                serviceApi.setTaskAwardItemId(taskAwardConfig.getTaskAwardId());
                serviceApi.setTaskAwardWatchedTime((int) watchedTime);

                boolean canCountDown = false;
                boolean statusChanged;
                // Rules are walked in list order. Each rule already reached gets status 1, the
                // first unreached rule gets status 2 plus a countdown of its remaining seconds,
                // and later rules get status 3. For example, with watchedTime 70 and thresholds
                // 60, 120 and 300, the statuses are 1, then 2 with 50 seconds left, then 3.
                for (TaskAwardRule taskAwardRule1 : taskAwardConfig.getTaskAwardRule()) {
                    if (taskAwardRule1.resolveWatchTimeSecs() <= watchedTime) {
                        boolean hasAppPullup = taskAwardConfig.resolveHasTaskRuleType(1);
                        statusChanged = taskAwardRule1.updateLocalAwardStatus(1);
                        // Opens the dialog only when this rule's status has just changed, no
                        // dialog is showing and the config has no rule of type 1.
                        if (!isTaskAwardDialogShowing() && !hasAppPullup && statusChanged) {
                            showTaskAwardDialog(taskAwardConfig);
                        }
                    } else if (!canCountDown) {
                        canCountDown = true;
                        statusChanged = taskAwardRule1.updateLocalAwardStatus(2);
                        taskAwardObserver.onChildTaskCountDown(taskAwardRule1.getTaskAwardItemId(),(int)(taskAwardRule1.resolveWatchTimeSecs()-watchedTime));
                    } else {
                        statusChanged = taskAwardRule1.updateLocalAwardStatus(3);
                    }

                    // updateLocalAwardStatus reports whether the status actually changed, so
                    // observers hear only real transitions.
                    if (statusChanged)
                        taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule1.getTaskAwardItemId(), taskAwardRule1.getLocalAwardStatus());
                }

                checkCountDownToMax();

            }

            @Override
            public void run() {
                roomServer.getHandler().post(()->watchTick());
            }
        };

        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Does nothing when no task is running. A null or non-opening config shows the localized ended
     * toast instead of the dialog. Each call builds a new dialog, and the latest one is the one
     * isTaskAwardDialogShowing checks.
     */
    public void showTaskAwardDialog(TaskAwardConfig taskAwardConfig) {

        if(!isTaskRunning){
            return;
        }

        if (taskAwardConfig == null || !taskAwardConfig.resolveIsOpening()) {
            ToastUtil.displayToast(LanguageManager.getInstance().getI18nString("ended"));
            return;
        }

        this.taskAwardDialog = new TaskAwardDialog(roomServer.getContext());
        this.taskAwardDialog.show();
    }

    /**
     * Only while the countdown timer exists, this hands the player view a FloatingCountTask with
     * the same preference key and award id. That task keeps advancing the stored count that
     * getLocalWatchTime later reads.
     */
    public void tryAddFloatingTaskWhenDestroy(PlayerView playerView) {
        if (isTaskAwardCounting() && playerView != null) {
            playerView.getPlayerViewLogic().getFloatingAppendWorkList().
                    add(new FloatingCountTask(serviceApi,getTimeCacheKey(),taskAwardConfig.getTaskAwardId()));
        }
    }

    /**
     * Returns at once unless custom mode is enabled, and a null config stops any task. A running
     * task with the same id is kept without restarting, or stopped if it is no longer opening. A
     * different id stops the old task first. A new round starts only for an opening config.
     */
    private void handleAwardConfig(TaskAwardConfig taskAwardConfig) {

        if(!userManager.isCustomModeEnable()){
            return;
        }

        if (taskAwardConfig == null) {
            stopTaskRunning();
            return;
        }

        if(isTaskRunning){
            if(StringUtils.equals(this.taskAwardConfig.getTaskAwardId(),taskAwardConfig.getTaskAwardId())){
                if(!taskAwardConfig.resolveIsOpening()){
                    stopTaskRunning();
                }
                return;
            }else{
                stopTaskRunning();
                if(!taskAwardConfig.resolveIsOpening()){
                    return;
                }
            }
        }else{
            if(!taskAwardConfig.resolveIsOpening()){
                return;
            }
        }

        //新的一轮开始
        startTaskRunning(taskAwardConfig);
    }

    /**
     * The creation timestamp comes from serviceTimeMap when a push recorded one for this id, and
     * from the current server clock otherwise. The start notification fires only on the change
     * from not running to running. Without login the task is marked running, but the count is not
     * seeded and no timer starts until USER_REGISTERED calls initConfigWithLogin.
     */
    private void startTaskRunning(TaskAwardConfig taskAwardConfig) {
        this.taskAwardConfig = taskAwardConfig;
        this.taskAwardConfig.setServerCreateTimeStamp(serviceTimeMap.containsKey(taskAwardConfig.getTaskAwardId()) ?
                serviceTimeMap.get(this.taskAwardConfig.getTaskAwardId()) : ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills());
        if(!isTaskRunning){
            isTaskRunning = true;
            taskAwardObserver.onTaskAwardStartRunning(this.taskAwardConfig.getTaskAwardId());
        }

        if (!userManager.isCustomLogined()) {
            //未登录 不需要从后台获取已完成了多少页面保活时间
            return;
        }

        initConfigWithLogin();

    }

    /**
     * Observer notifications, tool-data removal and status 5 on each rule happen only if a task
     * was running. The timer, the max flag, the winner list and the service item id are reset on
     * every call.
     */
    private void stopTaskRunning() {

        if (isTaskRunning) {
            isTaskRunning = false;
            taskAwardObserver.onTaskAwardStopRunning(taskAwardConfig.getTaskAwardId());
            deleteToolDataMsg();
            for(TaskAwardRule taskAwardRule:taskAwardConfig.getTaskAwardRule()){
                taskAwardRule.updateLocalAwardStatus(5);
                taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(),taskAwardRule.getLocalAwardStatus());
            }
        }
        stopAwardTimeCountDown();
        isCountDownToMax = false;
        taskAwardRecordItemList.clear();
        serviceApi.setTaskAwardItemId(null);
    }

    /**
     * Removes the first interact-tool item whose task award id matches the current config, if one
     * exists.
     */
    private void deleteToolDataMsg() {

        InteractToolDataManager interactToolDataManager = roomServer.getInteractToolDataManager();

        if (interactToolDataManager == null) {
            return;
        }

        Collection<ImageTextItemModel> imageTextItemModels = interactToolDataManager.getItemModelMap().values();

        ImageTextItemModel deletedAward = null;
        for (ImageTextItemModel itemModel : imageTextItemModels) {
            if(itemModel.getTaskAward()!=null && StringUtils.equals(itemModel.getTaskAward().getTaskAwardId(),taskAwardConfig.getTaskAwardId())){
                deletedAward = itemModel;
                break;
            }
        }

        if(deletedAward!=null) {
            interactToolDataManager.deleteImageTextModels(Collections.singletonList(deletedAward.getImageTextId()));
        }

    }

    /**
     * The local count is read before the request, so both callbacks compare against the same
     * value.
     */
    private void initConfigWithLogin(){
        //登陆以前的本地时间
        final long localWatchTime = getLocalWatchTime();
        Log.d("FloatingCountTask", "initConfigWithLogin time:" + localWatchTime);
        serviceApi.getTaskAwardWatchTime(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardWatchTimeResponse>() {
            @Override
            public void onFailed(int code, String message) {
                //后台有可能没保存数据，依旧以本地时间为准，可能有未同步的数据，但是没关系
                startWithWatchedTime(localWatchTime,null);
            }

            @Override
            public void onSuccess(TaskAwardWatchTimeResponse response) {
                //带上服务器时间一起比较
                startWithWatchedTime(localWatchTime,response.getResult().getPersonalWatchTime());
            }
        });
    }

    /**
     * Drops the result if the task stopped while the request was pending. When there is more than
     * one rule, the last one is flagged as the big award.
     */
    private void startWithWatchedTime(long localWatchedTime,Long serverWatchedTime){


        if(!isTaskRunning){
            return;
        }

        if (taskAwardConfig.getTaskAwardRule().size() > 1) {
            TaskAwardRule lastAwardRule = taskAwardConfig.getTaskAwardRule().get((taskAwardConfig.getTaskAwardRule().size() - 1));
            lastAwardRule.setLocalIsBigAward(true);
        }

        //本地和服务端相差超过135秒时以服务端为准
        watchedTime = localWatchedTime;
        if(serverWatchedTime != null){
            // 45 * 3 is 135 seconds. Local 200 and server 400 differ by 200, so 400 is used; local
            // 200 and server 300 differ by 100, so 200 is kept.
            if(Math.abs(localWatchedTime-serverWatchedTime) > 45 * 3){
                watchedTime = serverWatchedTime;
            }
        }

        // Applies the same status pass as the tick, but without notifying observers.
        boolean canUpdate = false;
        for (TaskAwardRule taskAwardRule1 : taskAwardConfig.getTaskAwardRule()) {
            if(taskAwardRule1.resolveWatchTimeSecs()<=watchedTime){
                taskAwardRule1.updateLocalAwardStatus(1);
            }else{
                if(!canUpdate){
                    canUpdate = true;
                    taskAwardRule1.updateLocalAwardStatus(2);
                }else {
                    taskAwardRule1.updateLocalAwardStatus(3);
                }
            }
        }

        maxRequiredWatchedTime = taskAwardConfig.resolveMaxWatchTime();

        // The reconciled count may already meet the maximum, so the flag is checked here before
        // the first tick.
        checkCountDownToMax();

        //获取自己的参与状态
        updateUserAwardJoinStatus();

        //获取其他人的中奖状态。
        serviceApi.getTaskAwardRecord(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardRecordResponse>() {
            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSuccess(TaskAwardRecordResponse taskAwardRecordResponse) {
                List<TaskAwardRecordItem> taskAwardItemRecords =  taskAwardRecordResponse.getResult().getTaskAwardItemRecord();
                if(ServerUtil.isCollectionNotEmpty(taskAwardItemRecords)){
                    taskAwardRecordItemList.addAll(taskAwardItemRecords);
                    taskAwardObserver.onWinAwardUsersUpdate();
                }
            }
        });

        // The timer starts last, after statuses, maxRequiredWatchedTime and the flag reflect the
        // reconciled count.
        startAwardTimeCountDown();
    }

    /**
     * Fetches this user's per-rule results. They are applied only if the task is still running
     * when the response arrives.
     */
    public void updateUserAwardJoinStatus(){
        serviceApi.getTaskAwardJoinResult(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardJoinResponse>() {
            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSuccess(TaskAwardJoinResponse taskAwardJoinResponse) {

                if(!isTaskRunning){
                    return;
                }

                List<TaskAwardItemResult> list = taskAwardJoinResponse.getResult().getTaskAwardItemResult();
                updateUserAwardJoinStatus(list);

            }
        });
    }

    /**
     * Entries whose item id matches no rule in the current config are skipped. Matched rules move
     * to status 4 and record whether they won.
     */
    public void updateUserAwardJoinStatus(List<TaskAwardItemResult> list){

        boolean statusChanged;
        for (TaskAwardItemResult taskAwardItemResult : list) {

            TaskAwardRule taskAwardRule = taskAwardConfig.findTaskAwardRule(taskAwardItemResult.getTaskAwardItemId());
            if (taskAwardRule == null) {
                continue;
            }

            statusChanged = taskAwardRule.updateLocalAwardStatus(4);
            taskAwardRule.setLocalHasWon(taskAwardItemResult.resolveIsWinAward());

            //这里比较特殊，本地已中奖待领取、已中奖已领取、 未中奖都是4
            //这里触发状态订阅 方便更新UI
            if (statusChanged) {
                taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(), taskAwardRule.getLocalAwardStatus());
            }
        }

    }

    /**
     * Applies the same update as one entry of the list version, for callers that already hold the
     * rule.
     */
    public void updateTaskRuleWined(TaskAwardRule taskAwardRule,TaskAwardItemResult taskAwardItemResult){
        boolean statusChanged = taskAwardRule.updateLocalAwardStatus(4);
        taskAwardRule.setLocalHasWon(taskAwardItemResult.resolveIsWinAward());
        if (statusChanged) {
            taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(), taskAwardRule.getLocalAwardStatus());
        }
    }

    /**
     * Fires at most once per run. With a maximum of 600, it fires on the tick where watchedTime
     * reaches 600 and not again until stopTaskRunning resets the flag.
     */
    private void checkCountDownToMax() {
        if(!isCountDownToMax && watchedTime >= maxRequiredWatchedTime){
            isCountDownToMax = true;
            taskAwardObserver.onTaskCountDownToMax(taskAwardConfig.getTaskAwardId());
        }
    }

}
