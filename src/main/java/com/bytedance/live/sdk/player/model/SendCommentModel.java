/*
 * Prepares an outgoing comment, optionally with @mentions. Callers add candidate nicknames with
 * addNickName, then call handleReplyCommentData. That method keeps only the names actually tagged
 * in the content and produces the text without the tags, plus the positions where they were
 * removed. The other fields are plain values set by the caller.
 */
package com.bytedance.live.sdk.player.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Sent comment model
 */
public class SendCommentModel {
    private String originContent;
    private int contentType = SingleCommentModel.CONTENT_TYPE_TEXT;
    private final List<String> atUserNameList;
    /**
     * Candidate nicknames; handleReplyCommentData reverses this list in place and drops names it
     * does not find.
     */
    private final ArrayList<String> preNickNameList;
    private final ArrayList<Integer> startIndexList;
    private String splitContent;
    private String LocalId;

    private String MD5;

    public SendCommentModel() {
        preNickNameList = new ArrayList<>();
        startIndexList = new ArrayList<>();
        atUserNameList = new ArrayList<>();
    }

    public SendCommentModel(String content) {
        preNickNameList = new ArrayList<>();
        startIndexList = new ArrayList<>();
        atUserNameList = new ArrayList<>();
        this.originContent = content;
    }

    private String replaceNickName(String text, int startIndex, int nickNameLength) {
        // Removes the "@" and the nickname (nickNameLength + 1 characters) starting at startIndex
        // but keeps the following space, so "@Bob hi" with index 0 and length 3 gives " hi".
        return text.substring(0, startIndex) + text.substring(startIndex + nickNameLength + 1);
    }

    public void addNickName(String nickName) {
        preNickNameList.add(nickName);
    }

    public List<String> getAtUserNameList() {
        return atUserNameList;
    }

    public int getContentType() {
        return contentType;
    }

    public String getLocalId() {
        return LocalId;
    }

    public String getMD5() {
        return MD5;
    }

    public String getOriginContent() {
        return originContent;
    }

    public String getSplitContent() {
        return splitContent;
    }

    public ArrayList<Integer> getStartIndexList() {
        return startIndexList;
    }

    /**
     * Processing comments content, and building at nickname list , startIndexList
     */
    public void handleReplyCommentData() {
        if (preNickNameList.isEmpty()) {
            return;
        }
        // The first pass checks candidates against a working copy that loses each matched tag, so
        // a nickname tagged once but added twice matches only once.
        String text = originContent;
        Collections.reverse(preNickNameList);
        Iterator<String> iterator = preNickNameList.iterator();
        while (iterator.hasNext()) {
            String nickName = iterator.next();
            String tag = "@" + nickName + " ";
            int startIdx = text.indexOf(tag);
            if (startIdx >= 0) {
                atUserNameList.add(nickName);
                text = replaceNickName(text, startIdx, nickName.length());
            } else {
                iterator.remove();
            }
        }
        // The second pass removes the tags from the original content in atUserNameList order and
        // records each index in the already shortened string. For example, "@A @B x" with A then B
        // added gives atUserNameList [B, A], splitContent "  x" and startIndexList [3, 0].
        splitContent = originContent;
        for (String nickName : atUserNameList) {
            String tag = "@" + nickName + " ";
            int startIdx = splitContent.indexOf(tag);
            if (startIdx >= 0) {
                splitContent = replaceNickName(splitContent, startIdx, nickName.length());
                startIndexList.add(startIdx);
            }
        }
    }

    public boolean isAtNickName() {
        return !atUserNameList.isEmpty();
    }

    public boolean isTextContentType() {
        return contentType == SingleCommentModel.CONTENT_TYPE_TEXT;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }
}
