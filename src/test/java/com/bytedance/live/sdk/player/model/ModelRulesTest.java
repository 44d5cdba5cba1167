/*
 * Checks, under Robolectric, rules that the player's models and value objects keep. Each test
 * builds its objects directly, with no room. Value objects are filled by reflection on their
 * private JSON field names, so a test starts from the same state the server's parsed answer would
 * leave. The tests then read the derived results: playback choices per resolution, change notices
 * to bound views, questionnaire answer checks, option percents and co-host layout equality. The
 * tests share no state.
 */
package com.bytedance.live.sdk.player.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.model.vo.generate.Option;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestionType;
import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The rules the room's models and value objects hold. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /** Fills a value object's JSON fields, as the server's answer does. */
    private static <T> T vo(T object, Object... nameValues) throws Exception {
        // Arguments come in name/value pairs, so the loop steps by two. An odd count makes
        // nameValues[i + 1] throw ArrayIndexOutOfBoundsException, and an unknown name makes
        // getDeclaredField throw NoSuchFieldException.
        for (int i = 0; i < nameValues.length; i += 2) {
            // getDeclaredField searches only the object's own class, not its superclasses, so a
            // field inherited from a parent type can't be set this way.
            Field field = object.getClass().getDeclaredField((String) nameValues[i]);
            // setAccessible lets a private field be written. set then throws
            // IllegalArgumentException if the value can't be unboxed and widened to the field's
            // type, so an Integer fits an int or long field but a Long does not fit an int.
            field.setAccessible(true);
            field.set(object, nameValues[i + 1]);
        }
        // The same instance is returned, so the call can be nested inside an expression, as the
        // later tests do.
        return object;
    }

    @Test
    public void vodPlayInfoKeepsOneEncodingPerResolutionAndPicksTheBest() throws Exception {
        // There are five encodings: two at 720p, one at 360p, one marked auto and one with no
        // VideoMeta. The 1080p original sits outside the VideoInfos array.
        JSONObject json = new JSONObject("{\"Status\":10,\"VideoInfos\":["
                + "{\"MainPlayUrl\":\"u720\",\"FileId\":\"f1\",\"VideoMeta\":{\"Definition\":\"720p\"}},"
                + "{\"MainPlayUrl\":\"u360\",\"VideoMeta\":{\"Definition\":\"360p\",\"FileHash\":\"h2\"}},"
                + "{\"MainPlayUrl\":\"u720b\",\"VideoMeta\":{\"Definition\":\"720p\"}},"
                + "{\"MainPlayUrl\":\"bad\",\"VideoMeta\":{\"Definition\":\"auto\"}},"
                + "{\"MainPlayUrl\":\"nometa\"}],"
                + "\"OriginalVideoInfo\":{\"MainPlayUrl\":\"orig\",\"VideoMeta\":{\"Definition\":\"1080p\"}}}");
        VodUrlModel model = VodUrlModel.buildFromJson(json);

        // Only two remain, one 720p and one 360p. The second 720p, the auto entry and the metaless
        // entry are dropped, and the first 720p ("u720") is the one kept.
        assertEquals(2, model.getVideoInfos().size());
        // The best is "hd", the kept 720p. The 1080p original is not offered as "uhd", as the null
        // on the last line shows.
        assertEquals("hd", model.bestVideoResolution());
        assertEquals("u720", model.videoUrlWithVideoResolution("hd"));
        // The key comes from FileId when the entry has one, as "hd" gives "f1". For "ld", which
        // has no FileId, it comes from VideoMeta.FileHash, giving "h2".
        assertEquals("f1", model.videoKeyWithVideoResolution("hd"));
        assertEquals("h2", model.videoKeyWithVideoResolution("ld"));
        assertEquals(null, model.videoUrlWithVideoResolution("uhd"));
    }

    @Test
    public void giftModelsTellTheViewsThatBindThem() {
        GiftRewardModel giftRewardModel = new GiftRewardModel();
        List<Integer> changed = new ArrayList<>();
        // Each property id the model reports is recorded, so the assertion can check that one
        // setter call raises exactly one notice.
        giftRewardModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        giftRewardModel.setEnableGiftReward(true);
        assertTrue(giftRewardModel.isEnableGiftReward());
        // There is exactly one notice, and it carries the generated binding id
        // BR.enableGiftReward, the id that views bound to that property listen for.
        assertEquals(List.of(BR.enableGiftReward), changed);

        GiftCardItemModel card = new GiftCardItemModel();
        // A fresh card shows the gift's name and score but hides both the selected-score text and
        // the send button.
        assertTrue(card.isGiftNameVisible() && card.isGiftScoreVisible());
        assertFalse(card.isGiftSelectedScoreVisible() || card.isSendButtonVisible());
    }

    @Test
    public void questionnaireAnswersAreCheckedBeforeSending() throws Exception {
        // IsRequire is 1 on a single-choice question, so verifying with nothing selected returns
        // 1.
        QuestionnaireQuestion radio = vo(new QuestionnaireQuestion(), "QuestionType", QuestionnaireQuestionType.SELECT_RADIO, "IsRequire", 1);
        assertEquals(1, radio.localAnswerVerify());
        // In single choice, selecting option 2 replaces option 1, so only 2 reads as checked and
        // the verify code drops to 0.
        radio.selectOption(1);
        radio.selectOption(2);
        assertFalse(radio.generateIsOptionChecked(1L));
        assertTrue(radio.generateIsOptionChecked(2L));
        assertEquals(0, radio.localAnswerVerify());

        QuestionnaireQuestion checkbox = vo(new QuestionnaireQuestion(), "QuestionType", QuestionnaireQuestionType.SELECT_CHECKBOX);
        // In multiple choice, selecting option 1 a second time toggles it off and leaves only 2,
        // so the answer still counts as filled.
        checkbox.selectOption(1);
        checkbox.selectOption(2);
        checkbox.selectOption(1);
        assertFalse(checkbox.generateIsOptionChecked(1L));
        assertTrue(checkbox.localAnswerFilled());
        checkbox.setLocalCheckFill(true);
        // resetStatus clears both the selections and the local check-fill flag set just above.
        checkbox.resetStatus();
        assertFalse(checkbox.localAnswerFilled() || checkbox.isLocalCheckFill());

        QuestionnaireQuestion phone = vo(new QuestionnaireQuestion(), "QuestionType", QuestionnaireQuestionType.PERSONAL_INFO_PHONE_NUMBER);
        // With no answer and no IsRequire set, the phone question verifies as 0. Plain text gives
        // 2, while a number with a leading plus and spaces passes.
        assertEquals(0, phone.localAnswerVerify());
        phone.getLocalAnswer().Answer = "call me";
        assertEquals(2, phone.localAnswerVerify());
        phone.getLocalAnswer().Answer = "+852 2345 6789";
        assertEquals(0, phone.localAnswerVerify());

        QuestionnaireQuestion email = vo(new QuestionnaireQuestion(), "QuestionType", QuestionnaireQuestionType.PERSONAL_INFO_EMAIL);
        email.getLocalAnswer().Answer = "a@b";
        // An address whose domain has no dot gives 3; adding ".hk" makes it pass.
        assertEquals(3, email.localAnswerVerify());
        email.getLocalAnswer().Answer = "a@b.hk";
        assertEquals(0, email.localAnswerVerify());
    }

    @Test
    public void optionPercentAndCoHostLayoutsAreReadFromTheServerFields() throws Exception {
        // OptionPercent is held as a string. A parsable value becomes a float, and an unparsable
        // or missing value gives 0.
        assertEquals(33.33f, vo(new Option(), "OptionPercent", "33.33").resolveOptionPercent(), 0.001f);
        assertEquals(0f, vo(new Option(), "OptionPercent", "n/a").resolveOptionPercent(), 0f);
        assertEquals(0f, new Option().resolveOptionPercent(), 0f);

        // Equality and hash code follow UserId and StreamType together, so these objects can serve
        // as set or map keys. The same user with the screen stream type is a different entry.
        LayoutUser a = vo(new LayoutUser(), "UserId", 7L, "StreamType", LayoutUser.STREAM_TYPE_CAMERA);
        LayoutUser b = vo(new LayoutUser(), "UserId", 7L, "StreamType", LayoutUser.STREAM_TYPE_CAMERA);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, vo(new LayoutUser(), "UserId", 7L, "StreamType", LayoutUser.STREAM_TYPE_SCREEN));
    }
}
