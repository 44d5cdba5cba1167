/*
 * Plain holder for one stream's playback addresses in several forms: FLV, HLS, LLS, RTMP and TSL.
 * It has only getters and setters, and any address that was never set reads back as null, so
 * callers pick whichever form they need and must handle a missing one.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class Url {

    private String FlvUrl;
    private String HlsUrl;
    private String LLSUrl;
    private String RtmpUrl;
    private String TSLUrl;

    public String getFlvUrl() {
        return FlvUrl;
    }

    public String getHlsUrl() {
        return HlsUrl;
    }

    public String getLLSUrl() {
        return LLSUrl;
    }

    public String getRtmpUrl() {
        return RtmpUrl;
    }

    public String getTSLUrl() {
        return TSLUrl;
    }

    public void setFlvUrl(String FlvUrl) {
        this.FlvUrl = FlvUrl;
    }

    public void setHlsUrl(String HlsUrl) {
        this.HlsUrl = HlsUrl;
    }

    public void setLLSUrl(String LLSUrl) {
        this.LLSUrl = LLSUrl;
    }

    public void setRtmpUrl(String RtmpUrl) {
        this.RtmpUrl = RtmpUrl;
    }

    public void setTSLUrl(String TSLUrl) {
        this.TSLUrl = TSLUrl;
    }
}
