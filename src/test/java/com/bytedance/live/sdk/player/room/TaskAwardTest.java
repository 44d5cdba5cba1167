/*
 * Runs the watch-time award end to end. won logs the viewer in through a custom login listener,
 * seeds the server with watched time from an earlier session, and enters. It then waits for the
 * task to run, opens the award dialog after login, and taps open until the button reads as won.
 * One test then checks the room's win records; the other fills the winner form, first with bad
 * input and then in full, and checks the record row and the server's stored receiver. The login
 * listener lives in shared settings, so noLogin clears it after each test.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardDialog;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watch-time award: a rule reached opens the award dialog, and opening it wins and is told to the room. */
@RunWith(RobolectricTestRunner.class)
public class TaskAwardTest extends RoomTestBase {

    @After
    public void noLogin() {
        CustomSettings.Holder.mSettings.setCustomLoginListener(null);
    }

    /** Ann, who watched long enough, opens the award of the rule (its keys after AwardCount) and wins it; the dialog. */
    private Dialog won(String rule) throws Exception {
        // The listener hands the room this token, which the room file's CustomTokens maps to the
        // viewer.
        CustomSettings.Holder.mSettings.setCustomLoginListener((context, id, token) -> token.accept("jwt-ann"));
        open("\"TTL\":3,\"CustomTokens\":{\"jwt-ann\":{\"Nickname\":\"Ann\",\"ExternalUserId\":\"e-ann\"}},"
                + "\"TaskAwardConfig\":{\"TaskAwardId\":\"t1\",\"TaskAwardStatus\":1,\"TaskAwardRule\":[{\"TaskAwardItemId\":\"r1\","
                + "\"WatchTime\":3,\"AwardItemName\":\"Cup\",\"AwardCount\":1" + rule + "}]}");
        // A separate session for the same token reports 178 of watched time already, so the rule
        // is reached after only a few seconds of this session.
        String earlier = call("none", "changeJWTToken", "{\"ActivityId\":9,\"Token\":\"jwt-ann\"}").get("Token").getAsString();
        call(earlier, "getRoomData", "{\"TaskAwardId\":\"t1\",\"TaskAwardWatchedTime\":178}");
        enter();
        TaskAwardManager manager = room.getTaskAwardManager();
        await(manager::isTaskRunning);

        // Triggers the login; the award dialog follows it.
        room.getUserManager().doJobAfterLogin(ok -> { });
        await(() -> ShadowDialog.getLatestDialog() instanceof TaskAwardDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView open = dialog.findViewById(R.id.open_award_btn);
        // it opens on its main page alone: no sub page (the open result's "fill award info") over it
        assertEquals(View.GONE, dialog.findViewById(R.id.open_result_page_view).getVisibility());
        advance(3);
        // The three-second advance plus the polling lets the count pass 181, beyond the seeded
        // 178.
        await(() -> manager.getWatchedTime() > 181);
        // the main page has room for its rules and buttons
        assertTrue(open.getHeight() > 0 && dialog.findViewById(R.id.view_pager).getHeight() > 0);

        open.performClick();
        String won = i18n("has_won");
        await(() -> won.equals(open.getText().toString()));
        return dialog;
    }

    @Test
    public void aViewerWhoWatchedLongEnoughOpensTheAwardAndWinsIt() throws Exception {
        won("");
        TaskAwardManager manager = room.getTaskAwardManager();
        // One win for the rule yields exactly one record, carrying the viewer's nickname.
        await(() -> manager.getTaskAwardRecordItemList().size() == 1);
        assertEquals("Ann", manager.getTaskAwardRecordItemList().get(0).getNickname());
    }

    @Test
    public void theWinnerGivesTheReceiverTheFormChecksAndTheWinRecordShowsIt() throws Exception {
        Dialog dialog = won(",\"AwardItemType\":1,\"WinnerInfoType\":\"1,2,3\"");
        dialog.findViewById(R.id.fill_award_info_btn).performClick();
        View form = dialog.findViewById(R.id.fill_info_page_view);
        ((EditText) form.findViewById(R.id.mobile_edittext)).setText("55512");
        form.findViewById(R.id.confirm_btn).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.input_mobile_tip).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.input_name_tip).getVisibility());

        ((EditText) form.findViewById(R.id.name_edittext)).setText("Ann Lee");
        ((EditText) form.findViewById(R.id.mobile_edittext)).setText("5551234567");
        ((EditText) form.findViewById(R.id.address_edittext)).setText("1 Main St");
        // With name, full number and address filled in, the form is accepted.
        form.findViewById(R.id.confirm_btn).performClick();
        String completed = i18n("winning_info_completed");
        await(() -> completed.equals(ShadowToast.getTextOfLatestToast()));
        // the win record's label is what the viewer taps
        ((View) dialog.findViewById(R.id.task_record_text).getParent()).performClick();
        // The record row shows the address under the receiving-address label.
        RecyclerView records = dialog.findViewById(R.id.win_record_page_view).findViewById(R.id.recycler_view);
        await(() -> records.getChildCount() == 1);
        assertEquals(i18n("receiving_address") + ": 1 Main St",
                ((TextView) records.getChildAt(0).findViewById(R.id.award_address_tv)).getText().toString());
        // The server's join result keeps the entered name as ReceiverName.
        assertEquals("Ann Lee", call(room.getServiceApi().getToken(), "getTaskAwardJoinResult", "{\"TaskAwardId\":\"t1\"}")
                .getAsJsonArray("TaskAwardItemResult").get(0).getAsJsonObject().get("ReceiverName").getAsString());
    }
}
