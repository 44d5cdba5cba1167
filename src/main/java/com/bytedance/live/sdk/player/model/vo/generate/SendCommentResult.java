/*
 * Result of sending a comment: the message id, the nickname used, and a Status code. Status is
 * meant to be compared with the STATUS_ constants, where only 1 means success.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class SendCommentResult {

    public static final int STATUS_SUCCESS = 1;             // 成功
    public static final int STATUS_URI_CHECK_FAIL = 2;      // 链接安全审核失败
    public static final int STATUS_CHECK_FAIL = 3;          // 安全审核失败
    public static final int STATUS_CHECK_RESULT_UNSAFE = 4; // 安全审核结果为不安全

    private String H5MsgId;
    private String Nickname;
    /**
     * One of the STATUS_ codes, as set by the caller; this class does not check the range.
     */
    private int Status;

    public String getH5MsgId() {
        return H5MsgId;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getStatus() {
        return Status;
    }

    public void setH5MsgId(String H5MsgId) {
        this.H5MsgId = H5MsgId;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
