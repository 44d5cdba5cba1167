/*
 * Comment list specialised for private chat messages. It installs its own comment adapter, passes
 * messages pushed by the private chat manager to the inherited onNewComments, and loads older
 * history through the manager when the list asks for it. requestOldComment uses the manager field
 * that prepareData assigns.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.player.adapter.CommentItemListAdapter;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;

import java.util.List;

public class PrivateChatMsgListView extends PortraitCommentListView {
    PrivateChatManager privateChatManager;

    public PrivateChatMsgListView(Context context) {
        this(context, null);
    }

    public PrivateChatMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepareAdapter() {
        // The adapter is built with the room server and false; it replaces the one the parent list
        // would prepare.
        commentItemListAdapter = new CommentItemListAdapter(server, false);
    }

    @Override
    public void prepareData() {
        PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {
            @Override
            public void onNewMessage(List<SingleCommentModel> list) {
                onNewComments(list);
            }
        };
        // The manager is taken from the inherited server; new messages arrive only through the
        // listener registered here.
        privateChatManager = server.getPrivateChatManager();
        privateChatManager.getObserver().addListener(privateChatListener);
    }

    @Override
    public void requestOldComment() {
        privateChatManager.requestOldMsg(list -> {
            // A result that ServerUtil.isCollectionEmpty reports as empty ends the load in the
            // no-more-history state. Otherwise the older items go into the adapter before the load
            // is marked finished.
            if (ServerUtil.isCollectionEmpty(list)) {
                finishWithNoOldComment();
            } else {
                commentItemListAdapter.addOldDataList(list);
                finishWithOldComment();
            }
        });
    }
}
