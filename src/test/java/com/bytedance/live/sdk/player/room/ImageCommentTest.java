package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.SendImagePreviewDialog;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

/** An image comment: the preview's send, the MD5 check, the upload and the comment. */
@RunWith(RobolectricTestRunner.class)
public class ImageCommentTest extends RoomTestBase {

    @Test
    public void aChosenImageIsUploadedAndSentAndItsPlaceholderTakesTheMessage() throws Exception {
        open("\"CommentConfig\":{\"IsSendCommentEnable\":1,\"IsImageCommentEnable\":1}");
        PortraitCommentListView list = new PortraitCommentListView(activity);
        enter();
        register("Ann");
        assertTrue(room.getCommentDataManager().checkSendImageEnable());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 1, 2, 3};
        File file = new File(activity.getCacheDir(), "pic.png");
        Files.write(file.toPath(), png);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(png)));

        new SendImagePreviewDialog(activity, room.getSendImageCommentManager(), file.getPath()).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        await(() -> list.getCommentList().size() == 1);
        SingleCommentModel shown = list.getCommentList().get(0);
        assertEquals("Ann", shown.getNickname());

        await(() -> shown.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_SUCCESS);
        assertEquals(room.getLanguageManager().getI18nString("send_image_success"), ShadowToast.getTextOfLatestToast());
        assertTrue(shown.getMsgId() > 0);
        String bob = viewer("Bob");
        assertEquals(server.url() + "/image/" + md5, call(bob, "getComments", "{}").getAsJsonArray("Data")
                .get(0).getAsJsonObject().getAsJsonObject("Extra").get("TextContent").getAsString());

        call(bob, "sendComment", "{\"Content\":\"nice\"}");
        advance(3);
        await(() -> list.getCommentList().size() == 2);
        assertEquals("nice", list.getCommentList().get(1).getContent());
    }
}
