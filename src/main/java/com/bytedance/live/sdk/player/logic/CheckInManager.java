/*
 * Tracks check-ins for a live room and shows a dialog for each one the user has not checked in to.
 * onNewCheckIn accepts contexts whose status is "Export", computes a local deadline and starts its
 * countdown. When the user is registered and the checked state is -1, it first asks the server for
 * that state. It then makes the context current, tells the observer and queues a dialog unless the
 * state is 1. WebSocket messages update the stored contexts. Dialogs are shown one at a time, each
 * dismissal pulling the next from the queue. destroy detaches everything that the constructor
 * attached.
 */
package com.bytedance.live.sdk.player.logic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.checkIn.CheckInDetailDialog;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.listener.CheckInObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInNotifyResult;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInStatusChangeResult;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;
import com.bytedance.live.sdk.player.net.ws.WSConnector;
import com.bytedance.live.sdk.player.net.ws.WSListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class CheckInManager {

    TVULiveRoomServer roomServer;
    /**
     * Every accepted context is added here and nothing in this class removes one, so WebSocket
     * updates and destroy reach all of them.
     */
    List<CheckInContext> allCheckInContext;

    UserManager userManager;
    ServiceApi serviceApi;
    /**
     * The single check-in reported to observers, or null after destroy or after a matching delete.
     */
    CheckInContext mCheckInContext;
    CheckInObserver checkInObserver;
    WSConnector wsConnector;

    EventBus eventBus;

    /**
     * True while a queued dialog is on screen, so addShowDialogTask only starts polling when no
     * chain is already running.
     */
    boolean isShowing = false;
    LinkedBlockingQueue<CheckInContext> checkInDialogTaskQueue = new LinkedBlockingQueue<>();

    WSListener wsListener = new WSListener() {

        @Override
        public void onConnected() {
            // Reports the connector's device id, converted to a long, through postDidUpdate;
            // onEvent repeats this when the user registers.
            serviceApi.postDidUpdate(ServerUtil.castStr2Long(wsConnector.getRealDeviceId()));
        }

        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            // The payload bytes are decoded with the platform default charset before being parsed
            // as JSON.
            String responseData = new String(msg.getPayload());
            // Method 27 carries a status change: the first context with a matching id gets its
            // remaining time zeroed and the new status, and the method then returns.
            if (msg.getMethod() == 27L) {
                CheckInStatusChangeResult checkInStatusChangeResult = JSONUtil.parse(
                    responseData, CheckInStatusChangeResult.class);
                for (CheckInContext checkInContext : allCheckInContext) {
                    if (StringUtils.equals(checkInContext.getCheckInId(),
                        checkInStatusChangeResult.getCheckInID())) {
                        checkInContext.setLeftTimeToDeadLine(0);
                        checkInContext.setStatus(checkInStatusChangeResult.getCheckInStatus());
                        return;
                    }
                }
            } else if (msg.getMethod() == 97L) {
                CheckInNotifyResult checkInNotifyResult = JSONUtil.parse(
                    responseData, CheckInNotifyResult.class);
                for (CheckInContext checkInContext : allCheckInContext) {
                    if (StringUtils.equals(checkInContext.getCheckInId(),
                        checkInNotifyResult.getCheckInId())) {
                        // Method 97 marks the matching context as checked with value 1, the same
                        // value that suppresses the dialog in onNewCheckInIng.
                        checkInContext.setIsChecked(1, true);
                        break;
                    }
                }
            }

        }

        @Override
        public void onConnectFailed() {
        }
    };

    CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {

        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason reason) {
            offline();
        }
    };

    /**
     * Takes its API, user, socket and event-bus dependencies from the room server and registers
     * itself with them; destroy reverses each registration.
     */
    public CheckInManager(TVULiveRoomServer roomServer) {
        this.roomServer = roomServer;
        serviceApi = roomServer.getServiceApi();
        userManager = roomServer.getUserManager();
        allCheckInContext = new ArrayList<>();
        wsConnector = roomServer.getWsConnector();
        wsConnector.addListener(wsListener);
        checkInObserver = new CheckInObserver();
        checkInObserver.addListener(checkInListener);
        eventBus = roomServer.getEventBus();
        BusHelper.register(eventBus, this);
    }

    private void notifyUpdate() {
        // Sends the current context, which may be null after onDeleteCheckIn clears it.
        checkInObserver.onNewCheckIn(mCheckInContext);
    }

    private void offline() {
        // The forced-offline report is only sent when the app has set a room status listener, and
        // it always gives the un-check-in reason with the activity id.
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener()
                .onUserForceOffline(serviceApi.getActivityId(),
                    BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn);
        }
    }

    private void onNewCheckInIng(CheckInContext context) {

        mCheckInContext = context;
        notifyUpdate();

        // Any state other than 1 shows the dialog, including -1 left unchanged after a failed
        // server query.
        if (context.getIsChecked() != 1) {
            addShowDialogTask(context);
        }
    }

    private void pollDialogTask() {
        // poll() returns null on an empty queue; clearing isShowing lets the next added task start
        // a new chain.
        CheckInContext context = checkInDialogTaskQueue.poll();
        if (context == null) {
            isShowing = false;
            return;
        }

        Dialog showDialog = CheckInDetailDialog.showDialog(roomServer.getContext(), context);
        // If no dialog could be shown, the chain stops; contexts still queued wait until the next
        // addShowDialogTask call.
        if (showDialog == null) {
            isShowing = false;
            return;
        }
        isShowing = true;
        // Each dismissal polls the next context, so queued dialogs appear one after another.
        showDialog.setOnDismissListener(dialog -> pollDialogTask());
    }

    public void addShowDialogTask(CheckInContext context) {
        try {
            // The queue is created without a capacity, so put only blocks once Integer.MAX_VALUE
            // items are waiting.
            checkInDialogTaskQueue.put(context);
            if (!isShowing) {
                pollDialogTask();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {

        for (CheckInContext context : allCheckInContext) {
            context.stopCountDown();
        }
        // Pending dialogs are dropped; a dialog already on screen will poll an empty queue when
        // dismissed and reset isShowing.
        checkInDialogTaskQueue.clear();

        checkInObserver.clearListeners();
        wsConnector.removeListener(wsListener);

        mCheckInContext = null;

        BusHelper.unRegister(eventBus, this);
    }

    //对外使用的observer

    public CheckInObserver getCheckInObserver() {
        return checkInObserver;
    }

    public void onDeleteCheckIn(CheckInContext context) {
        if (mCheckInContext == null) {
            return;
        }

        // Only the current context is cleared when the ids match; the deleted context stays in
        // allCheckInContext with its countdown running.
        if (StringUtils.equals(mCheckInContext.getCheckInId(), context.getCheckInId())) {
            mCheckInContext = null;
            notifyUpdate();
        }
    }

    @Subscribe
    public void onEvent(MessageWrapper event) {
        if (event.mCode == MessageWrapper.Code.USER_REGISTERED) {
            // Registration repeats the device id report made on connect, now that a user is known.
            serviceApi.postDidUpdate(ServerUtil.castStr2Long(wsConnector .getRealDeviceId()));
        }
    }

    public void onNewCheckIn(final CheckInContext checkInContext) {

        // Contexts with any other status are ignored entirely and never stored.
        if (StringUtils.equals(checkInContext.getStatus(), "Export")) {
            allCheckInContext.add(checkInContext);


            //计算本地截止时间并开始倒计时
            long deadLineInMillis = checkInContext.getDeadLine() * 60 * 1000L;
            long deadLineSecond = checkInContext.getDeadlineSecond() * 1000L;
            long startTime = checkInContext.getStartTime() * 1000L;
            // For startTime 1000 s, deadLine 2 min and deadlineSecond 30 s, this gives 1,000,000 +
            // 120,000 + 30,000 = 1,150,000 ms.
            checkInContext.setLocalDeadlineTime(startTime + deadLineInMillis + deadLineSecond);
            checkInContext.startCountDown();
            //已登录且还不知道当前打卡的check状态的
            if (userManager.isRegistered() && checkInContext.getIsChecked() == -1) {
                //向server查询打卡状态
                serviceApi.getCheckInMessage(
                    checkInContext.getCheckInId(), new ServiceApi.ResultCallback<CheckInMessageResponse>() {
                        @Override
                        public void onSuccess(CheckInMessageResponse result) {
                            // Stores the server's checked value with false as the second argument,
                            // unlike the socket path, which passes true.
                            checkInContext.setIsChecked(result.getResult().getIsChecked(), false);
                            onNewCheckInIng(checkInContext);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // On failure the checked state stays -1, so the context is still
                            // published and its dialog queued.
                            onNewCheckInIng(checkInContext);
                        }
                    });
            } else {
                // Reached when the user is not registered or the checked state is already known.
                onNewCheckInIng(checkInContext);
            }

        }
    }


}
