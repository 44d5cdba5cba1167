/*
 * Drives a lottery through the room's award manager and the replacement server. A viewer
 * registers, opens the join dialog, meets or skips the vote condition and joins; then the server
 * ends the draw and the result dialog must appear. drawn is the shared step: it ends award 11,
 * waits for its result dialog and checks that it reads as a win. VOTE and AWARD are room-file
 * fragments that each test edits by string replacement. The award-info setting lives in shared
 * settings, so noForm turns it off after every test.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryMembersDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialogV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lottery: joining with its conditions, the server's draw, the result, the winners and the winner's details. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest extends RoomTestBase {
    private static final String VOTE = "\"Votes\":[{\"VoteId\":\"v1\",\"Title\":\"Colour?\",\"ChoiceType\":\"Single\","
            + "\"Options\":[{\"OptionSite\":\"A\",\"OptionName\":\"Red\"}]}],";
    /**
     * One award, ID 11, with one winner and a vote condition of "all"; tests that need no
     * condition blank that value.
     */
    private static final String AWARD = "\"Awards\":[{\"AwardID\":11,\"Name\":\"Prize\",\"AwardNum\":1,\"DeadLine\":5,\"AwardThemeUrl\":\"noAnimation\","
            + "\"AwardCondition\":{\"Vote\":\"all\"},\"AwardItemConfigs\":[{\"AwardId\":1,\"AwardItemName\":\"Mug\","
            + "\"AwardItemType\":1,\"AwardItemCount\":1,\"WinnerInfoType\":\"2\"}]}]";

    @After
    public void noForm() {
        CustomSettings.Holder.mSettings.setNeedFillAwardInfo(false);
    }

    private Dialog drawn() throws Exception {
        // Ending the award on the server brings the draw; with one joiner and AwardNum 1, that
        // joiner wins.
        server.end("Awards", "11");
        // by its class: a room with a vote may open the vote's dialog after it
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LotteryResultDialogV2 && d.isShowing()));
        Dialog result = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LotteryResultDialogV2 && d.isShowing()).findFirst().get();
        assertEquals(i18n("award_won_the_lottery"), ((TextView) result.findViewById(R.id.title_lottery_status)).getText().toString());
        return result;
    }

    @Test
    public void aViewerJoinsOnceTheConditionIsDoneAndTheDrawShowsTheWinAndTheWinners() throws Exception {
        join(VOTE + AWARD);
        register("Ann");
        await(() -> room.getAwardManager().findAwardById(11) != null);

        room.getAwardManager().manualShowAwardDialog(11);
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join instanceof LotteryJoinDialogV2);
        TextView confirm = join.findViewById(R.id.confirm_btn);
        confirm.performClick();
        // With the vote still undone, confirm does not join: its label turns to the
        // finish-all-tasks text, and the requirement title counts 0 of the 1 condition.
        await(() -> i18n("award_confirm_finish_all_task").equals(confirm.getText().toString()));
        assertEquals(String.format(i18n("award_task_title"), "0/1"),
                ((TextView) join.findViewById(R.id.award_requirement_title)).getText().toString());

        // Votes with the room's own token, which meets the condition; showing the dialog again
        // then joins straight away and toasts success.
        call(room.getServiceApi().getToken(), "submitVote", "{\"VoteId\":\"v1\",\"UserChose\":[\"A\"]}");
        room.getAwardManager().manualShowAwardDialog(11);
        await(() -> i18n("award_join_success_tip").equals(ShadowToast.getTextOfLatestToast()));
        // A second viewer who never voted is refused by the server.
        assertFalse(call(viewer("Bob"), "joinAward", "{\"AwardId\":11}").get("Status").getAsBoolean());

        Dialog result = drawn();
        result.findViewById(R.id.check_lottery_members_btn).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        assertTrue(members instanceof LotteryMembersDialogV2);
        await(() -> "Ann".equals(((TextView) members.findViewById(R.id.single_award_win)).getText().toString()));
    }

    @Test
    public void aResultClosedByATapOutsideLetsTheNextDrawShowAndADrawnEntryShowsTheResult() throws Exception {
        // Cuts the single award object out of AWARD, from its first brace up to but not including
        // the closing bracket, and clears its vote condition. The second copy swaps 11 for 12 to
        // make a second award.
        String prize = AWARD.substring(AWARD.indexOf('{'), AWARD.length() - 1).replace("\"Vote\":\"all\"", "\"Vote\":\"\"");
        join("\"Awards\":[" + prize + "," + prize.replace("11", "12") + "]");
        register("Ann");
        call(room.getServiceApi().getToken(), "joinAward", "{\"AwardId\":11}");
        call(room.getServiceApi().getToken(), "joinAward", "{\"AwardId\":12}");
        // Both awards were joined with no condition; the first result is then closed by a tap on
        // the backdrop's parent rather than by a button.
        Dialog first = drawn();
        ((View) first.findViewById(R.id.view_background).getParent()).performClick();
        await(() -> !first.isShowing());

        server.end("Awards", "12");
        // The second draw must still bring up a new result dialog, even though the first was
        // closed by the outside tap.
        await(() -> ShadowDialog.getLatestDialog() != first);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryResultDialogV2);
        ShadowDialog.getLatestDialog().dismiss();
        // For an award already drawn, the manual entry shows the result, not the join dialog.
        room.getAwardManager().manualShowAwardDialog(11);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_lottery_status) != null);
        assertEquals(i18n("award_won_the_lottery"), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.title_lottery_status)).getText().toString());
    }

    @Test
    public void theWinnerFillsInThePhoneTheServerKeeps() throws Exception {
        CustomSettings.Holder.mSettings.setNeedFillAwardInfo(true);
        join(AWARD.replace("\"Vote\":\"all\"", "\"Vote\":\"\""));
        register("Ann");
        call(room.getServiceApi().getToken(), "joinAward", "{\"AwardId\":11}");
        Dialog result = drawn();

        ((EditText) result.findViewById(R.id.mobile_edittext)).setText("13800000000");
        result.findViewById(R.id.confirm_btn).performClick();
        await(() -> i18n("winning_info_completed").equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the typed number with a "+86" prefix added.
        assertEquals("+8613800000000", call(room.getServiceApi().getToken(), "checkAwardResultV1", "{\"AwardId\":11}")
                .get("AwardTel").getAsString());
    }
}
