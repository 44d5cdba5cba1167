/*
 * Runs one image comment end to end on the replacement server. A photo picker activity and its
 * content uri are registered with Robolectric's package manager and content resolver. The
 * send-image button goes through UtilsTransActivity to pick an image, and the preview dialog's
 * send adds a comment model at once. That model later completes its upload with a message id. A
 * second viewer then reads the stored URL, built from the bytes' MD5, and posts a text comment
 * that follows in the list.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.UtilsTransActivity;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBinding;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.comment.CommentSendBtnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** An image comment: the pick from the gallery, the preview's send, the MD5 check, the upload and the comment. */
@RunWith(RobolectricTestRunner.class)
public class ImageCommentTest extends RoomTestBase {

    @Test
    public void aChosenImageIsUploadedAndSentAndItsPlaceholderTakesTheMessage() throws Exception {
        // Both comment sending and image comments are enabled in the room config, which
        // checkSendImageEnable then reports as true.
        open("\"CommentConfig\":{\"IsSendCommentEnable\":1,\"IsImageCommentEnable\":1}");
        PortraitCommentListView list = new PortraitCommentListView(activity);
        enter();
        register("Ann");
        assertTrue(room.getCommentDataManager().checkSendImageEnable());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 1, 2, 3};
        // Formats the MD5 digest as 32 lowercase hex digits, zero-padded. The signum of 1 makes
        // BigInteger read the digest as non-negative, so the result never carries a minus sign.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(png)));
        // the device's photo picker: it answers with a content uri of its own provider, which serves the image
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        // The resolver serves these bytes for the picked uri, with a new stream on each request.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        ComponentName picker = new ComponentName("com.android.photopicker", "com.android.photopicker.Picker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter pick = new IntentFilter("android.provider.action.PICK_IMAGES");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        // An activity with a PICK_IMAGES filter on the content scheme is registered, so an intent
        // for that action resolves.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, pick);

        // the image button starts the transparent activity, which starts the picker for its result
        CommentSendBtnView button = new CommentSendBtnView(activity);
        // Binding the button's first child yields the generated binding, whose sendImageBtn is
        // clicked.
        DataBindingUtil.<TvuViewSendCommentBtnBinding>bind(button.getChildAt(0)).sendImageBtn.performClick();
        Intent trans = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The intent that was started is used to build and set up the transparent activity. That
        // activity starts the picker for a result, and RESULT_OK with the picked uri hands the
        // image back.
        Activity album = Robolectric.buildActivity(UtilsTransActivity.class, trans).setup().get();
        Intent toPicker = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(picked));
        // The preview dialog's send adds one comment by Ann before the upload has finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        await(() -> list.getCommentList().size() == 1);
        SingleCommentModel shown = list.getCommentList().get(0);
        assertEquals("Ann", shown.getNickname());

        // The same model object later reaches UPLOAD_STATUS_SUCCESS and gets a positive message
        // id, so the list entry is updated in place.
        await(() -> shown.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_SUCCESS);
        assertEquals(i18n("send_image_success"), ShadowToast.getTextOfLatestToast());
        assertTrue(shown.getMsgId() > 0);
        String bob = viewer("Bob");
        // The server stores the image as its own url plus /image/ and the MD5, in the comment's
        // Extra.TextContent, which Bob reads back.
        assertEquals(server.url() + "/image/" + md5, call(bob, "getComments", "{}").getAsJsonArray("Data")
                .get(0).getAsJsonObject().getAsJsonObject("Extra").get("TextContent").getAsString());

        // A later text comment from Bob lands after the image comment, at index 1.
        call(bob, "sendComment", "{\"Content\":\"nice\"}");
        advance(3);
        await(() -> list.getCommentList().size() == 2);
        assertEquals("nice", list.getCommentList().get(1).getContent());
    }
}
