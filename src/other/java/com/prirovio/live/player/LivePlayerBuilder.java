/*
 * Builds and configures a live-stream player by wrapping an inner VideoLiveManager.Builder that
 * the constructor creates. Most setters store their value and forward it at once to that inner
 * builder. build() checks that a listener and a network client are set, installs a settings bundle
 * layered over the remote "live_pull_settings" JSON, builds the manager and then applies
 * post-build int and string options. setListener wraps the caller's listener: it forwards events,
 * uploads monitor logs tagged with module_id 3, and can stop playback in onPrepared after a
 * license check and a hardware-decode blacklist check. setListener and setNetworkClient must be
 * called before build().
 */
package com.prirovio.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.common.globalsettings.GlobalSdkParams;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.videoarch.liveplayer.ILiveListener;
import com.ss.videoarch.liveplayer.ILiveSettingBundle;
import com.ss.videoarch.liveplayer.INetworkClient;
import com.ss.videoarch.liveplayer.VideoLiveManager;
import com.ss.videoarch.liveplayer.log.LiveError;
import com.ss.videoarch.liveplayer.log.MyLog;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayerBuilder {

    /**
     * Prefix for every log line; each message also repeats it in its body.
     */
    private static String TAG = "LivePlayerBuilder";
    /**
     * Set once in the constructor and also handed to VideoLiveManager.newBuilder there.
     */
    final Context mContext;
    boolean mForceHttpDns = false;
    boolean mForceTTNetHttpDns = false;
    ILiveListener mListener;
    INetworkClient mNetworkClient;
    int mPlayerType = 1;
    String mProjectKey;
    String mResolution = "origin";
    int mRetryTimeout = 60000;
    ILiveSettingBundle mSettingsBundle;
    String mVideoFormat = "flv";
    private VideoLiveManager mLivePlayer;
    private IAppLogEngine mILogMonitor;
    boolean mEnableResolutionAutoDegrade = false;
    boolean mEnableSwitchMainAndBackupUrl = true;


    public long mStallRetryTimeInterval = 10000;//ms
    public long mUploadLogInterval = 60000;//ms 每隔多久上报一次日志
    public long mSeiCheckTimeOut = 8000;// sei多久不更新之后就默认它挂掉了
    /**
     * Read only as the fallback for "live_enable_close_play_retry" in the settings bundle that
     * build() installs, and only when that key is absent from the remote JSON and the requested
     * default is an Integer.
     */
    private int mCloseRetry = 0;//是否关闭播放重试功能 0：开启 1 ：关闭
    /**
     * Fallback for "live_sdk_cancel_sdk_dns_fail_retry" under the same rule, except that the
     * default must be a Boolean.
     */
    private boolean mCancelSdkDnsFailRetry = false;// 是否取消 dns 失败后的重试 false ： 不关闭 true ： 关闭
    private int mEnableSuperResolution = 0;//是否开启超分 0是关闭 1是开启
    /**
     * Used twice: as option 69 after build, and as the fallback for
     * "live_sdk_texture_render_enable" in the settings bundle.
     */
    private int mEnableTextureRender = 0;//是否开启Gles渲染 0是关闭 1是开启
    private int checkBufferingEndIgnoreVideo = 1;// 检擦BufferingEnd事件是否忽略视频
    private int mSRAlgType = 0; //超分算法
    /**
     * Created in the constructor and fed by the setters as they are called; build() builds from
     * it, so later setter calls change what a later build() produces.
     */
    VideoLiveManager.Builder builder;
    private String mSRKernelBinPath;
    /**
     * A link failure is logged and swallowed, so loading this class does not fail when the native
     * library is missing.
     */
    private static  void loadToBLibrary(){
        MyLog.i(TAG,TAG + ", loadToBLibrary");
        try {
            System.loadLibrary("ttlicense");
        }catch (UnsatisfiedLinkError e){
            MyLog.i(TAG,TAG + ", " +e.getMessage());
        }
    }
    static {
        loadToBLibrary();
    }


    /**
     * Private, so instances come only from newBuilder; the inner builder and the log monitor are
     * ready before any setter runs.
     */
    private LivePlayerBuilder(Context context) {
        mContext = context;
        builder = VideoLiveManager.newBuilder(mContext);
        initMonitorLog();
    }

    /**
     * Returns true when the global settings are absent, and also when live_pull_settings holds
     * "live_sdk_bytevc1_hardware_decode_enable" with value 0 (optInt also gives 0 for a
     * non-numeric value). It returns false when sdk_params or live_pull_settings is missing or
     * empty, when the key is absent, or when parsing fails. Example:
     * {"live_sdk_bytevc1_hardware_decode_enable":0} gives true and a value of 1 gives false.
     */
    private boolean inByteVC1BlackList() {
        boolean forbi_hardwareByteVC1Decode = false;
        JSONObject object = GlobalSdkParams.getInstance().getSettings();
        if(object == null){
            return true;
        }
        object = object.optJSONObject("sdk_params");
        // live_pull_settings is a JSON string nested inside sdk_params, so it is parsed a second
        // time below.
        String liveSettings = object == null ? "" : object.optString("live_pull_settings");
        if (!TextUtils.isEmpty(liveSettings)) {
            JSONObject liveSettingObject = null;
            try {
                liveSettingObject = new JSONObject(liveSettings);
                if (liveSettingObject.has("live_sdk_bytevc1_hardware_decode_enable")) {
                    int hardwareByteVC1Decode = liveSettingObject.optInt("live_sdk_bytevc1_hardware_decode_enable");
                    forbi_hardwareByteVC1Decode = hardwareByteVC1Decode == 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return forbi_hardwareByteVC1Decode;
    }

    /**
     * Prefers the app-wide log client and falls back to DefaultAppLogMonitor; the chosen monitor
     * receives every upload from the wrapped listener's onMonitorLog.
     */
    private void initMonitorLog() {
        mILogMonitor = Env.getAppLogClient();
        if (mILogMonitor == null) {
            mILogMonitor = new DefaultAppLogMonitor();
        }
        if(mILogMonitor!=null){
            MyLog.i(TAG,TAG +", UUID: "+ mILogMonitor.getUUID());
            MyLog.i(TAG,TAG +", DID: "+ mILogMonitor.getDeviceID());
        }
    }
    public static LivePlayerBuilder newBuilder(Context context) {
        return new LivePlayerBuilder(context);
    }

    /**
     * Does nothing unless build() has already assigned mLivePlayer, so it must run after
     * builder.build().
     */
    private void setLicense() {
        if (mLivePlayer != null) {
            mLivePlayer.setIntOption(80, 1);
            mLivePlayer.setStringOption(81, "live_pull");
            mLivePlayer.setAsyncInit(1);//异步初始化SDK
        }
    }

    /**
     * Installs a bundle only when live_pull_settings is a non-empty string. That bundle replaces
     * any bundle given to setSettingsBundle on the inner builder, and it calls the replaced bundle
     * (mSettingsBundle) first for every key.
     */
    private void setSDKParams(VideoLiveManager.Builder builder){
        JSONObject settings = GlobalSdkParams.getInstance().getSettings();
        JSONObject object;
        if (settings != null){
            object = settings.optJSONObject("sdk_params");
            if (object != null){
                MyLog.i(TAG, TAG +   " sdkParamsObject : " + object.toString());
                String pullSettings = object.optString("live_pull_settings");
                // A final copy so the anonymous bundle can hold on to the JSON text; the text is
                // parsed again on each lookup.
                final String pullSetting = pullSettings;
                MyLog.i(TAG, TAG + " setSDKParams pullSetting: " + pullSetting);
                if (!TextUtils.isEmpty(pullSetting)) {
                    builder.setSettingsBundle(new ILiveSettingBundle() {
                        @Override
                        public <T> T getSettingsValueForKey(String key, T defaultValue) {
                            //兼容 由于外面设置不同的 setSettingsBundle 可能会被覆盖 这边在多一层
                            Object object = defaultValue ;
                            // The external bundle's answer becomes the result for keys outside the
                            // switch. It also stands when a listed key is missing from the JSON
                            // and the default's type doesn't match.
                            if (mSettingsBundle != null){
                                object = mSettingsBundle.getSettingsValueForKey(key, defaultValue);
                            }
                            JSONObject liveSettingObject = null;
                            try {
                                // Any key found in the JSON overrides both the external bundle and
                                // the default for the keys listed below.
                                liveSettingObject = new JSONObject(pullSetting);
                                switch (key){
                                    case "live_sdk_bytevc1_software_decode_forbiden":
                                        if (liveSettingObject.has(key)) {
                                            object  = liveSettingObject.optInt("live_sdk_bytevc1_software_decode_forbiden");
                                        } else {
                                            // With the key absent and an Integer default, the
                                            // result is forced to 1. Example: a lookup with
                                            // default 0 and no such key in the JSON returns 1.
                                            if(defaultValue.getClass() == Integer.class){
                                                object = 1;
                                            }
                                        }
                                        MyLog.i(TAG, TAG +  "setSDKParams, mForbiddenbytevc1: " + object);
                                        break;
                                    case "live_enable_close_play_retry":
                                        if (liveSettingObject.has(key)) {
                                            object = liveSettingObject.optInt(key);
                                        }else {
                                            if(defaultValue.getClass() == Integer.class){
                                            // The builder's own field wins over the external
                                            // bundle's value when the remote JSON lacks the key.
                                            object = mCloseRetry;
                                            }
                                        }
                                        MyLog.i(TAG, TAG + "setSDKParams, live_enable_close_play_retry: " + object);
                                        break;
                                    case "live_sdk_cancel_sdk_dns_fail_retry":
                                        if (liveSettingObject.has(key)) {
                                            // This key is read as a boolean, so the fallback check
                                            // below compares against Boolean, not Integer.
                                            object = liveSettingObject.optBoolean(key);
                                        }else {
                                            if(defaultValue.getClass() == Boolean.class){
                                            object = mCancelSdkDnsFailRetry;
                                            }
                                        }
                                        MyLog.i(TAG, TAG + "setSDKParams, live_sdk_cancel_sdk_dns_fail_retry: " + object);
                                        break;
                                    case "live_sdk_super_resolution_enable":
                                        if (liveSettingObject.has(key)) {
                                            object = liveSettingObject.optInt(key);
                                        }else {
                                            if(defaultValue.getClass() == Integer.class){
                                                object = mEnableSuperResolution;
                                            }
                                        }
                                        MyLog.i(TAG, TAG + "live_sdk_super_resolution_enable: " + object);
                                        break;
                                    case "live_sdk_texture_render_enable":
                                        if (liveSettingObject.has(key)) {
                                            object = liveSettingObject.optInt(key);
                                        }else {
                                            if(defaultValue.getClass() == Integer.class){
                                                object = mEnableTextureRender;
                                            }
                                        }
                                        MyLog.i(TAG, TAG + "live_sdk_texture_render_enable: " + object);
                                        break;
                                    case "live_check_buffering_end_ignore_video":
                                        if (liveSettingObject.has(key)) {
                                            object = liveSettingObject.optInt(key);
                                        }else {
                                            if(defaultValue.getClass() == Integer.class){
                                                object = checkBufferingEndIgnoreVideo;
                                            }
                                        }
                                        MyLog.i(TAG, TAG + "live_check_buffering_end_ignore_video: " + object);
                                        break;
                                    default:
                                        break;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Values taken from the JSON are Integer or Boolean, so the caller's
                            // type parameter has to match what the key holds.
                            return (T)object;
                        }
                    });
                }

            }
        }
    }

    /**
     * Applies option 69 from mEnableTextureRender after build(); setTextureRenderEnabled alone
     * does not reach the inner builder.
     */
    private void setTextureRender(){
        if (mLivePlayer != null){
            //设置GLES渲染
            mLivePlayer.setIntOption(69, this.mEnableTextureRender);
        }
    }

    /**
     * Order matters: the settings bundle must be on the inner builder before builder.build(), and
     * license and texture options need the built manager. Each call builds a new manager and
     * repoints mLivePlayer, which the wrapped listener's onPrepared reads.
     */
    public VideoLiveManager build() {
        if (mContext == null) {
            throw new IllegalArgumentException("mContext should not be null");
        }
        if (mListener == null) {
            throw new IllegalArgumentException("mListener should not be null");
        }

        if (mNetworkClient == null) {
            throw new IllegalArgumentException("mNetworkClient should not be null");
        }
        if (builder == null) {
            throw new IllegalArgumentException("builder should not be null");
        }
        // Runs at build time, so this bundle overrides any earlier setSettingsBundle on the inner
        // builder when remote pull settings exist.
        setSDKParams(builder);
        mLivePlayer = builder.build();
        setLicense();
        setTextureRender();
        return mLivePlayer;
    }

    /**
     * Only stored; it has an effect only as a settings-bundle fallback, and only when
     * live_pull_settings is non-empty.
     */
    public LivePlayerBuilder setCancelSdkDnsFailRetry(boolean cancelSdkDnsFailRetry) {
        mCancelSdkDnsFailRetry = cancelSdkDnsFailRetry;
        return this;
    }

    /**
     * Stored only; 1 closes retry per the field's comment, and the value reaches the player only
     * through the settings-bundle fallback.
     */
    public LivePlayerBuilder setCloseRetry(int closeRetry) {
        mCloseRetry = closeRetry;
        return this;
    }

    public LivePlayerBuilder setEnableResolutionAutoDegrade(boolean enableDegrade) {
        mEnableResolutionAutoDegrade = enableDegrade;
        if (builder != null) {
            builder.setEnableResolutionAutoDegrade(enableDegrade);
        }
        return this;
    }

    public LivePlayerBuilder setEnableSwitchMainAndBackUpURL(boolean enableSwitchMainAndBackupUrl) {
        mEnableSwitchMainAndBackupUrl = enableSwitchMainAndBackupUrl;
        if (builder != null) {
            builder.setEnableSwitchMainAndBackUpURL(enableSwitchMainAndBackupUrl);
        }
        return this;
    }

    public LivePlayerBuilder setForceHttpDns(boolean forceHttpDns) {
        mForceHttpDns = forceHttpDns;
        if (builder != null) {
            builder.setForceHttpDns(forceHttpDns);
        }
        return this;
    }

    public LivePlayerBuilder setForceTTNetHttpDns(boolean forceTTNetHttpDns) {
        mForceTTNetHttpDns = forceTTNetHttpDns;
        if (builder != null) {
            builder.setForceTTNetHttpDns(forceTTNetHttpDns);
        }
        return this;
    }

    /**
     * A null listener is logged and ignored, which leaves any earlier wrapper in place; if none
     * was ever set, build() throws.
     */
    public LivePlayerBuilder setListener(final ILiveListener listener) {
        if (listener == null) {
            MyLog.i(TAG,TAG+", setListener ==null ");
            return this;
        }
        // The wrapper forwards each callback to the caller, except onBinarySeiUpdate,
        // onNetworkQualityChanged and onResponseSmoothSwitch, which it drops.
        mListener = new ILiveListener() {
            @Override
            public void onAbrSwitch(String streamType, int abrType) {
                if (listener != null) {
                    listener.onAbrSwitch(streamType, abrType);
                }
            }

            @Override
            public void onAudioRenderStall(int i) {
                if (listener != null) {
                    listener.onAudioRenderStall(i);
                }
            }

            @Override
            public void onBinarySeiUpdate(ByteBuffer sei) {
            }

            @Override
            public void onCacheFileCompletion() {
                if (listener != null) {
                    listener.onCacheFileCompletion();
                }

            }

            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onCompletion();
                }

            }

            @Override
            public void onError(LiveError liveError) {
                if (listener != null) {
                    listener.onError(liveError);
                }

            }

            @Override
            public void onFirstFrame(boolean isHardwareDecoded) {
                if (listener != null) {
                    listener.onFirstFrame(isHardwareDecoded);
                }

            }

            @Override
            public void onHeadPoseUpdate(float rotationX, float rotationY, float rotationZ, float quaternionX, float quaternionY, float quaternionZ, float quaternionW) {
                if (listener != null) {
                    listener.onHeadPoseUpdate(rotationX, rotationY, rotationZ, quaternionX, quaternionY, quaternionZ, quaternionW);
                }

            }

            @Override
            public void onMonitorLog(JSONObject json, String message) {
                if (listener != null) {
                    listener.onMonitorLog(json, message);
                }
                // The caller sees the json before module_id is added, but it gets the same object,
                // so a kept reference later shows module_id 3 as well. A null json is forwarded to
                // the caller but never uploaded.
                if(mILogMonitor != null) {
                    if (json != null) {
                        try {
                            json.put("module_id", 3);//添加唯一id
                            mILogMonitor.onUpload(message, json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNetworkQualityChanged(int i, String s) {

            }

            @Override
            public void onPrepared() {
                // Options 99 and 98 are read with defaults 0 and -1; only the values compared
                // below change the outcome.
                long hardWareDecodeName = mLivePlayer.getIntOption(99, 0L);
                long codecID = mLivePlayer.getIntOption(98, -1L);
                // Asks the license manager whether feature "bvc1" is granted for "live_pull"; a
                // result of 1 counts as granted.
                int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_pull", "bvc1");
                MyLog.i(TAG, TAG + ", hardWareDecodeName: " + hardWareDecodeName + ",codecID:" + codecID+ ",featureResult:" + featureResult);
                // Only codecID 1 is gated; any other codec goes straight to the caller's
                // onPrepared.
                if (codecID == 1) {
                    LiveError liveError;
                    // Without the license the player is stopped and the caller gets error -100
                    // instead of onPrepared.
                    if (featureResult != 1) {
                        if (mLivePlayer != null) {
                            mLivePlayer.stop();
                            liveError = new LiveError(-100, "license forbid ByteVC1 ", null);
                            listener.onError(liveError);
                            MyLog.i(TAG, TAG + ", onPrepared: error  " + liveError.toString());
                            return;
                        }
                    } else if (inByteVC1BlackList() && (hardWareDecodeName == 2 || hardWareDecodeName == -1)) {
                        //命中黑名单且解码类型为 2 或 -1 时停止播放
                        mLivePlayer.stop();
                        // Example: codecID 1, license granted, the remote key set to 0 and option
                        // 99 equal to 2 gives error -101 and a stopped player.
                        liveError = new LiveError(-101, "  hardware decodec error ", null);
                        listener.onError(liveError);
                        MyLog.i(TAG, TAG + ", onPrepared,blacklist  error  " + liveError.toString());
                        return;
                    }
                }
                // Reached when no gate fired, so onPrepared and the two errors above never happen
                // together for one prepare event.
                if (listener != null) {
                    listener.onPrepared();
                }

            }

            @Override
            public void onReportALog(int priority, String info) {
                if (listener != null) {
                    listener.onReportALog(priority, info);
                }

            }

            @Override
            public void onResolutionDegrade(String resolution) {
                if (listener != null) {
                    listener.onResolutionDegrade(resolution);
                }

            }

            @Override
            public void onResponseSmoothSwitch(boolean i, int info) {
            }

            @Override
            public void onSeiUpdate(String s) {
                if (listener != null) {
                    listener.onSeiUpdate(s);
                }

            }

            @Override
            public void onStallEnd() {
                if (listener != null) {
                    listener.onStallEnd();
                }

            }

            @Override
            public void onStallStart() {
                if (listener != null) {
                    listener.onStallStart();
                }

            }

            @Override
            public  void onTextureRenderDrawFrame(Surface surface){
                if (listener != null) {
                    listener.onTextureRenderDrawFrame(surface);
                }
            }

            @Override
            public void onVideoRenderStall(int i) {
                if (listener != null) {
                    listener.onVideoRenderStall(i);
                }

            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (listener != null) {
                    listener.onVideoSizeChanged(i, i1);
                }

            }
        };
        // The wrapper, not the caller's listener, is what the player calls back.
        if (builder != null) {
            builder.setListener(mListener);
        }
        MyLog.i(TAG,TAG+", setListener() ");
        return this;
    }

    /**
     * Required: build() throws if this was never given a non-null client.
     */
    public LivePlayerBuilder setNetworkClient(INetworkClient networkClient) {
        mNetworkClient = networkClient;
        if (builder != null) {
            builder.setNetworkClient(networkClient);
        }
        return this;
    }

    public LivePlayerBuilder setPlayerType(int playerType) {
        mPlayerType = playerType;
        if (builder != null) {
            builder.setPlayerType(playerType);
        }
        return this;
    }

    public LivePlayerBuilder setProjectKey(String projectKey) {
        mProjectKey = projectKey;
        if (builder != null) {
            builder.setProjectKey(projectKey);
        }
        return this;
    }

    public LivePlayerBuilder setResolution(String resolution) {
        mResolution = resolution;
        if (builder != null) {
            builder.setResolution(resolution);
        }
        return this;
    }

    /**
     * Overrides the 60000 default kept in mRetryTimeout; the value is also forwarded to the inner
     * builder at once.
     */
    public LivePlayerBuilder setRetryTimeout(int retryTimeout) {
        mRetryTimeout = retryTimeout;
        if (builder != null) {
            builder.setRetryTimeout(retryTimeout);
        }
        return this;
    }

    public LivePlayerBuilder setSeiCheckTimeOut(long seiCheckTimeOut) {
        mSeiCheckTimeOut = seiCheckTimeOut;
        if (builder != null) {
            builder.setSeiCheckTimeOut(seiCheckTimeOut);
        }
        return this;
    }

    /**
     * Kept in mSettingsBundle as well, so it is still consulted first when build() installs its
     * own bundle over this one.
     */
    public LivePlayerBuilder setSettingsBundle(ILiveSettingBundle bundle) {
        mSettingsBundle = bundle;
        if (builder != null) {
            builder.setSettingsBundle(bundle);
        }
        return this;
    }

    public LivePlayerBuilder setStallRetryInterval(long stallRetryTimeInterval) {
        mStallRetryTimeInterval = stallRetryTimeInterval;
        if (builder != null) {
            builder.setStallRetryInterval(stallRetryTimeInterval);
        }
        return this;
    }

    /**
     * Maps true to 1 and false to 0. It is not forwarded now; build() applies it as option 69 and
     * uses it as a settings fallback.
     */
    public LivePlayerBuilder setTextureRenderEnabled(boolean enable) {
        mEnableTextureRender = enable ? 1 : 0;
        return this;
    }

    /**
     * Replaces the "flv" default; like the other forwarding setters it takes effect on the next
     * build().
     */
    public LivePlayerBuilder setVideoFormat(String videoFormat) {
        mVideoFormat = videoFormat;
        if (builder != null) {
            builder.setVideoFormat(videoFormat);
        }
        return this;
    }


}
