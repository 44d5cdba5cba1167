/*
 * Holds the extra data for one chat comment. This covers the text and its Chinese, English,
 * Japanese and Korean variants, a content type, the author, and the delete, presenter and
 * self-like flags. It also holds the like count, the silence and tip-off flags as ints, and fields
 * for the local upload state of a comment the viewer sent. Instances are created empty or through
 * the six-argument constructor, and every other field is then set through its setter.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.List;

public class CommentExtra {
    /**
     * The text fields start as "" instead of null, so getters return "" until a setter stores
     * something else.
     */
    private String TextContent = "";

    private String TextContentCn = "";

    private String TextContentEn = "";

    private String TextContentJp = "";

    private String TextContentKo = "";

    /**
     * The content type defaults to text unless it is changed with setContentType.
     */
    private int ContentType = SingleCommentModel.CONTENT_TYPE_TEXT;

    private CommentUser User;
    private boolean IsDelete;
    private boolean IsPresenter;
    private boolean IsSelfLike;
    private int LikeCount;

    /**
     * IsSilence and IsTipOff are ints, unlike the boolean flags above them, so callers compare
     * them against numbers.
     */
    private int IsSilence;
    private int IsTipOff;

    /**
     * localUploadStatus, LocalId and localMsgType are not set by either constructor. They start as
     * 0, null and 0.
     */
    private int localUploadStatus;
    private String LocalId;
    private int localMsgType;

    /**
     * This list is null until setTextContentExtra is called, and the getter returns the stored
     * reference itself.
     */
    private List<String> TextContentExtra;

    public CommentExtra() {

    }

    /**
     * Only the main text, the author, three flags and the like count are set here. The language
     * variants stay "" and the content type stays text.
     */
    public CommentExtra(String textContent, CommentUser user, boolean isDelete, boolean isSelfLike, int likeCount, boolean isPresenter) {
        this.TextContent = textContent;
        this.User = user;
        this.IsDelete = isDelete;
        this.IsSelfLike = isSelfLike;
        this.LikeCount = likeCount;
        this.IsPresenter = isPresenter;
    }

    public int getContentType() {
        return ContentType;
    }

    public boolean getIsDelete() {
        return IsDelete;
    }

    public boolean getIsPresenter() {
        return IsPresenter;
    }

    public boolean getIsSelfLike() {
        return IsSelfLike;
    }

    public int getIsSilence() {
        return IsSilence;
    }

    public int getIsTipOff() {
        return IsTipOff;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public String getLocalId() {
        return LocalId;
    }

    public int getLocalMsgType() {
        return localMsgType;
    }

    public int getLocalUploadStatus() {
        return localUploadStatus;
    }

    public String getTextContent() {
        return TextContent;
    }

    public String getTextContentCn() {
        return TextContentCn;
    }

    public String getTextContentEn() {
        return TextContentEn;
    }

    public List<String> getTextContentExtra() {
        return TextContentExtra;
    }

    public String getTextContentJp() {
        return TextContentJp;
    }

    public String getTextContentKo() {
        return TextContentKo;
    }

    public CommentUser getUser() {
        return User;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public void setIsPresenter(boolean IsPresenter) {
        this.IsPresenter = IsPresenter;
    }

    public void setIsSelfLike(boolean IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public void setIsSilence(int IsSilence) {
        this.IsSilence = IsSilence;
    }

    public void setIsTipOff(int IsTipOff) {
        this.IsTipOff = IsTipOff;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public void setLocalId(String LocalId) {
        this.LocalId = LocalId;
    }

    public void setLocalMsgType(int localMsgType) {
        this.localMsgType = localMsgType;
    }

    public void setLocalUploadStatus(int localUploadStatus) {
        this.localUploadStatus = localUploadStatus;
    }

    public void setTextContent(String TextContent) {
        this.TextContent = TextContent;
    }

    public void setTextContentCn(String TextContentCn) {
        this.TextContentCn = TextContentCn;
    }

    public void setTextContentEn(String TextContentEn) {
        this.TextContentEn = TextContentEn;
    }

    public void setTextContentExtra(List<String> TextContentExtra) {
        this.TextContentExtra = TextContentExtra;
    }

    public void setTextContentJp(String TextContentJp) {
        this.TextContentJp = TextContentJp;
    }

    public void setTextContentKo(String TextContentKo) {
        this.TextContentKo = TextContentKo;
    }

    public void setUser(CommentUser User) {
        this.User = User;
    }
}
