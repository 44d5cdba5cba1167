/*
 * Forwards video frames, given as a texture id, to a caller-supplied IVideoProcesser.Processer
 * while meeting the IVideoEffectProcessor contract. Two pieces of state are kept: an enable flag
 * set by setEnable and the processer set by setProcessor. process forwards a frame only when both
 * allow it. release clears the processer, so later frames are skipped until a new one is set.
 * Every effect, composer, touch, contour and audio method does no work and returns a fixed value,
 * mostly 0, false or null, so callers see those operations as accepted with no visible change.
 */
package com.prirovio.ttsdk;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.ss.avframework.buffer.RoiInfo;
import com.ss.avframework.effect.EffectWrapper;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.engine.AudioDeviceModule;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONObject;

class VideoProcesser implements IVideoProcesser, IVideoEffectProcessor {

    /**
     * Starts false, so process returns -1 for every frame until setEnable(true) is called, even
     * when a processer has already been set.
     */
    private boolean                 mEnable     = false;
    /**
     * Receives the frames. It is null until setProcessor is called and again after release; while
     * null, process skips the frame and reports -1.
     */
    private IVideoProcesser.Processer mProcesser;

    @Override
    public int enableMockFace(boolean enable) {
        // Returns 0 and does not keep the flag, since no mock face state exists here.
        return 0;
    }

    @Override
    public float getFilterIntensity(String filterName) {
        // Reports 0 intensity for any filter name, because no filter is ever stored.
        return 0;
    }

    @Override
    public int setReshape(String resouce_node, float deform_intensity, float deform_scale) {
        return 0;
    }

    /**
     * Like the other beauty, reshape, filter and custom effect setters around it, this returns 0
     * without applying or storing anything.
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
     * The composer node methods from here on ignore the paths, seq and tags they are given and
     * return 0.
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
     * Also returns 0 without reading type or type_tags.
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
        // Fixed name for this processor; it does not depend on the processer that has been set.
        return "TTSDKLiveVideoProcessor";
    }

    @Override
    public boolean valid() {
        // Reports valid unconditionally, so a caller that checks valid() before use accepts this
        // instance even before setProcessor has been called.
        return true;
    }

    @Override
    public void setEnable(boolean enable) {
        // process reads the flag once at its start, so the new value applies from the next frame;
        // a frame already being forwarded is not stopped.
        mEnable = enable;
    }

    @Override
    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public void release() {
        // Drops only the processer reference and leaves mEnable as it is, so a later setProcessor
        // resumes forwarding without another setEnable.
        mProcesser = null;
    }

    @Override
    public int process(int textureId, int width, int height, int orientation, int flag, long timestamp, boolean mirror) {
        // Delegates with a null RoiInfo and chainedEffect 0; flag and mirror are passed along, but
        // the full overload does not use them.
        return process(textureId, width, height, orientation, flag, null, timestamp, mirror, 0);
    }


    @Override
    public int process(int textureId, int width, int height, int orientation, int flag, RoiInfo roiInfo, long timestamp,
                       boolean mirror, long chainedEffect) {
        // Local copy so a concurrent release() cannot null it between the check and the call
        IVideoProcesser.Processer processer = mProcesser;
        // false stands for either a skipped frame or a frame the processer did not handle.
        boolean result = false;
        if (mEnable && processer != null) {
            // Only textureId, width, height, orientation and timestamp reach the processer;
            // roiInfo, flag, mirror and chainedEffect stop here, and two arguments are passed as
            // null.
            result = processer.process(textureId, null, width, height, orientation, null, timestamp);
        }

        // Turns the boolean into a status code: true gives 0 and false gives -1. For example, with
        // mEnable false the processer is never called and the result is -1.
        return !result ? -1 : 0;
    }

    @Override
    public void processTouchEvent(float x, float y) {

    }

    @Override
    public void setProcessor(IVideoProcesser.Processer processer) {
        // Replaces any earlier processer; passing null has the same effect as release.
        mProcesser = processer;
    }

    @Override
    public boolean detectFaceFromBitMap(Bitmap cvtBitmap) {
        // Reports that no face was found, whatever bitmap is given.
        return false;
    }

    @Override
    public int composerExclusionCompare(String res1, String res2, String res3, int[] results) {
        // Leaves the results array untouched and returns 0; the exclusion check below does the
        // same.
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
     * The chainable variants behave like the plain ones: isChainable is ignored and 0 is returned.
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
        // No audio sink is provided, so callers receive null.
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
        // No contour data is produced, so callers receive null.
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
        // Reports audio recognition as unavailable, while the audio methods around it still return
        // 0.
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
        // Accepts any object, including null, and returns 0.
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
        // Fixed version string, the same whether or not a processer is set.
        return "1.0";
    }

    @Override
    public void releaseContetDetector() {

    }
}
