/*
 * Covers the viewer's side of private chat. The viewer opens it from the page's tip, registers a
 * nickname through the dialog that comes up, sends a message, and receives the host's reply
 * through the poll. A second test reopens the panel while it is still sliding away.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatMsgListView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatPageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The viewer's private chat with the host. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest extends RoomTestBase {

    @Test
    public void theViewerWritesFromThePanelAndReadsTheHostsReply() throws Exception {
        open("\"TTL\":3,\"Host\":{\"Nickname\":\"Host\"},\"PrivateChatConfig\":{\"MenuId\":5,\"TextTip\":\"Ask us\"}");
        PrivateChatPageView page = new PrivateChatPageView(activity);
        activity.setContentView(page);
        enter();
        // The tip text from PrivateChatConfig marks the entry, which appears only after the room
        // data arrives.
        await(() -> find(page, text("Ask us")) != null);
        find(page, text("Ask us")).performClick();
        View nickname = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(nickname, v -> v instanceof EditText)).setText("Ann");
        // Only a Button with the confirm text is taken, so a plain TextView with the same text is
        // passed over.
        find(nickname, text(LanguageManager.getInstance().getI18nString("confirm")).and(v -> v instanceof Button)).performClick();
        EditText edit = page.findViewById(R.id.comment_edit_text);
        await(edit::isShown);
        assertEquals("Ask us", edit.getHint().toString());

        // A blank message is not sent and the input stays up; a padded one is sent trimmed and the
        // input hides.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(edit.isShown());
        edit.setText("  hello host ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(edit.isShown());
        advance(3);
        List<SingleCommentModel> shown = ((PrivateChatMsgListView) page.findViewById(R.id.private_chat_msg_list_view)).getCommentList();
        await(() -> shown.size() == 1);
        assertEquals("hello host", shown.get(0).getContent());
        // The viewer's own message is not marked as from the presenter; the host's reply below is.
        assertFalse(shown.get(0).isPresenter());

        server.replyPrivate(room.getServiceApi().getUserId(), "hi Ann");
        advance(3);
        await(() -> shown.size() == 2);
        assertEquals("hi Ann", shown.get(1).getContent());
        assertTrue(shown.get(1).isPresenter());
    }

    @Test
    public void thePanelOpenedAgainWhileItSlidesAwayStaysOpen() throws Exception {
        join("\"PrivateChatConfig\":{\"MenuId\":5,\"TextTip\":\"Ask us\"}");
        PortraitPrivateChatView panel = new PortraitPrivateChatView(activity);
        activity.setContentView(panel);
        panel.showSelf();
        // One second lets the opening slide finish before the panel is tapped.
        advance(1);
        // a tap on the backdrop slides the panel away; the viewer opens it again at once
        panel.performClick();
        panel.showSelf();
        // After the slide-away time passes, the end of that slide must not hide the panel that was
        // opened again.
        advance(1);
        assertTrue(panel.isShown());
    }
}
