/*
 * Base for notice views: a LinearLayout that takes shared managers from the server singleton and
 * listens to notice, gift-reward, UI-config, language and event-bus sources, with empty callbacks
 * for subclasses to override. The UI-config and language listeners are first added in init during
 * construction, added again on attach, and removed on detach. Notice, gift-reward and event-bus
 * registration exist only while the view is attached. Polling messages from the event bus become
 * message-switch and basic-info updates, and the language callback stores the Properties that
 * subclasses use for localized text.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseNoticeView extends LinearLayout implements NoticeListener, LanguageManager.LanguageManagerListener, ObservableDataListener<UIConfigModel> {
    /**
     * Holds the runtime subclass name, so log tags name the concrete view.
     */
    protected final String TAG = getClass().getSimpleName();

    protected TVULiveRoomServer server;
    protected NoticeManager noticeManager;
    protected UIConfigManager uiConfigManager;
    protected Properties properties;
    protected EventBus eventBus;
    protected GiftRewardManager giftRewardManager;

    public BaseNoticeView(Context context) {
        this(context, null);
    }

    public BaseNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the base constructor, before any subclass field initializer runs. Overrides must
     * call super first, and a field they assign here must not also have an initializer, or that
     * initializer will overwrite it.
     */
    protected void init() {
        // There is no null check here, unlike onReceiveMessage, so a server instance must exist
        // when the view is constructed.
        server = TVULiveRoomServer.Holder.getServer();
        noticeManager = server.getNoticeManager();
        uiConfigManager = server.getUiConfigManager();
        uiConfigManager.getDataObserver().addListener(this);
        eventBus = server.getEventBus();
        giftRewardManager = server.getGiftRewardManager();
        server.getLanguageManager().addListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The event-bus subscription is held only while attached, so a detached view gets no
        // polling messages.
        BusHelper.register(eventBus, this);
        noticeManager.addListener(this);
        giftRewardManager.addListener(this);
        uiConfigManager.getDataObserver().addListener(this);
        server.getLanguageManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        noticeManager.removeListener(this);
        giftRewardManager.removeListener(this);
        uiConfigManager.getDataObserver().removeListener(this);
        server.getLanguageManager().removeListener(this);
    }

    @Override
    public void onUserJoinNotice(LiveUser userInfo) {

    }

    @Override
    public void onGiftNotice(GiftPollingResponse response) {

    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg msg) {

    }

    @Override
    public void onCustomNotice(CustomNotice response) {

    }

    @Override
    public void onAwardNotice(Award award) {

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langRes, Properties pro) {
        // properties stays null until the language manager first calls back.
        properties = pro;
    }

    @Override
    public void onDataChanged(UIConfigModel value, int position) {

    }

    /**
     * EventBus delivers this on the main thread, so the hooks below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper wrapper) {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return;
        }
        // Only POLLING_DATA is handled, and every other code is ignored.
        switch (wrapper.mCode) {
            case POLLING_DATA: {
                // Reads the latest activity response from the server, not from the wrapper. The
                // message switch is applied before the basic info.
                ActivityResult result = server.getActivityResponse().getResult();
                onUpdateMessageSwitch(result.getMessageSwitch());
                onUpdateBasicInfo(result.getBasic());
            }
            break;
        }
    }

    protected void onUpdateBasicInfo(Basic basic) {

    }

    protected void onUpdateMessageSwitch(MessageSwitch messageSwitch) {
    }

}
