/*
 * Covers gift rewards in a room on the replacement server. The first test opens the panel through
 * the gift manager, spends points per gift, hits the out-of-points prompt, and sees another
 * viewer's gift in the comment notice. The second test feeds two gifts, the viewer's own and
 * another viewer's, to the animation tray without the server. The first test changes global
 * settings, which the @After resets.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.GiftRewardDialog;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.GiftUserInfo;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift panel, sending gifts and the gift notices, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest extends RoomTestBase {
    /**
     * Rose costs 10 and Star 0. Hidden has GiftShowStatus 0 and is left off the panel, which
     * therefore lists two gifts. A balance of 25 allows two Roses, leaving 5, and the third is
     * refused with PointNotEnoughPrompt.
     */
    private static final String ROOM = "\"Basic\":{\"IsGiftRewardEnable\":1},"
            + "\"CustomTokens\":{\"jwt-ann\":{\"Nickname\":\"Ann\",\"ExternalUserId\":\"e-ann\"}},"
            + "\"Gifts\":[{\"GiftId\":1,\"GiftName\":\"Rose\",\"GiftPrice\":\"10\",\"GiftShowStatus\":1},"
            + "{\"GiftId\":2,\"GiftName\":\"Star\",\"GiftPrice\":\"0\",\"GiftShowStatus\":1},"
            + "{\"GiftId\":3,\"GiftName\":\"Hidden\",\"GiftPrice\":\"1\",\"GiftShowStatus\":0}],"
            + "\"UserConsumeInfo\":{\"PropUnit\":\"pt\",\"UserConsumeType\":2,\"PointNotEnoughPrompt\":\"top up\"},"
            + "\"InitialPoints\":25";

    /**
     * Clears the login listener and the gift switch on the shared settings object, so neither
     * carries into other tests.
     */
    @After
    public void noLogin() {
        CustomSettings.Holder.mSettings.setCustomLoginListener(null);
        CustomSettings.Holder.mSettings.setEnableGiftReward(false);
    }

    @Test
    public void theGiftPanelSendsAGiftForPointsAndAnotherViewersGiftIsNoticed() throws Exception {
        // The login listener answers with "jwt-ann", which ROOM's CustomTokens maps to Ann.
        CustomSettings.Holder.mSettings.setCustomLoginListener((context, id, token) -> token.accept("jwt-ann"));
        open(ROOM);
        CustomSettings.Holder.mSettings.setEnableGiftReward(true);
        CommentNoticeView notice = new CommentNoticeView(activity);
        LinearLayout views = new LinearLayout(activity);
        views.addView(notice);
        views.addView(new GiftEntryCardView(activity));
        activity.setContentView(views);
        enter();

        room.getGiftRewardManager().checkLoginAndShowGiftRewardDialog();
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftRewardDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView gifts = dialog.findViewById(R.id.recycler_view);
        TextView points = dialog.findViewById(R.id.gift_point);
        // The panel is ready once the balance reads 25 and two gifts are bound, with Hidden left
        // out.
        await(() -> "25".equals(points.getText().toString()) && gifts.getChildCount() == 2);

        // Selecting the first gift, Rose, and sending it deducts its price, so the balance goes 25
        // to 15 and then to 5.
        gifts.getChildAt(0).findViewById(R.id.gift).performClick();
        gifts.getChildAt(0).findViewById(R.id.send_btn).performClick();
        await(() -> "15".equals(points.getText().toString()));
        gifts.getChildAt(0).findViewById(R.id.send_btn).performClick();
        await(() -> "5".equals(points.getText().toString()));
        // A third Rose would need 10 of the 5 left, so the prompt is shown as a toast and the
        // balance stays at 5.
        gifts.getChildAt(0).findViewById(R.id.send_btn).performClick();
        await(() -> "top up".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", points.getText().toString());

        // Bob sends three Stars through the server. The notice view then shows his nickname, the
        // gift name and the count.
        call(viewer("Bob"), "sendGift", "{\"GiftId\":2,\"GiftCount\":3}");
        await(() -> notice.findViewById(R.id.nick_name) != null
                && "Bob".equals(((TextView) notice.findViewById(R.id.nick_name)).getText().toString()));
        assertTrue(((TextView) notice.findViewById(R.id.gift_name)).getText().toString().endsWith("Star"));
        assertEquals("3", ((TextView) notice.findViewById(R.id.gift_count)).getText().toString());
    }

    @Test
    public void theViewersOwnGiftPlaysOnTheTrayBesideAnotherViewersGiftQueuedWithIt() throws Exception {
        join(ROOM);
        View tray = LayoutInflater.from(activity).inflate(R.layout.tvu_gift_anim_tray_layout_fullscreen, null);
        activity.setContentView(tray);
        // Builds a polling response locally, without the server. Its user gets a different id and
        // the name Bob, so it stands for another viewer.
        GiftPollingResponse other = room.getGiftRewardManager().fakePollingResponse("", "Star", "1");
        GiftUserInfo bob = other.getGiftRewardData().get(0).getExtra().getUser();
        bob.setUserId(bob.getUserId() + 1);
        bob.setNickname("Bob");
        ((AnimNoticeContainerView) tray.findViewById(R.id.anim_gift_container)).onGiftNotice(other);
        // Bob's notice is fed first, yet after advance(2) the viewer's own Rose holds the first
        // tray slot and Bob's gift the second.
        room.getGiftRewardManager().startTrayFakeDataAnimation("", "Rose", "1");
        advance(2);
        assertTrue(((TextView) tray.findViewById(R.id.anim_gift_View_first).findViewById(R.id.gift_name)).getText().toString().endsWith("Rose"));
        assertEquals("Bob", ((TextView) tray.findViewById(R.id.anim_gift_View_second).findViewById(R.id.nick_name)).getText().toString());
    }
}
