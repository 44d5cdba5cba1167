/*
 * Puts a join-notice view and the gift tray's layout side by side in the activity before entering,
 * so both receive the room's messages from the start. A second viewer then logs in and sends a
 * gift. The join notice arrives by push, and the gift appears on the tray's first row after a
 * poll.
 */
package com.bytedance.live.sdk.player.room;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's notices: a viewer joining (pushed) and another viewer's gift on the tray (polled). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends RoomTestBase {

    /**
     * Returns an empty string when the view is not there yet, so await keeps polling instead of
     * throwing.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void aViewerJoiningAndTheirGiftAreNoticedInTheRoom() throws Exception {
        open("\"TTL\":3,\"MessageSwitch\":{\"IsEntryMessageEnable\":1},"
                + "\"Gifts\":[{\"GiftId\":2,\"GiftName\":\"Star\",\"GiftPrice\":\"0\",\"GiftShowStatus\":1}]");
        CommentNoticeView joins = new CommentNoticeView(activity);
        View tray = LayoutInflater.from(activity).inflate(R.layout.tvu_gift_anim_tray_layout_fullscreen, null);
        LinearLayout views = new LinearLayout(activity);
        views.addView(joins);
        views.addView(tray);
        activity.setContentView(views);
        enter();

        String bob = viewer("Bob");
        String joined = "Bob " + i18n("joined_liveroom");
        await(() -> joined.equals(text(joins, R.id.textview)));

        // Two of gift 2, the only gift the room lists; the three-second advance lets the next poll
        // bring it in.
        call(bob, "sendGift", "{\"GiftId\":2,\"GiftCount\":2}");
        advance(3);
        View row = tray.findViewById(R.id.anim_gift_View_first);
        await(() -> "Bob".equals(text(row, R.id.nick_name)) && "2".equals(text(row, R.id.gift_count)));
    }
}
