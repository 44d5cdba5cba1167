/*
 * Ties one live room's session together. The constructor builds a private EventBus, a ServiceApi
 * bound to the activity id and token, a push WSConnector and the feature managers, most of which
 * get this object back to reach those shared parts. start() either uses a viewer set in advance or
 * logs in; onLogin then hands the user to ServiceApi and UserManager, connects the push socket,
 * starts comments, fetches poster info and replaces the RoomDataLooper. Each successful poll
 * refreshes the share flag, language data, comment config and any registered banner, ad, product
 * and announcement views before the listener hears of it. release() tears all of this down and
 * posts CLOSE_ROOM on the bus.
 */
package com.bytedance.live.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.log.Events;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.TVULiveRoom.TVURoomAuthMode;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.RoomDataLooperListener;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.AttentionManager;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.logic.RoomDataLooper;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkManagerImpl;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.logic.thumb.ThumbManager;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;
import com.bytedance.live.sdk.player.net.ws.WSConnector;
import com.bytedance.live.sdk.player.view.LiveAnnouncementView;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The live room's hub: one per joined room (Holder.getServer()). It keeps the room's bus, server
 * calls and push channel, makes the managers, and on start() logs the viewer in, opens the push
 * channel and polls the room data (RoomDataLooper), whose answers reach the managers through the
 * bus, the room screen through its listener and the banner, ad, product and announcement views
 * the screen hands in.
 */
public class TVULiveRoomServer {

    /**
     * The constructor sets sServer, so the most recently built server is the one returned.
     * release() clears it only while it still points at the server being released, so closing an
     * older room leaves a newer one in place.
     */
    public static class Holder {
        private static TVULiveRoomServer sServer;

        public static TVULiveRoomServer getServer() {
            return sServer;
        }
    }

    /** Reasons (by whoever adds one) the player must not start on its own. */
    public static final List<String> forbidAutoPlayList = new ArrayList<>();

    /**
     * One static OkHttpClient with 10-second connect and read timeouts is shared by every server's
     * ServiceApi and WSConnector. Its connection pool and threads are therefore reused from room
     * to room.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * Read in start() when the login request is built, where its value field is sent. Set it
     * before start(); changing it afterwards does not affect a login that is already running.
     */
    public TVURoomAuthMode mRoomAuthMode = TVURoomAuthMode.PUBLIC;

    private final Context context;
    private final long activityId;
    private final String token;
    private final int roomType;
    /**
     * Each room gets its own EventBus instead of the default one, so poll results and CLOSE_ROOM
     * reach only the subscribers of this room.
     */
    private final EventBus eventBus = new EventBus();
    /**
     * Bound to the main looper. setActivityResponse posts the player's initialisation through it,
     * so that work runs on the UI thread whichever thread delivered the data.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ServiceApi serviceApi;
    private final WSConnector wsConnector = new WSConnector(CLIENT);
    /**
     * A process-wide singleton. languageModel is added as its listener in the constructor and
     * removed in release(); without the removal the singleton would keep this room's model after
     * the room closes.
     */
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
    private final PrivateChatManager privateChatManager;
    private final QuestionnaireManager questionnaireManager;
    private final QuizManager quizManager;
    private final AnnouncementManager announcementManager;
    private final InteractToolDataManager interactToolDataManager;
    private final AttentionManager attentionManager;
    private final GiftRewardManager giftRewardManager;
    private final SendImageCommentManager sendImageCommentManager;
    private final ShareModel shareModel = new ShareModel();
    /**
     * These views and models are handed in by the screen and may stay null; updateRoomViews skips
     * any that are null. One registered after a poll only sees the next poll's data.
     */
    private AccountBannerModel accountBannerModel;
    private PageHeaderAdModel pageHeaderAdModel;
    private PageCenterAdModel pageCenterAdModel;
    private PortraitCenterAdPageView portraitCenterAdPageView;
    private FloatingShoppingCardView floatingShoppingCardView;
    private FloatingAdView floatingAdView;
    private LiveAnnouncementView liveAnnouncementView;
    /** The login got no answer from the server; the next room data clears it. */
    private boolean netError;
    /** The player view came playing from the float window: the room data does not start it again. */
    private boolean playerFromFloatWindow;
    private final IAudienceLinkManager audienceLinkManager;
    private ThumbManager thumbManager;
    private ITVULiveRoomServerListener listener;
    private LiveUser startLiveUser;
    private PlayerView playerView;
    private RoomDataLooper roomDataLooper;
    private ActivityResponse activityResponse;
    /**
     * Set by release() and cleared by start(). onLogin checks it, so a login answer that arrives
     * after the room has closed does nothing.
     */
    private boolean isCloseRoom;

    /**
     * roomType: 1 landscape room, 2 portrait room.
     */
    public TVULiveRoomServer(Context context, long activityId, String token, int roomType) {
        this.context = context;
        this.activityId = activityId;
        this.token = token;
        this.roomType = roomType;
        // Registered as the current server before any manager is built.
        Holder.sServer = this;
        // The server URL is read from CustomSettings once, here, so later changes to the settings
        // do not reach this room.
        serviceApi = new ServiceApi(CLIENT, CustomSettings.Holder.mSettings.getServerUrl(), activityId, token, eventBus);
        userManager = new UserManager(this);
        commentDataManager = new CommentDataManager(this);
        uiConfigManager = new UIConfigManager(this);
        checkInManager = new CheckInManager(this);
        voteManager = new VoteManager(this);
        taskAwardManager = new TaskAwardManager(this);
        // The notice manager is bound to the push socket before AwardManager receives it.
        noticeManager.init(wsConnector);
        awardManager = new AwardManager(context, serviceApi, languageManager, noticeManager);
        menuDataManager = new MenuDataManager(eventBus);
        languageModel = new LanguageModel(languageManager);
        languageManager.addListener(languageModel);
        privateChatManager = new PrivateChatManager(this);
        questionnaireManager = new QuestionnaireManager(this);
        quizManager = new QuizManager(this);
        announcementManager = new AnnouncementManager(this);
        interactToolDataManager = new InteractToolDataManager(this);
        attentionManager = new AttentionManager(this);
        giftRewardManager = new GiftRewardManager(this);
        audienceLinkManager = new AudienceLinkManagerImpl(this);
        sendImageCommentManager = new SendImageCommentManager(this);
    }

    /**
     * Joins the room: the viewer handed in (setStartLiveUser) or a login with the start token, then
     * the push channel, the comment poll and the room poll. A failed login reaches the listener as
     * onGetRoomDataFailed, a forced offline (200010) as onUserForceOffline.
     */
    public void start() {
        // Cleared so that a server that was released and then started again accepts its login.
        isCloseRoom = false;
        // A viewer handed in beforehand skips the login request entirely and keeps whatever
        // registered flag it already carries.
        if (startLiveUser != null) {
            onLogin(startLiveUser);
            return;
        }
        serviceApi.login(activityId, token, mRoomAuthMode.value, new ServiceApi.ResultCallback<LiveAuthResponse>() {
            @Override
            public void onSuccess(LiveAuthResponse response) {
                LiveUser user = response.getResult();
                // A viewer counts as registered only when the nickname is non-empty: for a
                // nickname of "" the flag is false, and for "Ann" it is true.
                user.setRegistered(!StringUtils.isEmpty(user.getNickname()));
                onLogin(user);
            }

            @Override
            public void onFailed(int code, String msg) {
                // netError becomes true only for ServiceApi.ERROR_NETWORK. Every other code,
                // including 200010, sets it to false.
                netError = code == ServiceApi.ERROR_NETWORK;
                // Code 200010 goes to forceOffline instead of onGetRoomDataFailed, so the listener
                // hears onUserForceOffline and not a data failure.
                if (code == 200010) {
                    forceOffline();
                } else if (listener != null) {
                    listener.onGetRoomDataFailed(code, msg);
                }
            }
        });
    }

    /**
     * Runs once per start(), either with the preset viewer or with the login result.
     */
    private void onLogin(LiveUser user) {
        if (isCloseRoom) {
            return;
        }
        // ServiceApi gets the user before the poster request below is made and before the looper
        // is created.
        serviceApi.setLiveUser(user);
        userManager.initWithAuthUser(user);
        wsConnector.connect(CustomSettings.Holder.mSettings.getPushUrl());
        commentDataManager.start();
        // A failed poster request is ignored, and shareModel keeps whatever poster info it had.
        serviceApi.getPosterInfo(new ServiceApi.ResultCallback<PosterInfoResult>() {
            @Override
            public void onSuccess(PosterInfoResult posterInfo) {
                shareModel.setPosterInfo(posterInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // A looper left over from an earlier start() is destroyed before it is replaced, so two
        // loopers never poll for this server at once.
        if (roomDataLooper != null) {
            roomDataLooper.destroy();
        }
        // The looper takes the player as it stands at this moment: if setPlayerView runs only
        // after login, this looper keeps null. The TTL comes from the last stored room data and is
        // 0 on a first start, when activityResponse is still null.
        roomDataLooper = new RoomDataLooper(playerView == null ? null : playerView.getPlayer(),
                activityResponse == null ? 0 : activityResponse.getResult().getTTL(), serviceApi);
        roomDataLooper.setEventBus(eventBus);
        roomDataLooper.setListener(new RoomDataLooperListener() {
            @Override
            public void onGetDataSuccess(ActivityResponse response) {
                // A successful poll clears the flag left by a failed login.
                netError = false;
                // The views are refreshed before the listener is told, so the listener sees them
                // already updated.
                updateRoomViews(response.getResult());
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

    /**
     * Pushes one poll result into the models and registered views. Sharing is enabled for any
     * canInvite other than 0; for example, 0 disables it and 1 enables it.
     */
    private void updateRoomViews(ActivityResult result) {
        shareModel.setEnableShare(result.getBasic().getCanInvite() != 0);
        languageModel.setData(result.getBasic());
        // When a result carries no comment config, the config model keeps its previous settings.
        if (result.getCommentConfig() != null) {
            commentDataManager.getCommentConfigModel().updateByCommentConfig(result.getCommentConfig());
        }
        if (accountBannerModel != null) {
            accountBannerModel.setData(result.getMenus());
        }
        if (pageHeaderAdModel != null) {
            pageHeaderAdModel.setData(result);
        }
        if (pageCenterAdModel != null) {
            pageCenterAdModel.updateAds(result);
        }
        if (portraitCenterAdPageView != null) {
            portraitCenterAdPageView.setData(result);
        }
        if (floatingShoppingCardView != null) {
            floatingShoppingCardView.setData(result.getMenus());
        }
        if (floatingAdView != null) {
            floatingAdView.setData(result.getMenus());
        }
        if (liveAnnouncementView != null) {
            liveAnnouncementView.setBasic(result.getBasic());
        }
    }

    /**
     * Only pauses polling: managers, the socket and the player stay alive, and the listener
     * decides what happens next. Both the failed login and the looper's callback report the
     * MultiLogin reason.
     */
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
        // roomDataLooper is null before the first onLogin and after release(); pause() then does
        // nothing.
        if (roomDataLooper != null) {
            roomDataLooper.pausePolling();
        }
    }

    /**
     * Leaves the room and releases its player.
     */
    public void closeRoom() {
        // release() runs before the player is released. The static FloatManager flag is set last.
        release();
        if (playerView != null) {
            playerView.release();
        }
        FloatManager.sIsCloseLiveRoom = true;
    }

    /**
     * Leaves the room while the float window goes on playing it.
     */
    public void closeRoomKeepFloat() {
        // The player view is left running, so the float window can keep playing it.
        release();
    }

    private void release() {
        // Set first, so a login answer still pending returns early in onLogin.
        isCloseRoom = true;
        if (roomDataLooper != null) {
            roomDataLooper.destroy();
            // Cleared so a later pause() finds no looper.
            roomDataLooper = null;
        }
        commentDataManager.destroy();
        checkInManager.destroy();
        taskAwardManager.destroy();
        uiConfigManager.destroy();
        awardManager.destroy();
        menuDataManager.destroy();
        languageModel.destroy();
        languageManager.removeListener(languageModel);
        privateChatManager.destroy();
        questionnaireManager.destroy();
        quizManager.destroy();
        announcementManager.destroy();
        interactToolDataManager.destroy();
        attentionManager.destroy();
        giftRewardManager.destroy();
        audienceLinkManager.destroy();
        sendImageCommentManager.destroy();
        // thumbManager exists only after getThumbManager() has been called, so it may be null
        // here.
        if (thumbManager != null) {
            thumbManager.destroy();
        }
        noticeManager.clearListeners();
        wsConnector.disconnect();
        // Posted after the managers are destroyed and the socket is disconnected, so subscribers
        // on this room's bus learn of the close last.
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

    /**
     * Must be set before start() to replace the login request.
     */
    public void setStartLiveUser(LiveUser liveUser) {
        this.startLiveUser = liveUser;
    }

    /**
     * The room's new player, marked with the room's orientation: a floating player comes back
     * only into a room of its own orientation, and floats in that shape.
     */
    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
        // Passes true only when roomType is 2.
        playerView.setPortraitMode(isPortraitLiveRoom());
        playerView.setServiceApi(serviceApi);
    }

    /**
     * The float window's player view, already playing this room.
     */
    public void setPlayerViewFromFloatWindow(PlayerView playerView) {
        this.playerView = playerView;
        // Once set, the flag is never cleared for this server, so setActivityResponse will not
        // start this or any later player view.
        playerFromFloatWindow = true;
        // Unlike setPlayerView, the portrait mode is not set here; the view keeps the mode it
        // already had.
        playerView.setServiceApi(serviceApi);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public FusionPlayerModel getPlayerModel() {
        // Null until a player view has been set.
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
        // No code sets activityResponse back to null, so first is true only on the very first
        // call. If playerView is still null then, this method never starts the player.
        boolean first = this.activityResponse == null;
        this.activityResponse = activityResponse;
        if (first && playerView != null && !playerFromFloatWindow) {
            // The lambda captures the parameter, so the player is initialised with this response
            // even if newer data has arrived by the time it runs.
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
        // Pushes the current language, its index and its properties once, without registering the
        // listener for later changes.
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
        // Built with the constructor's context on first use. release() destroys it only if it has
        // been built.
        if (thumbManager == null) {
            thumbManager = new ThumbManager(context);
        }
        return thumbManager;
    }

    public PrivateChatManager getPrivateChatManager() {
        return privateChatManager;
    }

    public QuestionnaireManager getQuestionnaireManager() {
        return questionnaireManager;
    }

    public QuizManager getQuizManager() {
        return quizManager;
    }

    public AnnouncementManager getAnnouncementManager() {
        return announcementManager;
    }

    public InteractToolDataManager getInteractToolDataManager() {
        return interactToolDataManager;
    }

    public AttentionManager getAttentionManager() {
        return attentionManager;
    }

    public GiftRewardManager getGiftRewardManager() {
        return giftRewardManager;
    }

    public SendImageCommentManager getSendImageCommentManager() {
        return sendImageCommentManager;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public boolean isNetError() {
        return netError;
    }

    public void sendAdClickEventLog(SingleAdModel adModel) {
        // Logs an ADSBANNER_CLICK event with the ad's id, its page ad type and its url.
        Logger.onEvent(Events.ADSBANNER_CLICK, new JSONObjectWrapper().put("ad_id", adModel.getAdId())
                .put("ad_type", adModel.getPageAdType()).put("url", adModel.getUrl()).getJsonObject());
    }

    public void setAccountBannerModel(AccountBannerModel accountBannerModel) {
        this.accountBannerModel = accountBannerModel;
    }

    public void setPageHeaderAdModel(PageHeaderAdModel pageHeaderAdModel) {
        this.pageHeaderAdModel = pageHeaderAdModel;
    }

    public void setPageCenterAdModel(PageCenterAdModel pageCenterAdModel) {
        this.pageCenterAdModel = pageCenterAdModel;
    }

    public void setPortraitCenterAdPageView(PortraitCenterAdPageView portraitCenterAdPageView) {
        this.portraitCenterAdPageView = portraitCenterAdPageView;
    }

    public void setFloatingShoppingCardView(FloatingShoppingCardView floatingShoppingCardView) {
        this.floatingShoppingCardView = floatingShoppingCardView;
    }

    public void setFloatingAdView(FloatingAdView floatingAdView) {
        this.floatingAdView = floatingAdView;
    }

    public void setLiveAnnouncementView(LiveAnnouncementView liveAnnouncementView) {
        this.liveAnnouncementView = liveAnnouncementView;
    }

    /**
     * A roomType other than 1 or 2 makes both this method and isLandLiveRoom return false.
     */
    public boolean isPortraitLiveRoom() {
        return roomType == 2;
    }

    public boolean isLandLiveRoom() {
        return roomType == 1;
    }
}
