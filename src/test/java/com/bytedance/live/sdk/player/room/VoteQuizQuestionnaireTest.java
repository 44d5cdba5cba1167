/*
 * Drives the live room's vote, quiz and questionnaire flows through their real dialogs under
 * Robolectric, using the RoomTestBase helpers to join a room, register viewers, call server
 * actions and wait on the main looper. Each test sets up room data or publishes an item, taps
 * option rows and the confirm button, then checks the button text, toast or result rows the dialog
 * rebuilds. Both quiz tests start from quizEntry, which waits until the floating entry holds a
 * server create time, so the entry is clicked only after the quiz has reached it.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.dialog.quiz.QuizDetailDialog;
import com.bytedance.live.sdk.player.dialog.vote.VoteDetailDialog;
import com.bytedance.live.sdk.player.view.floatViews.FloatingQuizView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Votes, quizzes and questionnaires: their dialogs, the answers and the results the server counts. */
@RunWith(RobolectricTestRunner.class)
public class VoteQuizQuestionnaireTest extends RoomTestBase {
    /**
     * The vote's two options; the test waits for exactly two rows, one per entry, before touching
     * them.
     */
    private static final String OPTIONS = "[{\"OptionSite\":\"A\",\"OptionName\":\"Red\"},{\"OptionSite\":\"B\",\"OptionName\":\"Blue\"}]";

    /**
     * Quiz 5 with two options and B as the only right option; both quiz tests answer B, so the
     * result row must read answer_right, and its analysis text is compared word for word.
     */
    private static final String QUIZ = "{\"QuizID\":5,\"QuizTitle\":\"2+2?\",\"QuizTitleType\":0,\"Deadline\":60,"
            + "\"QuizOptions\":[{\"OptionSite\":\"A\",\"OptionName\":\"3\"},{\"OptionSite\":\"B\",\"OptionName\":\"4\"}],"
            + "\"RightOptions\":[\"B\"],\"QuizAnalysis\":\"two and two\"}";

    @Test
    public void aNewVoteOpensItsDialogAndTheVoteComesBackCounted() throws Exception {
        // The vote arrives with the room data at join, so no publish step is needed before the
        // dialog can show it.
        join("\"Votes\":[{\"VoteId\":\"v1\",\"Title\":\"Colour?\",\"ChoiceType\":\"Single\",\"Deadline\":600,"
                + "\"ResultView\":\"Before\",\"Options\":" + OPTIONS + "}]");
        register("Ann");
        // Another viewer votes A first, so once this viewer picks B each option holds one vote;
        // the wait below expects a VoteDetailDialog to be showing after this.
        call(viewer("Bob"), "submitVote", "{\"VoteId\":\"v1\",\"UserChose\":[\"A\"]}");
        await(() -> ShadowDialog.getLatestDialog() instanceof VoteDetailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.vote_recyclerview);
        TextView confirm = dialog.findViewById(R.id.confirm_btn);
        // Rows are bound during RecyclerView layout, so the test waits for both before reading or
        // clicking anything.
        await(() -> options.getChildCount() == 2);
        assertEquals(i18n("submit_vote"), confirm.getText().toString());

        // Selects the second row, then submits; the button text changing to voted confirms the
        // submit went through.
        options.getChildAt(1).performClick();
        confirm.performClick();
        await(() -> i18n("voted").equals(confirm.getText().toString()));
        // Bob's A and this viewer's B make two votes with one for B, so 1 of 2 gives a count tip
        // ending in 50%.
        await(() -> ((TextView) options.getChildAt(1).findViewById(R.id.option_count_tip_tv)).getText().toString().endsWith("50%"));
    }

    /** A registered viewer in a room where the quiz has just been published; the quiz's floating entry. */
    private FloatingQuizView quizEntry() throws Exception {
        // The TTL is set to 3 and the clock is later moved 3 seconds after the quiz is published,
        // before waiting on the entry.
        open("\"TTL\":3");
        // The entry is built before enter, so it is already in place when the room starts and the
        // quiz is published.
        FloatingQuizView entry = new FloatingQuizView(activity);
        enter();
        register("Ann");
        server.publish("Quizzes", QUIZ);
        advance(3);
        // A create time above zero marks that the entry has taken in the published quiz.
        await(() -> entry.getServerCreateTime() > 0);
        return entry;
    }

    @Test
    public void aQuizIsAnsweredFromItsEntryAndAfterItsEndTheDialogShowsTheAnswerRight() throws Exception {
        FloatingQuizView entry = quizEntry();

        // Opened while the quiz is still running, so the countdown label until_quiz_end is
        // expected to be visible.
        entry.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof QuizDetailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.quiz_recyclerview);
        await(() -> options.getChildCount() == 2);
        assertTrue(find(dialog.getWindow().getDecorView(), text(i18n("until_quiz_end"))).isShown());
        // Picks option B, the right one, then confirms; the dialog closes and a success toast is
        // shown.
        options.getChildAt(1).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        await(() -> !dialog.isShowing());
        assertEquals(i18n("quiz_submit_success_tip"), ShadowToast.getTextOfLatestToast());

        // After quiz 5 ends, a second click opens a new dialog instance, hence the wait for one
        // other than the first.
        server.end("Quizzes", "5");
        entry.performClick();
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        RecyclerView published = ShadowDialog.getLatestDialog().findViewById(R.id.quiz_recyclerview);
        // Once results are out the list has three rows: row 0 holds the viewer's result and the
        // analysis, ahead of the two options.
        await(() -> published.getChildCount() == 3);
        TextView yours = published.getChildAt(0).findViewById(R.id.your_answer_tv);
        assertEquals(i18n("your_answer") + i18n("answer_right"), yours.getText().toString());
        assertEquals(i18n("answer_analysis") + "two and two",
                ((TextView) published.getChildAt(0).findViewById(R.id.answer_analysis_tv)).getText().toString());
        // The countdown label is hidden once the quiz has ended.
        assertFalse(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(i18n("until_quiz_end"))).isShown());
    }

    @Test
    public void aQuizDialogOpenWhenTheQuizEndsShowsTheRightAnswerAndTheViewersResult() throws Exception {
        FloatingQuizView entry = quizEntry();
        // The answer goes in through the service API before the dialog opens, so its confirm
        // button already reads submitted.
        call(room.getServiceApi().getToken(), "submitQuiz", "{\"QuizId\":5,\"Options\":[\"B\"]}");
        entry.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof QuizDetailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(i18n("submitted"), ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());

        // The dialog stays open across the end; moving the clock by the quiz's 60-second Deadline
        // must turn it into the result layout without reopening it.
        server.end("Quizzes", "5");
        advance(60);
        RecyclerView options = dialog.findViewById(R.id.quiz_recyclerview);
        await(() -> options.getChildCount() == 3);
        assertEquals(i18n("your_answer") + i18n("answer_right"),
                ((TextView) options.getChildAt(0).findViewById(R.id.your_answer_tv)).getText().toString());
        // The right-answer text is the label followed by the option site B.
        assertEquals(i18n("right_answer") + "B", ((TextView) options.getChildAt(0).findViewById(R.id.right_answer_tv)).getText().toString());
    }

    @Test
    public void aQuestionnaireForTheRoomsEntryOpensAtOnceAndWantsItsRequiredAnswer() throws Exception {
        // TriggerTime live_page_in makes the questionnaire open on entry without a tap; the first
        // question is a required radio with two options, the second a blank with no IsRequire.
        join("\"Questionnaires\":[{\"QuestionnaireId\":7,\"TriggerTime\":\"live_page_in\",\"Title\":\"Survey\","
                + "\"Questions\":[{\"Question\":\"Back?\",\"QuestionType\":\"SELECT_RADIO\",\"IsRequire\":1,"
                + "\"Options\":[{\"OptionId\":1,\"OptionName\":\"Yes\"},{\"OptionId\":2,\"OptionName\":\"No\"}]},"
                + "{\"Question\":\"Why?\",\"QuestionType\":\"BLANK_FILLING\"}]}]");
        register("Ann");
        await(() -> ShadowDialog.getLatestDialog() instanceof QuestionnaireDetailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView questions = dialog.findViewById(R.id.recycler_view);
        // Three rows for two questions; the first question is read at index 1, so row 0 is
        // something other than a question.
        await(() -> questions.getChildCount() == 3);
        View confirm = dialog.findViewById(R.id.confirm_btn);

        // Submitting with the required radio unanswered must show the require_fill tip on that
        // question's row.
        confirm.performClick();
        await(() -> questions.getChildAt(1).findViewById(R.id.require_fill_tip_tv).getVisibility() == View.VISIBLE);

        ((android.view.ViewGroup) questions.getChildAt(1).findViewById(R.id.selection_ll)).getChildAt(0).performClick();
        confirm.performClick();
        // The answered tip view exists only after a successful submit, so the wait looks it up by
        // id.
        await(() -> dialog.findViewById(R.id.questionnaire_answered_tip_tv) != null);
        assertEquals(i18n("submitted"), ((TextView) dialog.findViewById(R.id.questionnaire_answered_tip_tv)).getText().toString());
        // The server's image-text list then reports the viewer as having filled it in.
        assertTrue(call(room.getServiceApi().getToken(), "getImageTextList", "{}").toString().contains("\"IsUserFilled\":true"));
    }
}
