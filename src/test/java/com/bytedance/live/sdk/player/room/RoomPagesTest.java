/*
 * Checks the room pages outside chat: the floating announcement entry and its dialog, the language
 * picker and whether its choice survives polls, the share dialog's poster, QR code, saved code and
 * copied link, and the attention check after ten idle minutes. qr reads a QR code back from an
 * image view's bitmap with ZXing, so the tests can compare the encoded link. The language manager
 * is a shared singleton, so chinese resets it after each test.
 */
package com.bytedance.live.sdk.player.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.AttentionDetectDialog;
import com.bytedance.live.sdk.player.dialog.ShareDialog;
import com.bytedance.live.sdk.player.dialog.announcement.AnnouncementDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAnnouncementView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The room's other pages: announcement, language, share poster and link, attention check. */
@RunWith(RobolectricTestRunner.class)
public class RoomPagesTest extends RoomTestBase {

    @After
    public void chinese() {
        LanguageManager.getInstance().setCurLanguage(LanguageManager.LANGUAGE.ZH_HANS);
    }

    private static String text(View parent, int id) {
        // Casts without a null check, so a missing view fails the test at once.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theAnnouncementOpensFromItsEntryAndTheLanguagePickerSwitchesItsLabel() throws Exception {
        open("\"Basic\":{\"IsLanguageEnable\":1,\"LanguageType\":[0,1]},"
                + "\"Announcements\":[{\"Title\":\"News\",\"Content\":\"<p>Doors open</p>\"}]");
        FloatingAnnouncementView entry = new FloatingAnnouncementView(activity);
        activity.setContentView(entry);
        enter();
        await(() -> entry.getVisibility() == View.VISIBLE);
        // Before any pick, the label is the Chinese text.
        assertEquals("公告", text(entry, R.id.text_tv));

        entry.performClick();
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertTrue(announcement instanceof AnnouncementDialog);
        assertEquals("News", text(announcement.getWindow().getDecorView(), R.id.title));
        announcement.dismiss();

        room.getLanguageModel().showLanguageDialog(entry);
        // Each option in the picker carries its language number as a tag; the checks below show
        // that "1" switches to English.
        View english = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("1");
        await(english::hasOnClickListeners);
        english.performClick();
        // The label changes as soon as the option is tapped, with no round trip.
        assertEquals("Notice", text(entry, R.id.text_tv));
        advance(3);
        // After a poll brings fresh room data, the pick still holds.
        await(() -> room.getActivityResponse() != null);
        assertEquals(LanguageManager.LANGUAGE.EN, room.getLanguageManager().getCurrentLanguage());
    }

    @Test
    public void theRoomOpensInItsFirstLanguageAndTheViewersPickOutlastsTheNextPoll() throws Exception {
        join("\"Basic\":{\"IsLanguageEnable\":1,\"LanguageType\":[1,0]}");
        // The room lists 1 before 0 and opens in English, the language of its first entry.
        assertEquals(LanguageManager.LANGUAGE.EN, room.getLanguageManager().getCurrentLanguage());
        room.getLanguageModel().onSelectLanguage(LanguageManager.LANGUAGE.ZH_HANS);
        ActivityResponse first = room.getActivityResponse();
        advance(3);
        // Waits for the next poll to replace the room data, which must not overwrite the viewer's
        // pick.
        await(() -> room.getActivityResponse() != first);
        assertEquals(LanguageManager.LANGUAGE.ZH_HANS, room.getLanguageManager().getCurrentLanguage());
    }

    /** The text of the QR code an image view shows. */
    private static String qr(View parent) throws Exception {
        // Assumes the icon holds a BitmapDrawable. The pixels are read row by row into one ARGB
        // array for ZXing's luminance source.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) parent.findViewById(R.id.qrcode_icon)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // decode throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theShareSheetOpensOnThePosterOfTheRoomAndSharesItsLink() throws Exception {
        join("\"Basic\":{\"CanInvite\":2},\"PosterInfo\":{\"Title\":\"Launch\",\"Sponsor\":\"Acme\",\"LiveStartTime\":1700000000,"
                + "\"ShareUrl\":\"https://shop.example/live/9\"}");
        register("Ann");
        await(() -> room.getShareModel().getPosterInfo() != null);

        room.getShareModel().onClickShare(new LinearLayout(activity));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        View poster = (View) share.findViewById(R.id.center_cardview).getParent();
        await(() -> poster.getVisibility() == View.VISIBLE);
        assertEquals("Launch", text(poster, R.id.title));
        assertEquals("Acme", text(poster, R.id.sponsor_name));
        // The inviter line ends with the registered nickname after a space.
        assertTrue(text(poster, R.id.invite_user_name).endsWith(" Ann"));
        // The poster's QR code encodes the ShareUrl from PosterInfo.
        assertEquals("https://shop.example/live/9", qr(poster));

        // Saving the code shows the view around the tip, whose QR code holds the same link.
        share.findViewById(R.id.save_qrcode_btn).performClick();
        assertEquals("https://shop.example/live/9", qr((View) share.findViewById(R.id.tip).getParent()));
        share.findViewById(R.id.copy_link_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the link on the clipboard and closes the share dialog.
        assertEquals("https://shop.example/live/9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());
    }

    @Test
    public void aViewerWhoTouchedNothingForTenMinutesIsAskedToKeepWatching() throws Exception {
        join("\"TTL\":3,\"AttentionDetectionConfigs\":[{\"AttentionDetectionType\":4,\"IsOpen\":1,\"ReminderCopy\":\"Still there?\"}]");
        // Nine idle minutes, a touch, then nine more: eighteen minutes have passed but only nine
        // since the last touch, so no dialog shows yet.
        advance(9 * 60);
        room.getAttentionManager().onTouchEventsDispatched();
        advance(9 * 60);
        await(() -> room.getActivityResponse() != null);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Two more minutes make eleven since the touch, past ten, and the reminder dialog shows
        // the room's ReminderCopy.
        advance(2 * 60);
        await(() -> ShadowDialog.getLatestDialog() instanceof AttentionDetectDialog);
        assertEquals("Still there?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tip_tv));
    }
}
