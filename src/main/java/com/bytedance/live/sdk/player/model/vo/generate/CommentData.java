/*
 * Pairs a comment's CommentCommon with its CommentExtra. Both are set and returned as given, so
 * either can be null.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentData {
    private CommentCommon Common;
    private CommentExtra Extra;

    public CommentCommon getCommon() {
        return Common;
    }

    public CommentExtra getExtra() {
        return Extra;
    }

    public void setCommon(CommentCommon Common) {
        this.Common = Common;
    }

    public void setExtra(CommentExtra Extra) {
        this.Extra = Extra;
    }
}
