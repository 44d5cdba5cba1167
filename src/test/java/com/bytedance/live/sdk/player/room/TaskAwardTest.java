package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardDialog;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The watch-time award: a rule reached opens the award dialog, and opening it wins and is told to the room. */
@RunWith(RobolectricTestRunner.class)
public class TaskAwardTest extends RoomTestBase {

    @After
    public void noLogin() {
        CustomSettings.Holder.mSettings.setCustomLoginListener(null);
    }

    @Test
    public void aViewerWhoWatchedLongEnoughOpensTheAwardAndWinsIt() throws Exception {
        CustomSettings.Holder.mSettings.setCustomLoginListener((context, id, token) -> token.accept("jwt-ann"));
        open("\"TTL\":3,\"CustomTokens\":{\"jwt-ann\":{\"Nickname\":\"Ann\",\"ExternalUserId\":\"e-ann\"}},"
                + "\"TaskAwardConfig\":{\"TaskAwardId\":\"t1\",\"TaskAwardStatus\":1,\"TaskAwardRule\":[{\"TaskAwardItemId\":\"r1\","
                + "\"WatchTime\":3,\"AwardItemName\":\"Cup\",\"AwardCount\":1}]}");
        String earlier = call("none", "changeJWTToken", "{\"ActivityId\":9,\"Token\":\"jwt-ann\"}").get("Token").getAsString();
        call(earlier, "getRoomData", "{\"TaskAwardId\":\"t1\",\"TaskAwardWatchedTime\":178}");
        enter();
        TaskAwardManager manager = room.getTaskAwardManager();
        await(manager::isTaskRunning);

        room.getUserManager().doJobAfterLogin(ok -> { });
        await(() -> ShadowDialog.getLatestDialog() instanceof TaskAwardDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView open = dialog.findViewById(R.id.open_award_btn);
        advance(3);
        await(() -> manager.getWatchedTime() > 181);

        open.performClick();
        String won = room.getLanguageManager().getI18nString("has_won");
        await(() -> won.equals(open.getText().toString()));
        await(() -> manager.getTaskAwardRecordItemList().size() == 1);
        assertEquals("Ann", manager.getTaskAwardRecordItemList().get(0).getNickname());
    }
}
