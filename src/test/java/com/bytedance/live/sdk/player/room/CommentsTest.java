/*
 * Exercises the room's comment data manager and the views that read it, in rooms set up through
 * RoomTestBase against the replacement server. ROOM seeds three comments under a host nickname. In
 * each test the views are built after open and before enter, and comments are sent through
 * SendCommentEditText's send action, as from the keyboard. The tests cover paging of older
 * comments, the empty-list tip, the send rules for empty text and CommentInterval, likes feeding
 * the hot list, pinning, and reporting a comment.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.HotCommentListAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog;
import com.bytedance.live.sdk.player.view.comment.HotCommentListView;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Comments through the room's comment manager and the views that use it. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends RoomTestBase {
    /**
     * This is a fragment of room fields rather than a full JSON object. Tests pass it alone or
     * append further fields after a comma.
     */
    private static final String ROOM = "\"Host\":{\"Nickname\":\"Host\"},\"Comments\":[{\"Text\":\"one\"},"
            + "{\"Text\":\"two\"},{\"Text\":\"three\"}]";

    /**
     * Returns the first model with exactly that content, or null, which the waits treat as not
     * shown yet.
     */
    private SingleCommentModel shown(List<SingleCommentModel> list, String text) {
        for (SingleCommentModel m : list) if (text.equals(m.getContent())) return m;
        return null;
    }

    /**
     * Builds a new edit box on each call and sends through IME_ACTION_SEND. The box is made
     * visible first, and the empty-text test reads its visibility afterwards.
     */
    private SendCommentEditText type(String text) {
        SendCommentEditText edit = new SendCommentEditText(activity);
        edit.setVisibility(View.VISIBLE);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return edit;
    }

    @Test
    public void aTypedCommentComesBackInTheListAndOlderOnesLoadAboveIt() throws Exception {
        // With a pull count of 2, entering loads only the two newer comments, so "two" comes first
        // and "one" is left for the older-comments request.
        CustomSettings.Holder.mSettings.setPullCommentCount(2);
        open(ROOM);
        PortraitCommentListView list = new PortraitCommentListView(activity);
        enter();
        await(() -> list.getCommentList().size() == 2);
        assertEquals("two", list.getCommentList().get(0).getContent());
        register("Ann");

        type("hi all");
        advance(3);
        await(() -> shown(list.getCommentList(), "hi all") != null);
        assertEquals("Ann", shown(list.getCommentList(), "hi all").getNickname());

        // The older-comments request puts "one" above the other three, making four in all with
        // "one" at index 0.
        list.requestOldComment();
        await(() -> list.getCommentList().size() == 4);
        assertEquals("one", list.getCommentList().get(0).getContent());
    }

    @Test
    public void anEmptyListShowsNoNewMessageTip() throws Exception {
        open("\"Host\":{\"Nickname\":\"Host\"}");
        PortraitCommentListView list = new PortraitCommentListView(activity);
        activity.setContentView(list);
        enter();
        advance(3);
        // A room with no comments shows no new-message tip.
        assertFalse(list.findViewById(R.id.new_message_tip).isShown());
    }

    @Test
    public void anEmptyCommentIsNotSentAndOneSoonerThanTheIntervalGetsTheTip() throws Exception {
        join(ROOM + ",\"CommentInterval\":60");
        await(() -> room.getCommentDataManager().getCommentModels().size() == 3);
        register("Ann");

        // Empty text is not sent, and the box stays visible.
        SendCommentEditText edit = type("");
        assertEquals(View.VISIBLE, edit.getVisibility());

        // The first real comment shows up as the fourth model. Sent at once after it, inside the
        // 60 interval, "second" gets the too-frequent toast. The toast text is read from the
        // current language's properties, so the check holds in any language.
        type("first");
        advance(3);
        await(() -> room.getCommentDataManager().getCommentModels().size() == 4);
        type("second");
        String tip = room.getLanguageManager().getCurProperties().getProperty("comment_too_frequent_try_latter");
        await(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLikedCommentTopsTheHotListAndThePinnedOneShowsAboveTheComments() throws Exception {
        open(ROOM);
        HotCommentListView hot = new HotCommentListView(activity);
        PortraitPinnedCommentView pinned = new PortraitPinnedCommentView(activity, null);
        PortraitCommentListView list = new PortraitCommentListView(activity);
        enter();
        await(() -> list.getCommentList().size() == 3);
        register("Ann");
        SingleCommentModel two = shown(list.getCommentList(), "two");

        // Liking "two" marks it thumbed. After the advance, the hot list holds it alone, with rank
        // 1 and one like.
        two.onThumb(list);
        await(two::isThumbed);
        advance(3);
        // The hot list's adapter is reached through its RecyclerView with the id comment_list.
        HotCommentListAdapter adapter = (HotCommentListAdapter) ((androidx.recyclerview.widget.RecyclerView)
                hot.findViewById(R.id.comment_list)).getAdapter();
        await(() -> adapter.getModels().size() == 1);
        assertEquals("two", adapter.getModels().get(0).getContent());
        assertEquals(1, adapter.getModels().get(0).getRank());
        assertEquals(1, adapter.getModels().get(0).getLikeNum());

        // Pinning "one" on the server by its message id makes the pinned view visible, with text
        // ending in the host's nickname and the content.
        server.pin(shown(list.getCommentList(), "one").getMsgId());
        advance(3);
        await(() -> pinned.getVisibility() == View.VISIBLE);
        TextView text = pinned.findViewById(R.id.pinned_comment_text_view);
        assertTrue(text.getText().toString().endsWith("Host: one"));
    }

    @Test
    public void aReportIsPostedOnceATypeIsChosen() throws Exception {
        join(ROOM);
        await(() -> room.getCommentDataManager().getCommentModels().size() == 3);
        register("Ann");
        CommentReportBottomDialog dialog = new CommentReportBottomDialog(activity);
        dialog.show(room.getCommentDataManager().getCommentModels().get(0));
        android.widget.RadioGroup types = dialog.findViewById(R.id.tvu_report_radio_group);
        // The post button is found by position: the second child of the third child of the radio
        // group's parent. Any change to that layout moves it.
        View post = ((android.view.ViewGroup) ((android.view.ViewGroup) types.getParent()).getChildAt(2)).getChildAt(1);

        // With no report type chosen, posting leaves the dialog open.
        post.performClick();
        assertTrue(dialog.isShowing());

        RadioButton unlawful = dialog.findViewById(R.id.tvu_unlawful_btn);
        // Waiting for a nonzero width means the button has been laid out before the down/up pair
        // is dispatched. The pair then checks it as a tap would.
        await(() -> unlawful.getWidth() > 0);
        unlawful.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        unlawful.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(unlawful.isChecked());
        post.performClick();
        // With a type chosen, posting closes the dialog and shows the report_success string as a
        // toast.
        await(() -> !dialog.isShowing());
        assertEquals(room.getLanguageManager().getCurProperties().getProperty("report_success"), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
