package com.bytedance.live.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoom.TVURoomAuthMode;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.RoomDataLooperListener;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.RoomDataLooper;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkManagerEmptyImpl;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.logic.thumb.ThumbManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.net.ws.WSConnector;
import com.bytedance.live.sdk.player.view.PlayerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The live room's hub: one per joined room (Holder.getServer()). It keeps the room's bus, server
 * calls and push channel, makes the managers, and on start() logs the viewer in, opens the push
 * channel and polls the room data (RoomDataLooper), whose answers reach the managers through the
 * bus and the room screen through its listener.
 */
public class TVULiveRoomServer {

    public static class Holder {
        private static TVULiveRoomServer sServer;

        public static TVULiveRoomServer getServer() {
            return sServer;
        }
    }

    /** Reasons (by whoever adds one) the player must not start on its own. */
    public static final List<String> forbidAutoPlayList = new ArrayList<>();

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public TVURoomAuthMode mRoomAuthMode = TVURoomAuthMode.PUBLIC;

    private final Context context;
    private final long activityId;
    private final String token;
    private final int roomType;
    private final EventBus eventBus = new EventBus();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ServiceApi serviceApi;
    private final WSConnector wsConnector = new WSConnector(CLIENT);
    private final LanguageManager languageManager = LanguageManager.getInstance();
    private final UserManager userManager;
    private final CommentDataManager commentDataManager;
    private final UIConfigManager uiConfigManager;
    private final CheckInManager checkInManager;
    private final VoteManager voteManager;
    private final TaskAwardManager taskAwardManager;
    private final NoticeManager noticeManager = new NoticeManager();
    private final AwardManager awardManager;
    private final MenuDataManager menuDataManager;
    private final LanguageModel languageModel;
    private final IAudienceLinkManager audienceLinkManager = new AudienceLinkManagerEmptyImpl();
    private ThumbManager thumbManager;
    private ITVULiveRoomServerListener listener;
    private LiveUser startLiveUser;
    private PlayerView playerView;
    private RoomDataLooper roomDataLooper;
    private ActivityResponse activityResponse;
    private boolean isCloseRoom;

    /**
     * roomType: 1 landscape room, 2 portrait room.
     */
    public TVULiveRoomServer(Context context, long activityId, String token, int roomType) {
        this.context = context;
        this.activityId = activityId;
        this.token = token;
        this.roomType = roomType;
        Holder.sServer = this;
        serviceApi = new ServiceApi(CLIENT, CustomSettings.Holder.mSettings.getServerUrl(), activityId, token, eventBus);
        userManager = new UserManager(this);
        commentDataManager = new CommentDataManager(this);
        uiConfigManager = new UIConfigManager(this);
        checkInManager = new CheckInManager(this);
        voteManager = new VoteManager(this);
        taskAwardManager = new TaskAwardManager(this);
        noticeManager.init(wsConnector);
        awardManager = new AwardManager(context, serviceApi, languageManager, noticeManager);
        menuDataManager = new MenuDataManager(eventBus);
        languageModel = new LanguageModel(languageManager);
    }

    /**
     * Joins the room: the viewer handed in (setStartLiveUser) or a login with the start token, then
     * the push channel, the comment poll and the room poll. A failed login reaches the listener as
     * onGetRoomDataFailed, a forced offline (200010) as onUserForceOffline.
     */
    public void start() {
        isCloseRoom = false;
        if (startLiveUser != null) {
            onLogin(startLiveUser);
            return;
        }
        serviceApi.login(activityId, token, mRoomAuthMode.value, new ServiceApi.ResultCallback<LiveAuthResponse>() {
            @Override
            public void onSuccess(LiveAuthResponse response) {
                LiveUser user = response.getResult();
                user.setRegistered(!StringUtils.isEmpty(user.getNickname()));
                onLogin(user);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (code == 200010) {
                    forceOffline();
                } else if (listener != null) {
                    listener.onGetRoomDataFailed(code, msg);
                }
            }
        });
    }

    private void onLogin(LiveUser user) {
        serviceApi.setLiveUser(user);
        userManager.initWithAuthUser(user);
        wsConnector.connect(CustomSettings.Holder.mSettings.getPushUrl());
        commentDataManager.start();
        roomDataLooper = new RoomDataLooper(playerView == null ? null : playerView.getPlayer(),
                activityResponse == null ? 0 : activityResponse.getResult().getTTL(), serviceApi);
        roomDataLooper.setEventBus(eventBus);
        roomDataLooper.setListener(new RoomDataLooperListener() {
            @Override
            public void onGetDataSuccess(ActivityResponse response) {
                if (listener != null) {
                    listener.onGetRoomDataSuccess(response.getResult());
                    listener.liveRoomStatusChange(response.getResult().getBasic().getStatus());
                }
            }

            @Override
            public void onUserForceOffline() {
                forceOffline();
            }
        });
    }

    private void forceOffline() {
        pause();
        if (listener != null) {
            listener.onUserForceOffline(BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin);
        }
    }

    /**
     * Stops polling; start() or the room poll's next call resumes it.
     */
    public void pause() {
        if (roomDataLooper != null) {
            roomDataLooper.pausePolling();
        }
    }

    public void closeRoom() {
        release();
        FloatManager.sIsCloseLiveRoom = true;
    }

    /**
     * Leaves the room while the float window goes on playing it.
     */
    public void closeRoomKeepFloat() {
        release();
    }

    private void release() {
        isCloseRoom = true;
        if (roomDataLooper != null) {
            roomDataLooper.destroy();
            roomDataLooper = null;
        }
        commentDataManager.destroy();
        checkInManager.destroy();
        taskAwardManager.destroy();
        uiConfigManager.destroy();
        awardManager.destroy();
        menuDataManager.destroy();
        languageModel.destroy();
        if (thumbManager != null) {
            thumbManager.destroy();
        }
        noticeManager.clearListeners();
        wsConnector.disconnect();
        eventBus.post(new MessageWrapper(MessageWrapper.Code.CLOSE_ROOM, null));
        if (Holder.sServer == this) {
            Holder.sServer = null;
        }
    }

    public boolean isIsCloseRoom() {
        return isCloseRoom;
    }

    public void setListener(ITVULiveRoomServerListener listener) {
        this.listener = listener;
    }

    public void setStartLiveUser(LiveUser liveUser) {
        this.startLiveUser = liveUser;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
        playerView.setServiceApi(serviceApi);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public FusionPlayerModel getPlayerModel() {
        return playerView == null ? null : playerView.getPlayerModel();
    }

    public TVURoomAuthMode getRoomAuthMode() {
        return mRoomAuthMode;
    }

    public void setRoomAuthMode(TVURoomAuthMode roomAuthMode) {
        mRoomAuthMode = roomAuthMode;
    }

    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    /**
     * The newest room data; the first one also starts the player.
     */
    public void setActivityResponse(ActivityResponse activityResponse) {
        boolean first = this.activityResponse == null;
        this.activityResponse = activityResponse;
        if (first && playerView != null) {
            handler.post(() -> playerView.initByRoomData(serviceApi, activityResponse));
        }
    }

    public void addLanguageManagerListener(LanguageManager.LanguageManagerListener languageListener) {
        languageManager.addListener(languageListener);
    }

    /**
     * Gives the listener the current language's strings now.
     */
    public void notifyLanguageManagerListener(LanguageManager.LanguageManagerListener languageListener) {
        languageListener.onLanguageChanged(languageManager.getCurrentLanguage(), LanguageManager.curLanguageIdx,
                languageManager.getCurProperties());
    }

    public Context getContext() {
        return context;
    }

    public long getActivityId() {
        return activityId;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public Handler getHandler() {
        return handler;
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    public WSConnector getWsConnector() {
        return wsConnector;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public CommentDataManager getCommentDataManager() {
        return commentDataManager;
    }

    public UIConfigManager getUiConfigManager() {
        return uiConfigManager;
    }

    public CheckInManager getCheckInManager() {
        return checkInManager;
    }

    public VoteManager getVoteManager() {
        return voteManager;
    }

    public TaskAwardManager getTaskAwardManager() {
        return taskAwardManager;
    }

    public NoticeManager getNoticeManager() {
        return noticeManager;
    }

    public AwardManager getAwardManager() {
        return awardManager;
    }

    public MenuDataManager getMenuDataManager() {
        return menuDataManager;
    }

    public IAudienceLinkManager getAudienceLinkManager() {
        return audienceLinkManager;
    }

    /**
     * Made on first use: it needs the room's views' context.
     */
    public ThumbManager getThumbManager() {
        if (thumbManager == null) {
            thumbManager = new ThumbManager(context);
        }
        return thumbManager;
    }

    public boolean isPortraitLiveRoom() {
        return roomType == 2;
    }

    public boolean isLandLiveRoom() {
        return roomType == 1;
    }
}
