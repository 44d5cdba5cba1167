/*
 * Manages the viewer's login and registration state for a live room around one LiveUser, which
 * initWithAuthUser sets once and later flows update. doJobAfterLogin gates an action on the user
 * being registered, logging in first when needed. Login goes either through a host-supplied custom
 * token, exchanged by updateCustomToken, or through a nickname dialog that calls
 * publicRegisterLogin. Every successful path ends in postUserRegisteredEvent, which marks the user
 * registered, stamps the room's auth mode, hands the user to ServiceApi and posts USER_REGISTERED
 * on the EventBus. The isRequestingLogin flag stops a second login flow from starting while one is
 * running.
 */
package com.bytedance.live.sdk.player.logic;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.live.common.data.vo.BDCommonError;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.interfaces.TwoArgsConsumer;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom.TVURoomAuthMode;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.PortraitInputNickNameDialog;
import com.bytedance.live.sdk.player.listener.CustomLoginListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.RegisterResult;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.model.vo.response.RegisterResponse;

public class UserManager {

    private LanguageManager languageManager;
    private EventBus eventBus;
    private TVULiveRoomServer server;
    private ServiceApi serviceApi;
    private Context context;
    private LiveUser liveUser = new LiveUser();
    /**
     * Set only by the first initWithAuthUser call; doJobAfterLogin and publicRegisterLogin refuse
     * to act while it is false.
     */
    private boolean hasInit;
    /**
     * Read once from the shared settings holder when the manager is built.
     */
    private CustomSettings customSettings = CustomSettings.Holder.mSettings;
    private long activityId;
    /**
     * Set when doJobAfterLogin starts a login and cleared only when its innerConsumer runs.
     */
    private boolean isRequestingLogin;

    public UserManager(TVULiveRoomServer server) {
        this.server = server;
        serviceApi = server.getServiceApi();
        languageManager = server.getLanguageManager();
        context = server.getContext();
        activityId = server.getActivityId();
        eventBus = server.getEventBus();
    }

    /**
     * True only when the user is not yet registered, the room is PUBLIC and a custom login
     * listener is set.
     */
    public boolean canCustomLogin() {
        return !isRegistered() && server.getRoomAuthMode() == TVURoomAuthMode.PUBLIC
                && customSettings.getCustomLoginListener() != null;
    }

    /**
     * Checks the same conditions as canCustomLogin again and reports false instead of returning
     * silently, so the caller's callback still runs and clears the in-flight flag.
     */
    private void customLogin(final Consumer<Boolean> consumer) {
        TVURoomAuthMode authMode = server.getRoomAuthMode();
        CustomLoginListener listener = customSettings.getCustomLoginListener();
        if (authMode != TVURoomAuthMode.PUBLIC || isRegistered()
                || listener == null) {
            consumer.accept(false);
            return;
        }
        // The listener supplies a token asynchronously. A null or empty token fails the login; any
        // other token is exchanged with the server.
        listener.onCustomLoginStart(context, activityId, token -> {
            if (TextUtils.isEmpty(token)) {
                consumer.accept(false);
                return;
            }
            updateCustomToken(activityId, token, consumer);
        });
    }

    /**
     * Passes true at once if the user is already registered. It passes false with no login attempt
     * if there is no server, init has not happened, or a login is already running. Otherwise it
     * starts a login and passes on the result.
     */
    public void doJobAfterLogin(Consumer<Boolean> consumer) {
        if (TVULiveRoomServer.Holder.getServer() == null) {
            consumer.accept(false);
            return;
        }
        if (!hasInit) {
            consumer.accept(false);
            return;
        }

        if (isRegistered()) {
            consumer.accept(true);
            return;
        }

        if (isRequestingLogin) {
            consumer.accept(false);
            return;
        }
        isRequestingLogin = true;
        // Clears the in-flight flag before anything else, and drops the result if the server was
        // torn down while the login ran.
        final Consumer<Boolean> innerConsumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                isRequestingLogin = false;
                if (TVULiveRoomServer.Holder.getServer() == null) {
                    return;
                }
                consumer.accept(aBoolean);
            }
        };
        // Custom login is tried in place of the nickname dialog whenever it is available.
        if (canCustomLogin()) {
            customLogin(innerConsumer);
            return;
        }
        PortraitInputNickNameDialog dialog;
        dialog = new PortraitInputNickNameDialog(context);
        dialog.setConfirmCallBack(new PortraitInputNickNameDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String inputNickName) {
                // Toasts are on for dialog-driven registration. Only the success flag is forwarded
                // and the error is discarded.
                publicRegisterLogin(inputNickName, true, (s, error) -> innerConsumer.accept(s));
            }

            @Override
            public void onCancel() {
                innerConsumer.accept(false);
            }
        });
        dialog.show();
    }

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public boolean hasInit() {
        return hasInit;
    }

    /**
     * Only the first call takes effect and replaces the whole LiveUser. An already-registered user
     * triggers the event at once so listeners learn of it.
     */
    public void initWithAuthUser(LiveUser liveAuthUser) {
        if (hasInit) {
            return;
        }
        hasInit = true;
        this.liveUser = liveAuthUser;
        if (liveUser.isRegistered()) {
            postUserRegisteredEvent();
        }
    }

    /**
     * True only for a registered user in a room whose mode is CUSTOM.
     */
    public boolean isCustomLogined() {
        return isRegistered()
                && server.getRoomAuthMode() == TVURoomAuthMode.CUSTOM;
    }

    public boolean isCustomModeEnable() {
        return isCustomLogined() || canCustomLogin();
    }

    public boolean isRegistered() {
        return liveUser.isRegistered();
    }

    /**
     * Stamps whatever auth mode the server holds at call time. Callers that change the mode must
     * do so before calling this.
     */
    private void postUserRegisteredEvent() {
        liveUser.setRegistered(true);
        liveUser.setAuthMode(server.getRoomAuthMode());
        serviceApi.setLiveUser(liveUser);
        eventBus.post(new MessageWrapper(MessageWrapper.Code.USER_REGISTERED, liveUser));
    }

    /**
     * Sends the nickname with the user's current token. Before init it fails at once with error
     * code -1 and makes no request.
     */
    public void publicRegisterLogin(String nickname, boolean needToast, final TwoArgsConsumer<Boolean,
            BDCommonError> resultCallback) {
        if (!hasInit) {
            resultCallback.accept(false, new BDCommonError(-1, "hasInit"));
            return;
        }
        serviceApi.innerRegister(activityId, nickname, liveUser.getToken(),
                new ServiceApi.ResultCallback<RegisterResponse>() {

                    @Override
                    public void onSuccess(RegisterResponse response) {
                        if (needToast) {
                            ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("register_success"));
                        }
                        // Copies the returned fields into the existing LiveUser instead of
                        // replacing it. The event and the true callback follow only after the new
                        // token is stored.
                        RegisterResult registerResult = response.getResult();
                        liveUser.setUserId(registerResult.getUserId());
                        liveUser.setNickname(registerResult.getNickname());
                        liveUser.updateToken(registerResult.getToken());
                        liveUser.setExternalUserId(registerResult.getExternalUserId());
                        postUserRegisteredEvent();
                        resultCallback.accept(true, null);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (needToast) {
                            // Error code -101 selects the invalid_nickname text, and any other
                            // code selects register_fail. The callback gets the raw code and
                            // message either way.
                            if (errorCode == -101) {
                                ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("invalid_nickname"));
                            } else {
                                ToastUtil.displayToastCenter(languageManager.getCurProperties().getProperty("register_fail"));
                            }
                        }
                        resultCallback.accept(false, new BDCommonError(errorCode, errorMsg));
                    }
                });
    }

    /**
     * Exchanges the token under the CUSTOM auth mode value. A server-side success still counts as
     * failure unless the returned user has a true status and a non-empty token.
     */
    public void updateCustomToken(long activityId, String newToken, final Consumer<Boolean> resultCallback) {
        serviceApi.changeJWTToken(activityId, newToken,
                TVURoomAuthMode.CUSTOM.value,
                new ServiceApi.ResultCallback<LiveAuthResponse>() {
                    @Override
                    public void onSuccess(LiveAuthResponse response) {
                        LiveUser authUser = response.getResult();
                        if (!authUser.getStatus() || TextUtils.isEmpty(authUser.getToken())) {
                            resultCallback.accept(false);
                            return;
                        }
                        // Switching the room to CUSTOM before posting means the event stamps
                        // CUSTOM on the user. The returned user replaces the local one outright.
                        server.setRoomAuthMode(TVURoomAuthMode.CUSTOM);
                        liveUser = authUser;
                        postUserRegisteredEvent();
                        resultCallback.accept(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        resultCallback.accept(false);
                    }
                });
    }
}
