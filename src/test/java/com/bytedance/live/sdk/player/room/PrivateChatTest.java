package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatMsgListView;
import com.bytedance.live.sdk.player.view.privateChat.SendPrivateChatEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The viewer's private chat with the host. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest extends RoomTestBase {

    @Test
    public void theViewersMessageAndTheHostsReplyShowInThePrivateChat() throws Exception {
        open("\"TTL\":3,\"Host\":{\"Nickname\":\"Host\"},\"PrivateChatConfig\":{\"MenuId\":5,\"TextTip\":\"Ask us\"}");
        PrivateChatMsgListView list = new PrivateChatMsgListView(activity);
        SendPrivateChatEditTextView send = new SendPrivateChatEditTextView(activity);
        LinearLayout views = new LinearLayout(activity);
        views.addView(list);
        views.addView(send);
        activity.setContentView(views);
        enter();
        assertFalse(room.getPrivateChatManager().isPrivateChatStarted());
        register("Ann");
        await(() -> room.getPrivateChatManager().isPrivateChatStarted());
        EditText edit = send.findViewById(R.id.comment_edit_text);
        assertEquals("Ask us", edit.getHint().toString());

        edit.setText("  hello host ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        advance(3);
        List<SingleCommentModel> shown = list.getCommentList();
        await(() -> shown.size() == 1);
        assertEquals("hello host", shown.get(0).getContent());
        assertFalse(shown.get(0).isPresenter());

        server.replyPrivate(room.getServiceApi().getUserId(), "hi Ann");
        advance(3);
        await(() -> shown.size() == 2);
        assertEquals("hi Ann", shown.get(1).getContent());
        assertTrue(shown.get(1).isPresenter());
    }
}
