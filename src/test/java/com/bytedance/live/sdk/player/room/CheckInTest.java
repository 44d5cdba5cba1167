/*
 * Tests a host-published check-in in a room set up through RoomTestBase's helpers against the
 * replacement server. The published helper is the shared setup: it joins, registers Ann, publishes
 * the check-in and waits for CheckInDetailDialog. The first test submits empty and then filled
 * personal info, and confirms both the server's stored check-in and the configured comment. The
 * second test closes the check-in from the server side and checks that the dialog switches to its
 * end state.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.checkIn.CheckInDetailDialog;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A check-in the host publishes: its dialog, the check-in and its close. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends RoomTestBase {
    /**
     * NeedPersonInfo 1 makes the dialog demand text before submitting. IsSendComment with
     * CommentContent "here" is the comment the test later expects in the room.
     */
    private static final String CHECK_IN = "{\"CheckInId\":\"c1\",\"CheckInName\":\"Hello\",\"DeadLine\":10,"
            + "\"NeedPersonInfo\":1,\"IsSendComment\":1,\"CommentContent\":\"here\"}";

    /**
     * Joins with a TTL of 3 and registers a viewer before publishing. The advance of 3 lets the
     * room pick up the publish, and the dialog is awaited before it is returned.
     */
    private Dialog published() throws Exception {
        join("\"TTL\":3");
        register("Ann");
        server.publish("CheckIns", CHECK_IN);
        advance(3);
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDetailDialog);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches the view tree depth-first for the first EditText, so the test doesn't rely on the
     * input field's id. It returns null when the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Scans the room's comment models for one whose content equals the text exactly.
     */
    private boolean said(String text) {
        for (SingleCommentModel m : room.getCommentDataManager().getCommentModels()) if (text.equals(m.getContent())) return true;
        return false;
    }

    @Test
    public void aPublishedCheckInOpensItsDialogAndTheCheckInWithDetailsIsKept() throws Exception {
        Dialog dialog = published();
        View submit = dialog.findViewById(R.id.tv_check_in_with_comment);
        View emptyTip = dialog.findViewById(R.id.tv_input_empty_tip);
        View success = dialog.findViewById(R.id.tv_check_in_success_tip);
        // Before any input only the submit button is shown; the empty tip, the success tip and the
        // status are all hidden.
        assertTrue(submit.isShown());
        assertFalse(emptyTip.isShown() || success.isShown() || dialog.findViewById(R.id.tv_check_in_status).isShown());

        // Submitting with the field empty shows the empty tip and doesn't check in.
        submit.performClick();
        assertTrue(emptyTip.isShown());

        editText(dialog.getWindow().getDecorView()).setText("Ann, desk 4");
        submit.performClick();
        await(success::isShown);
        assertFalse(submit.isShown());
        // Asks the server directly, using the room's token, so the check covers the stored
        // check-in and not only the dialog. Any failed call becomes an AssertionError, which ends
        // the wait.
        await(() -> {
            try {
                return call(room.getServiceApi().getToken(), "getCheckInMessage", "{\"CheckInId\":\"c1\"}")
                        .get("IsChecked").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After a further advance, the CommentContent text "here" appears among the room's
        // comments.
        advance(3);
        await(() -> said("here"));
    }

    @Test
    public void aCheckInTheHostClosesShowsItsEnd() throws Exception {
        Dialog dialog = published();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_check_in_with_comment).getVisibility());

        // Ending the check-in on the server shows the end tip and hides the submit area.
        server.end("CheckIns", "c1");
        await(() -> dialog.findViewById(R.id.tv_check_in_end_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_check_in_with_comment).getVisibility());
    }
}
