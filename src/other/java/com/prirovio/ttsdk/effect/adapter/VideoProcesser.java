/*
 * Adapts a caller-supplied IVideoProcesser.Processer to the IVideoEffectProcessor contract, so
 * that frames given as a texture id reach that processer. State is limited to an enable flag,
 * changed by setEnable, and the processer reference, changed by setProcessor and cleared by
 * release. process forwards a frame only when the flag is true and a processer is present, and
 * otherwise reports -1. All the remaining effect, composer, gesture, contour and audio methods do
 * no work and return a fixed value, mostly 0, false or null. As a result, callers see those
 * requests accepted with nothing changed.
 */
package com.prirovio.ttsdk.effect.adapter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.prirovio.ttsdk.IVideoProcesser;
import com.ss.avframework.buffer.RoiInfo;
import com.ss.avframework.effect.EffectWrapper;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.engine.AudioDeviceModule;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONObject;

public class VideoProcesser implements IVideoProcesser, IVideoEffectProcessor {

    /**
     * false at construction, so frames are rejected with -1 until setEnable(true) is called,
     * regardless of whether a processer exists.
     */
    private boolean                 mEnable     = false;
    /**
     * Frame target; it is null before setProcessor and after release, and in both cases process
     * skips the frame.
     */
    private IVideoProcesser.Processer mProcesser;

    @Override
    public int enableMockFace(boolean enable) {
        // Returns 0 and does not record the flag.
        return 0;
    }

    @Override
    public float getFilterIntensity(String filterName) {
        // Always 0, for any filter name, because filters are not stored.
        return 0;
    }

    @Override
    public int setReshape(String resouce_node, float deform_intensity, float deform_scale) {
        return 0;
    }

    /**
     * This and the other beauty, reshape, filter and custom effect setters nearby return 0 and
     * neither apply nor store their arguments.
     */
    @Override
    public int setBeautify(String res, float strength1, float strength2) {
        return 0;
    }

    @Override
    public int setBeautify(String res, float strength1, float strength2, float strength3) {
        return 0;
    }

    @Override
    public int setFilter(String res, String secondResourcePath, float strength1, float alpha2,
                         float strength_Face) {
        return 0;
    }

    @Override
    public int setFilter(String res, float strength) {
        return 0;
    }

    @Override
    public int setCustomEffectBitmap(String nodeName, Bitmap bmp) {
        return 0;
    }

    @Override
    public int setCustomEffect(String name, String path) {
        return 0;
    }

    @Override
    public int setEffect(String path) {
        return 0;
    }

    /**
     * From here on, the composer node methods return 0 and do not read their paths, seq or tags.
     */
    @Override
    public int composerSetNodes(String[] path, int seq) {
        return 0;
    }

    @Override
    public int composerSetNodesWithTags(String[] path, int seq, String[] tags) {
        return 0;
    }

    @Override
    public int composerAppendNodes(String[] path, int seq) {
        return 0;
    }

    @Override
    public int composerAppendNodesWithTags(String[] path, int seq, String[] tags) {
        return 0;
    }

    @Override
    public int composerReloadNodes(String[] path, int seq) {
        return 0;
    }

    @Override
    public int composerReloadNodesWithTags(String[] path, int seq, String[] tags) {
        return 0;
    }

    @Override
    public int composerRemoveNodes(String[] path, int seq) {
        return 0;
    }

    @Override
    public int composerUpdateNode(String node, String key, float intensity) {
        return 0;
    }

    /**
     * type and type_tags are ignored as well, and 0 is returned.
     */
    @Override
    public int composerReplaceNodesWithTags(String[] path, int seq, String[] tags, int type, String[] type_tags) {
        return 0;
    }

    @Override
    public int composerSetMode(int mode, int reverse) {
        return 0;
    }

    @Override
    public String name() {
        // Constant name, independent of the processer in use.
        return "TTSDKLiveVideoProcessor";
    }

    @Override
    public boolean valid() {
        // Always true, so this instance passes a valid() check even when no processer has been set
        // yet.
        return true;
    }

    @Override
    public void setEnable(boolean enable) {
        // process samples the flag once per call, so a change applies from the next frame and does
        // not interrupt a frame already being forwarded.
        mEnable = enable;
    }

    @Override
    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public void release() {
        // Clears only the processer; mEnable keeps its value, so calling setProcessor again
        // restarts forwarding without a new setEnable.
        mProcesser = null;
    }

    @Override
    public int process(int textureId, int width, int height, int orientation, int flag, long timestamp, boolean mirror) {
        // Uses the full overload with roiInfo null and chainedEffect 0; flag and mirror are passed
        // on, but that overload does not use them.
        return process(textureId, width, height, orientation, flag, null, timestamp, mirror, 0);
    }


    @Override
    public int process(int textureId, int width, int height, int orientation, int flag, RoiInfo roiInfo, long timestamp,
                       boolean mirror, long chainedEffect) {
        // Local copy so a concurrent release() cannot null it between the check and the call
        IVideoProcesser.Processer processer = mProcesser;
        // Stays false when the frame is skipped or when the processer does not report success.
        boolean result = false;
        if (mEnable && processer != null) {
            // The processer receives textureId, width, height, orientation and timestamp, plus two
            // null arguments; roiInfo, flag, mirror and chainedEffect are not passed on.
            result = processer.process(textureId, null, width, height, orientation, null, timestamp);
        }

        // Status code mapping: true becomes 0 and false becomes -1. For example, after release the
        // processer is null, nothing is called and -1 is returned.
        return !result ? -1 : 0;
    }

    @Override
    public void processTouchEvent(float x, float y) {

    }

    @Override
    public void setProcessor(IVideoProcesser.Processer processer) {
        // Overwrites any earlier processer; a null argument acts like release.
        mProcesser = processer;
    }

    @Override
    public boolean detectFaceFromBitMap(Bitmap cvtBitmap) {
        // Never reports a face for any bitmap.
        return false;
    }

    @Override
    public int composerExclusionCompare(String res1, String res2, String res3, int[] results) {
        // results is not written and 0 is returned; the exclusion check below behaves the same
        // way.
        return 0;
    }

    @Override
    public int composerCheckNodeExclusion(String res1, String res2, int[] results) {
        return 0;
    }

    @Override
    public void setMicrophoneDetectListener(MicrophoneDetectListener micListener) {

    }

    @Override
    public void setRenderCacheString(String render_cache_string, String model) {

    }

    /**
     * isChainable is ignored; like the plain overloads, these return 0.
     */
    @Override
    public int setEffect(String path, boolean isChainable) {
        return 0;
    }

    @Override
    public int setFilter(String res1, String res2, float alpha1, float alpha2,
                         float alpha3, boolean isChainable) {
        return 0;
    }

    @Override
    public int setFilter(String res, float strength, boolean isChainable) {
        return 0;
    }

    @Override
    public void insertEffectLicense(String licenseContent) {

    }

    @Override
    public void setEffectMsgListener(EffectMsgListener listener) {

    }

    @Override
    public int setEffectABInfo(JSONObject jsonObject, String path) {
        return 0;
    }

    @Override
    public int setCustomEffectOrientation(String path, int orientation) {
        return 0;
    }

    @Override
    public int setFaceAttribute(boolean isOpen) {
        return 0;
    }

    @Override
    public int setEffectLicense(String licence) {
        return 0;
    }

    @Override
    public int sendEffectMsg(int type, int arg1, int arg2, String msg) {
        return 0;
    }

    @Override
    public void setDoubleViewRect(double left, double top, double right, double bottom) {

    }

    @Override
    public AudioDeviceModule.AudioRenderSink getEffectAudioRender() {
        // There is no audio render sink, so callers get null.
        return null;
    }

    @Override
    public int pauseEffect() {
        return 0;
    }

    @Override
    public int resumeEffect() {
        return 0;
    }

    @Override
    public void processTouchDownEvent(float x, float y, int index) {

    }

    @Override
    public void processTouchUpEvent(float x, float y, int index) {

    }

    @Override
    public void processTouchEventWithTouchType(long ts, float touchRawX, float touchRawY, float touchX,
                                               float touchY, int index, int touchType) {

    }

    @Override
    public int setSendContourInfoType(int sendContourInfoType) {
        return 0;
    }

    @Override
    public int enableFindContour(boolean faceDetectAvailable, String threadName) {
        return 0;
    }

    @Override
    public void setContourInfoIndex(String contourInfoIndex) {
    }

    @Override
    public ByteBuffer getContourInfo(EffectWrapper.AlgorithmResult result) {
        // Contour information is never produced, so callers receive null.
        return null;
    }

    @Override
    public void processDoubleClickEvent(float touchX, float touchY) {

    }

    @Override
    public void processRotationEvent(float rotation, float rotationSpeed) {

    }

    @Override
    public void processScaleEvent(float scaleRatio, float scaleSpeed) {

    }

    @Override
    public void processLongPressEvent(float x, float y) {

    }

    @Override
    public void processPanEvent(float panX, float panY, float panOffsetX, float panOffsetY, float panSpeed) {

    }

    @Override
    public void setMusicNodeFilePath(String path) {

    }

    @Override
    public void enableExpressionDetect(boolean enableSmile, boolean enableNod, boolean enableShrug,
                                       boolean enableTogether, boolean enableSpecial, boolean enableMoodDetection) {

    }

    @Override
    public void setExpressionDetectListener(ExpressionDetectListener listener) {

    }

    @Override
    public int setAudioRecognizeDict(Map<String, String[]> dictionarysMap) {
        return 0;
    }

    @Override
    public int setupEffectAudioHandler() {
        return 0;
    }

    @Override
    public int destroyEffectAudioHandler() {
        return 0;
    }

    @Override
    public int startAudioRecognize(ByteBuffer buf, int samples, int channel, int sampleRate) {
        return 0;
    }

    @Override
    public boolean isAudioRecognizeAvailable() {
        // Audio recognition is reported as unavailable, even though the neighbouring audio calls
        // return 0.
        return false;
    }

    @Override
    public int effectAudioProcessData(ByteBuffer data, int size, int channel, int sampleRate) {
        return 0;
    }

    @Override
    public int effectAudioSetPlaybackDeviceType(int type) {
        return 0;
    }

    @Override
    public int startEffectAudio() {
        return 0;
    }

    @Override
    public int stopEffectAudio() {
        return 0;
    }

    @Override
    public void configEffect(int sessionId, int version, String component, String type, boolean nightMode,
                             boolean useMusicFeature, String lv) {

    }

    @Override
    public void setAlgorithmAB(boolean isRenderOneTime) {

    }

    @Override
    public int setResourceFinder(Object resourceFinder) {
        // Any object, null included, is accepted and 0 is returned.
        return 0;
    }

    @Override
    public void setFaceDetectListener(FaceDetectListener listener) {

    }

    @Override
    public int setAssetManager(AssetManager assetManager) {
        return 0;
    }

    @Override
    public String getEffectVersion() {
        // Constant version string, not taken from the processer.
        return "1.0";
    }

    @Override
    public void releaseContetDetector() {

    }
}
