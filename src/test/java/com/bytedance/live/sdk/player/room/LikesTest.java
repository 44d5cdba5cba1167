/*
 * Checks the like button in a room whose like total starts at 40. Three local taps show at once as
 * 43. After a second viewer sends 10 likes, the polled room total reads 53 = 40 + 3 + 10, so the
 * server counts the three taps exactly once, sent together as a batch.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The like button against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest extends RoomTestBase {

    @Test
    public void tapsGoInOneBatchAndTheRoomTotalComesBackInThePoll() throws Exception {
        open("\"TTL\":3,\"ThumbUpConfig\":{\"IsThumbUpEnable\":1,\"IsThumbUpNumberEnable\":1,"
                + "\"ShowThumbUpNumber\":40,\"ThumbUpUrl\":\"http://127.0.0.1/thumb.png\"}");
        // The view is built after open and before enter, so it hears the room's like config from
        // the start.
        ThumbFrameLayout thumb = new ThumbFrameLayout(activity);
        enter();
        TextView count = thumb.findViewById(R.id.tvu_thumb_total_count_textview);
        await(() -> "40".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, thumb.getVisibility());

        for (int i = 0; i < 3; i++) thumb.findViewById(R.id.thumb_framelayout).performClick();
        assertEquals("43", count.getText().toString());
        advance(2);
        call(viewer("Bob"), "sendThumbCount", "{\"Count\":10}");

        advance(3);
        await(() -> "53".equals(count.getText().toString()));
    }
}
