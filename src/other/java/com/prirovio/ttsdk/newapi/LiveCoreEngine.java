/*
 * Wraps a LiveCore push engine built from a LiveCoreBuilder. The constructor first sends AVLog
 * output to the console and picks an app-log sink. It then hooks a log-monitor callback into the
 * builder and checks the live_push license, throwing if it fails. Next it tunes the builder from
 * global SDK settings and creates the LiveCore. setParams runs checkLicesne, checkVideoEncode and
 * addRTMPQParams in that order, so each sees the builder state left by the one before. pause,
 * resume and release pass through to the created instance.
 */
package com.prirovio.ttsdk.newapi;

import android.text.TextUtils;
import android.util.Log;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.common.globalsettings.GlobalSdkParams;
import com.prirovio.common.utils.TimeUtil;
import com.prirovio.live.DefaultAppLogMonitor;
import com.prirovio.ttlicense2.License;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.utils.AVLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCoreEngine extends BaseLiveCoreEngine {

    private static final String TAG = "LiveEngine";
    private LiveCore mLiveCore;

    /**
     * The four-argument print forwards to AVLog.logToConsole; the overload that takes a category
     * does nothing. The constructor installs this filter and release detaches it.
     */
    AVLog.ILogFilter filter = new AVLog.ILogFilter() {
        @Override
        public void print(int level, String tag, String message, String category, Throwable tr) {

        }

        @Override
        public void print(int level, String tag, String message, Throwable tr) {
            AVLog.logToConsole(level, tag, message, tr);
        }
    };

    /**
     * Assigned only in the constructor and read later by the log-monitor callbacks, which capture
     * the engine rather than a copy of this field.
     */
    private IAppLogEngine mILogMonitor;

    public LiveCoreEngine(LiveCoreBuilder builder) {
        AVLog.setupLogIODevice(filter);
        LiveCore.Builder.ILogMonitor iLogMonitor;
        // The Env client is preferred; when it is null, DefaultAppLogMonitor is used and its
        // callback uploads events exactly as received.
        mILogMonitor = Env.getAppLogClient();
        if (mILogMonitor == null) {
            mILogMonitor = new DefaultAppLogMonitor();
            iLogMonitor = new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String name, JSONObject jsonObject) {
                    mILogMonitor.onUpload(name, jsonObject);
                }
            };
        } else {
            // With an Env-supplied client, each non-null event gets license_info and module_id 2
            // added before upload. A JSONException during this is printed and the event is still
            // uploaded with whatever fields were already added.
            iLogMonitor = new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String name, JSONObject jsonObject) {
                    if (mILogMonitor != null) {
                        try {
                            if (null != jsonObject) {
                                appendLicenseInfo(jsonObject);
                                jsonObject.put("module_id", 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mILogMonitor.onUpload(name, jsonObject);
                    }
                }
            };
        }
        // Must be set before builder.create() below, so that the created LiveCore reports through
        // this callback.
        builder.setLogMonitor(iLogMonitor);

        AVLog.ioi(TAG, "TTSDK Version: " + Env.getVersion());
        AVLog.ioi(TAG, "TTSDK VersionCode: " + Env.getVersionCode());
        AVLog.ioi(TAG, "TTSDK AppId: " + Env.getAppID());
        AVLog.ioi(TAG, "TTSDK Flavor: " + Env.getFlavor());
        AVLog.ioi(TAG, "TTSDK AppLog: " + mILogMonitor);
        if (mILogMonitor != null) {
            AVLog.ioi(TAG, "TTSDK UUID: " + mILogMonitor.getUUID());
            AVLog.ioi(TAG, "TTSDK DID: " + mILogMonitor.getDeviceID());
        }

        // checkLicense throws when the check does not return 1. The catch logs an "auth":"error"
        // record with license details to both the Android log and AVLog, then rethrows, so
        // construction fails before any LiveCore is created.
        try {
            checkLicense();
        } catch (Exception e) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("auth", "error");
                appendLicenseInfo(jsonObject);
                Log.e(TAG, jsonObject.toString());
                AVLog.ioe(TAG, "License info " + jsonObject.toString());
            } catch (JSONException e1) {
                //ignore
            }
            e.printStackTrace();
            AVLog.ioe(TAG, "License exception.", e);
            throw e;
        }

        // On success, an "auth":"done" record is logged. Any exception here is swallowed because
        // the record only serves diagnostics.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth", "done");
            appendLicenseInfo(jsonObject);
            AVLog.ioi(TAG, "License info " + jsonObject.toString());
        } catch (Exception e) {
            //ignore
        }

        // setParams has to run before create() so the encoder choice and the SDK params string
        // reach the builder that produces the LiveCore.
        setParams(builder);
        mLiveCore = builder.create();

        //默认关闭回声消除
        mLiveCore.getADM().enableBuiltInAEC(false);
        // These defaults are applied to the created instance, not through the builder: echo mode
        // off, both mixer flags false, and the video filter manager on.
        mLiveCore.getADM().enableEchoMode(false);
        mLiveCore.enableMixer(false, false);
        mLiveCore.getVideoFilterMgr().enable(true);
    }

    /**
     * Returns oldParams unchanged when QUIC is disabled or oldParams already holds an "rtmpq"
     * object, so a caller-supplied block wins. Otherwise it adds the fixed rtmpq block below.
     * Example: "{\"a\":1}" with enable=true becomes {"a":1,"rtmpq":{...}}.
     */
    private String addRTMPQParams(String oldParams, boolean enable) {
        AVLog.iod(TAG, "enableQuic: " + enable);
        boolean hasRtmpq = false;

        if (!TextUtils.isEmpty(oldParams)) {
            try {
                JSONObject jsonObject = new JSONObject(oldParams);
                // optJSONObject yields null for a missing key or a non-object value, so an rtmpq
                // that is not an object counts as absent and is later replaced. A parse failure
                // also leaves hasRtmpq false.
                if (jsonObject.optJSONObject("rtmpq") != null) {
                    hasRtmpq = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (hasRtmpq || !enable) {
            return oldParams;
        }

        JSONObject quicJSON = new JSONObject();
        try {
            quicJSON.put("enable_save_scfg", 1);
            quicJSON.put("congestion_type", 1);
            quicJSON.put("enable_bbr_optimize", 1);
            quicJSON.put("fix_packet_writer", 1);
            quicJSON.put("open_timeout", 5000);
            quicJSON.put("probe_bw_random_cycle_length", 1);
            quicJSON.put("protocol_downgrade", 1);
            quicJSON.put("protocol_retryTimes", 1);
            quicJSON.put("quic_version", 43);
            quicJSON.put("rtmpq_optimize_memory_copy", 1);
            quicJSON.put("use_context_v3", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null is turned into an empty string before parsing. If the text does not parse as a JSON
        // object, the catch returns it unchanged and no rtmpq block is added.
        if (oldParams == null) {
            oldParams = "";
        }

        JSONObject secParamrObject = null;
        try {
            secParamrObject = new JSONObject(oldParams);
            secParamrObject.put("rtmpq", quicJSON);
            AVLog.iod(TAG, "rtmpq: " + quicJSON);
            return secParamrObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return oldParams;
        }
    }

    /**
     * For each loaded license id, builds multi-line text with id, package, type, version and one
     * line per module with formatted start and expire times. Because put overwrites the same
     * license_info key on every pass, only the last non-null license's text remains. A null or
     * empty id list leaves the object untouched.
     */
    private void appendLicenseInfo(JSONObject jsonObject) {
        List<String> licenseArray = LicenseManager.getInstance().getLoadedLicenseIds();
        if (licenseArray == null || licenseArray.size() <= 0) {
            return;
        }
        for (String value : licenseArray) {
            License license = LicenseManager.getInstance().getLicense(value);
            if (license == null) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("License id:" + license.getId());
            builder.append("\n");
            builder.append("License package:" + license.getPackageName());
            builder.append("\n");
            builder.append("License test:" + license.getType());
            builder.append("\n");
            builder.append("License version:" + license.getVersion());
            builder.append("\n");
            if (license.getModules() != null) {
                for (License.Module module : license.getModules()) {
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append("module name:" + module.getName() + ", ");
                    builder1.append("start time:" + TimeUtil.format(module.getStartTime(), "yyyy-MM-dd kk:mm:ss") + ", ");
                    builder1.append("expire time:" + TimeUtil.format(module.getExpireTime(), "yyyy-MM-dd kk:mm:ss"));
                    builder1.append("\n");
                    builder.append("License modules:" + builder1.toString());
                }
            }
            try {
                jsonObject.put("license_info", builder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static. It returns only when the native check yields 1, so the return value is always 1, and
     * any other code becomes a RuntimeException carrying that code. The result is logged at error
     * level even on success.
     */
    public static int checkLicense() {
        int ret = MediaEngineFactory.checkLicense("live_push");
        AVLog.ioe(TAG, "TTSDK checkLicense ret= " + ret);
        if (ret != 1) {
            throw new RuntimeException("License invalid with ret " + ret);
        }
        return ret;
    }

    /**
     * When the bvc1 feature is not authorized (result other than 1), encoder 2 is downgraded to 1;
     * other encoder values are left alone.
     */
    private void checkLicesne(LiveCoreBuilder builder) {
        int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_push", "bvc1");
        AVLog.iod(TAG, "TTSDK featureResult FEATURE_BVC1: " + featureResult);
        if (featureResult != 1) {
            if (builder.getVideoEncoder() == 2) {
                builder.setVideoEncoder(1);
            }
        }
    }

    //根据License和推流配置选择视频编码器及是否硬编
    private void checkVideoEncode(LiveCoreBuilder builder, String pushSetting) {
        // Acts only when bvc1 is authorized and the builder asks for encoder 2. Two switches are
        // read from pushSetting. A missing key, any value other than 1, or unparseable JSON counts
        // as 0. The builder's hardware flag decides which switch is consulted first.
        int encodeLicense = LicenseManager.getInstance().checkFeatureAuth("live_push", "bvc1");
        if (builder == null || encodeLicense != 1) {
            return;
        }
        boolean isHardwareEncode = builder.isEnableVideoEncodeAccelera();
        if (builder.getVideoEncoder() == 2) {
            int hardwareEncodeEnable = 0, softwareEncodeEnable = 0;
            if (!TextUtils.isEmpty(pushSetting)) {
                try {
                    JSONObject jsonObject = new JSONObject(pushSetting);
                    if (jsonObject.has("live_sdk_bytevc1_hardware_encode_enable")) {
                        hardwareEncodeEnable = jsonObject.optInt("live_sdk_bytevc1_hardware_encode_enable");
                        if (hardwareEncodeEnable == 1) {
                            hardwareEncodeEnable = 1;
                        } else {
                            hardwareEncodeEnable = 0;
                        }
                    }
                    if (jsonObject.has("live_sdk_bytevc1_software_encode_enable")) {
                        softwareEncodeEnable = jsonObject.optInt("live_sdk_bytevc1_software_encode_enable");
                        if (softwareEncodeEnable == 1) {
                            softwareEncodeEnable = 1;
                        } else {
                            softwareEncodeEnable = 0;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Example: hardware requested, hardware switch 0 and software switch 1 give encoder 2
            // in software. Software requested with both switches 0 gives encoder 1 with hardware.
            // Any branch that falls back to encoder 1 also forces hardware on.
            int videoEncoder;
            if (isHardwareEncode) {
                if (hardwareEncodeEnable == 0) {
                    if (hardwareEncodeEnable == 0 && softwareEncodeEnable != 0) {
                        //硬编开关关闭、软编开关打开，使用BYTEVC1软编
                        videoEncoder = 2;
                        isHardwareEncode = false;
                    } else {
                        //硬编、软编开关都关闭，使用AVC硬编
                        videoEncoder = 1;
                        isHardwareEncode = true;
                    }
                } else {
                    //硬编开关打开，使用BYTEVC1硬编
                    videoEncoder = 2;
                    isHardwareEncode = true;
                }
            } else {
                //软编开关打开，使用BYTEVC1软编
                if (softwareEncodeEnable != 0) {
                    videoEncoder = 2;
                    isHardwareEncode = false;
                } else if (softwareEncodeEnable == 0 && hardwareEncodeEnable != 0) {
                    //软编开关关闭、硬编开关打开，使用BYTEVC1硬编
                    videoEncoder = 2;
                    isHardwareEncode = true;
                } else {
                    //硬编、软编开关都关闭，使用AVC硬编
                    videoEncoder = 1;
                    isHardwareEncode = true;
                }
            }
            // Both the encoder and the hardware flag are written back, because the branches above
            // may change either one.
            builder.setVideoEncoder(videoEncoder);
            builder.setEnableVideoEncodeAccelera(isHardwareEncode);
            AVLog.iod(TAG, "TTSDK checkVideoEncode videoEncoder: " + (videoEncoder == 2 ? "BYTEVC1" : "AVC")
                    + ", isHardwareEncode: " + isHardwareEncode);
        }
    }

    /**
     * Does nothing unless the global settings contain an sdk_params object. optString gives an
     * empty string when live_push_settings is missing. checkLicesne runs first, so an unauthorized
     * bvc1 has already turned encoder 2 into 1 before checkVideoEncode looks at it. The builder's
     * SDK params are replaced only when the result is non-empty.
     */
    private void setParams(LiveCoreBuilder builder) {
        JSONObject jsonObject = GlobalSdkParams.getInstance().getSettings();
        if (jsonObject != null) {
            JSONObject sdkParams = jsonObject.optJSONObject("sdk_params");
            if (sdkParams != null) {
                String pushSetting = sdkParams.optString("live_push_settings");
                AVLog.iod(TAG, "TTSDK pushSetting: " + pushSetting);
                checkLicesne(builder);
                checkVideoEncode(builder, pushSetting);
                String ret = addRTMPQParams(pushSetting, builder.getEnableQuic());
                if (!TextUtils.isEmpty(ret)) {
                    builder.setupSdkParams(ret);
                }
            }
        }
    }

    @Override
    public LiveCore getLiveCore() {
        return mLiveCore;
    }

    @Override
    public void pause() {
        // mLiveCore is checked for null before use in pause, release and resume alike.
        if (mLiveCore != null) {
            mLiveCore.pause();
        }
    }

    @Override
    public void release() {
        // The log device is detached before the filter is cleared, so AVLog no longer holds it
        // when the LiveCore is released.
        AVLog.setupLogIODevice(null);
        filter = null;
        if (mLiveCore != null) {
            mLiveCore.release();
        }
    }

    @Override
    public void resume() {
        if (mLiveCore != null) {
            mLiveCore.resume();
        }
    }
}
