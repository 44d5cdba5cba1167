/*
 * Checks the live room end to end inside Robolectric against a local room server. Each test
 * usually starts LiveStreamingActivity with an activity id and token as the Dart side would, and
 * waits for it to finish. It then builds the LiveRoomContainerActivity that was started and checks
 * what the room view shows or does. boot starts the server and boots MainActivity through
 * DartSide, and resets static caches that outlive a single test. stop tears down the process-wide
 * floating and settings state and stops the server. The helpers depend on this order: open, then
 * follow, then await loops that idle the main looper until a condition holds, or fail after about
 * 5 s.
 */
package com.selmevan.neigbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.FloatingState;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.activity.roomview.BaseLiveRoomView;
import com.bytedance.live.sdk.player.activity.roomview.JoinRoomConfig;
import com.bytedance.live.sdk.player.activity.roomview.LandRoomView;
import com.bytedance.live.sdk.player.activity.roomview.LiveRoomContainerActivity;
import com.bytedance.live.sdk.player.activity.roomview.PortraitLiveRoomView;
import com.bytedance.live.sdk.player.dialog.InteractToolDialog;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.dialog.PortraitInputNickNameDialog;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.dialog.vote.VoteDetailDialog;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.ServerTimeClock;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.RoundImageView;
import com.bytedance.live.sdk.util.ClickUtil;
import com.bytedance.live.sdk.util.PrefUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import liveroom.LiveRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The live room as the app opens it: LiveStreamingActivity and TVULiveRoom against the sample room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Replaced by serve when a test needs another room file. stop always stops whichever server is
     * current.
     */
    private LiveRoomServer server;
    /**
     * Built fresh in boot for each test. Its events list collects everything sent on the app's
     * event channels during the test.
     */
    private DartSide dart;

    @Before
    public void boot() throws Exception {
        // The settings must point at this server before MainActivity boots and before any room is
        // opened, because the room reads these URLs.
        server = LiveRoomServer.start("stubs/liveroom/sample-room.json");
        CustomSettings.Holder.mSettings.setServerUrl(server.url());
        CustomSettings.Holder.mSettings.setPushUrl(server.wsUrl());
        dart = new DartSide(new Intent(Intent.ACTION_MAIN));
        // the clock starts again with each test, the join's one-second throttle would remember the last one
        Field last = ClickUtil.class.getDeclaredField("LAST_CLICK_TIMES");
        // The field is private and static, so it is reached by reflection, and its map is cleared
        // in place rather than replaced.
        last.setAccessible(true);
        ((Map<?, ?>) last.get(null)).clear();
        // the server clock's gap is taken once per process, and each test's clock starts again
        ServerTimeClock.Instance.serverTimeClock = new ServerTimeClock();
    }

    @After
    public void stop() {
        // The floating window goes first, while its state is still set. The server stops last,
        // since teardown may still reach it.
        TVULiveRoom.destroyFloatWindow();
        FloatingState.INSTANCE.clear();
        FloatingState.INSTANCE.setActive(false);
        // LiveStreamingActivity's settings outlive the test in this process; the player's tests read this one
        CustomSettings.Holder.mSettings.setNetErrorText(null);
        server.stop();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep plus an idle, about 5 s of real time. idle runs only the
     * tasks due now, so waits that need the clock to pass advance it inside the condition. The
     * closing assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            DartSide.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The last shown dialog that matches: the one a step opened, though the room opens its own (vote, check-in) as its data comes. */
    private static Dialog shown(Predicate<Dialog> match) {
        // Scans from the end, so the newest match wins. Dialogs already dismissed are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && match.test(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    /** LiveStreamingActivity as the Dart side starts it; returns it once it has finished. */
    private Activity open(String activityId) throws Exception {
        return open(activityId, "sample-room-token");
    }

    private Activity open(String activityId, String token) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class);
        // A null id leaves the extra out altogether; the missing-id test relies on this.
        if (activityId != null) intent.putExtra("ACTIVITY_ID", activityId);
        String avatar = server.url() + "/image/bddf71f87bb6840d3bace364ef224909";
        // Host and viewer icons both point at one image path on the room server, so the room's
        // avatars load from it.
        intent.putExtra("TOKEN", token).putExtra("HOST_ICON_LINK", avatar).putExtra("VIEWER_ICON_LINK", avatar);
        // setup takes the activity through create, start and resume. The wait then fails the test
        // if it does not finish within about 5 s.
        Activity activity = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
        await(activity::isFinishing);
        return activity;
    }

    /** Builds the room activity the app started; waits for the server's room data. */
    private static ActivityController<LiveRoomContainerActivity> follow() throws Exception {
        // The join is posted with a delay, and 300 ms of looper time lets it run. Exactly one
        // started intent is required, and it must be the room activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<Intent> started = DartSide.startedIntents();
        assertEquals(started.toString(), 1, started.size());
        assertEquals(LiveRoomContainerActivity.class.getName(), started.get(0).getComponent().getClassName());
        ActivityController<LiveRoomContainerActivity> room = Robolectric.buildActivity(LiveRoomContainerActivity.class, started.get(0)).setup();
        // Waits for either a player status from the server's room data or the error page, so rooms
        // with a bad id also get through this step.
        await(() -> roomView(room.get()).getRoomServer().getPlayerModel().getStatus() != null
                || roomView(room.get()).findViewById(R.id.network_error) != null);
        return room;
    }

    private static BaseLiveRoomView roomView(Activity room) {
        // The room view is taken as the first child of the container.
        return (BaseLiveRoomView) ((FrameLayout) room.findViewById(R.id.roomView_container)).getChildAt(0);
    }

    private static boolean shows(View root, String text) {
        // Counts only a TextView that is shown, laid out (width above 0) and whose whole text
        // equals the given one. contentEquals also matches styled text.
        if (root instanceof TextView && root.isShown() && root.getWidth() > 0 && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void pressBack(ActivityController<?> controller) {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A finishing activity is driven on to destroy, as the system would, so that work on
        // pause, stop or destroy, such as floating the player, happens here.
        if (controller.get().isFinishing()) controller.pause().stop().destroy();
    }

    @Test
    public void openingARoomLeavesTheCurrentOneFinishesOpenedAndJoinsWithin300ms() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> current = follow();
        // One second of looper time lets the join throttle pass before the second open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity opener = open("1001");

        // The second open for the same room finishes the room that is already running.
        assertTrue(current.get().isFinishing());
        assertTrue(shadowOf(opener).getResultIntent().getBooleanExtra("EXTRA_IS_OPENED_LIVE", false));
        assertTrue(dart.events.toString(), dart.events.stream().anyMatch(e ->
                e.startsWith(DartSide.CHANNEL + "/liveStreamingLogger ") && e.contains("\"liveId\":\"1001\"")));
        // Nothing is started straight away; the new join comes only once its 300 ms delay has run.
        assertTrue(DartSide.startedIntents().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent join = DartSide.startedIntents().get(0);
        // The id arrives as a long extra, 1001 from the string "1001".
        assertEquals(1001, join.getLongExtra("intent_bdlive_pull_activity_id", 0));
        assertTrue(join.getBooleanExtra("intent_bdlive_is_portrait_liveroom", false));
    }

    @Test
    public void thePortraitRoomShowsItsPlayerCommentsMenusAndControls() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        BaseLiveRoomView view = roomView(room.get());
        assertTrue(view instanceof PortraitLiveRoomView);
        // Texts and controls are checked once the player is playing, after the room data has been
        // applied.
        await(() -> view.getRoomServer().getPlayerModel().isIsPlaying());
        await(() -> shows(view, "Host Welcome to the sample live!"));
        assertTrue(shows(view, "Neigbuy"));
        assertTrue(view.findViewById(R.id.portrait_bottom_bar).isShown());
        assertTrue(view.findViewById(R.id.shop_card_entrance_btn).isShown());
        assertTrue(view.findViewById(R.id.image_text_menu_cv).isShown());
        assertTrue(view.findViewById(R.id.interact_tool_menu_fl).isShown());
        assertTrue(view.findViewById(R.id.bottom_control_bar).isShown());
        // The interact tools are added later, as their data arrives, so this waits instead of
        // asserting.
        await(() -> ((ViewGroup) view.findViewById(R.id.interact_tool_container)).getChildCount() > 0);
    }

    /** A finger's tap: a touch down and up at the view's centre, dispatched to its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates. For example, a view at (100, 200) that is 80x40
        // gives (140, 220). The up comes 50 ms after the down. Both go to the root view, so the
        // touch passes through the real hit testing rather than performClick.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        DartSide.idle();
    }

    /** A viewer who has not joined yet is asked for a nickname first: enters this one and joins. */
    private static void joinWithNickname(ActivityController<LiveRoomContainerActivity> room, String name) throws InterruptedException {
        Dialog nickname = shown(PortraitInputNickNameDialog.class::isInstance);
        assertNotNull(nickname);
        // The form's first child is the name field, and the second child's second child is the
        // button that confirms it.
        ViewGroup form = (ViewGroup) ((ViewGroup) nickname.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText(name);
        tap(((ViewGroup) form.getChildAt(1)).getChildAt(1));
        // Registration comes back through the server, so this waits until the user manager reports
        // it.
        await(() -> roomView(room.get()).getRoomServer().getUserManager().isRegistered());
    }

    @Test
    public void aFingersTapReachesTheVotesSubmitButtonAndTheLineSwitch() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        // The vote dialog is opened by the room itself once its data comes, so it is waited for
        // and not opened here.
        await(() -> shown(VoteDetailDialog.class::isInstance) != null);
        Dialog vote = shown(VoteDetailDialog.class::isInstance);
        RecyclerView options = vote.findViewById(R.id.vote_recyclerview);
        // The sample vote's two options must be bound before the second one can be tapped.
        await(() -> options.getChildCount() == 2);

        tap(options.getChildAt(1));
        View submit = vote.findViewById(R.id.confirm_btn);
        tap(submit);
        // asked for a nickname first, then taps again
        joinWithNickname(room, "Ann");
        tap(submit);
        // The success toast must show first; the selected state below is checked after it.
        await(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> options.getChildAt(1).findViewById(R.id.option_status_iv).isSelected());
        // Voting leaves the vote dialog open.
        assertTrue(vote.isShowing());

        // Every dialog is dismissed, so the next tap reaches the room view rather than a dialog
        // window.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        View switchLine = roomView(room.get()).findViewById(R.id.switch_line_view);
        // it shows once the room's poll has brought its two lines
        await(() -> {
            // Each round moves the clock a second, so the room's polling timers fire; idle alone
            // would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return switchLine.isShown();
        });
        tap(switchLine);
        assertNotNull(shown(SelectLineOrReplayDialog.class::isInstance));
    }

    @Test
    public void thePortraitRoomHoldsPortraitAndItsSpeedDialogOpensFromTheBottom() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        BaseLiveRoomView view = roomView(room.get());
        await(() -> view.getRoomServer().getPlayerModel().isIsPlaying());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.get().getRequestedOrientation());
        view.findViewById(R.id.speed).performClick();
        // The speed dialog is recognised by its cancel button.
        assertTrue(shown(d -> d.findViewById(R.id.speed_cancel_btn) != null).findViewById(R.id.speed_cancel_btn).isShown());
    }

    /**
     * Depth-first and in order, the root itself first. Returns the first view of the type, or null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theMenuEntriesOpenTheRoomsTextShopAndWebPages() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        // The link entry shows only once the room's menu data has arrived, so its clicks have
        // something to open.
        await(() -> view.findViewById(R.id.image_embedded_link_cv).isShown());
        view.findViewById(R.id.image_text_menu_iv).performClick();
        Dialog textPage = shown(MenuMultiPageDialog.class::isInstance);
        await(() -> find(textPage.getWindow().getDecorView(), WebView.class) != null);
        WebView text = find(textPage.getWindow().getDecorView(), WebView.class);
        // The text page is loaded as inline HTML through loadDataWithBaseURL, so the check reads
        // that data rather than a URL.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("<h3>Today in the room</h3>"));
        textPage.dismiss();

        view.findViewById(R.id.image_embedded_link_iv).performClick();
        Dialog webPage = shown(MenuMultiPageDialog.class::isInstance);
        await(() -> find(webPage.getWindow().getDecorView(), WebView.class) != null);
        assertEquals("https://shop.example/", shadowOf(find(webPage.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        webPage.dismiss();

        view.findViewById(R.id.shop_card_entrance_btn).performClick();
        View shop = shown(MenuMultiPageDialog.class::isInstance).getWindow().getDecorView();
        // The shop page fills in later, so this waits for the product name.
        await(() -> shows(shop, "Sample mug"));
    }

    @Test
    public void tappingTheRoomsAdOpensItsLinkInTheAppAndLeavesTheRoom() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        View ads = roomView(room.get()).findViewById(R.id.portrait_center_ad_page);
        // Waits until the ad picture exists and has its click listener, which is set once the ad
        // data is bound.
        await(() -> ads.isShown() && find(ads, RoundImageView.class) != null && find(ads, RoundImageView.class).hasOnClickListeners());
        find(ads, RoundImageView.class).performClick();
        Intent link = DartSide.startedIntents().get(0);
        assertEquals(UrlHandlerActivity.class.getName(), link.getComponent().getClassName());
        // The ad's link is handed to UrlHandlerActivity with isLiveUrl=true added as a query
        // parameter.
        assertEquals("https://shop.example/sale?isLiveUrl=true", link.getDataString());
        // The room's finish is posted, so the looper runs first.
        DartSide.idle();
        assertTrue(room.get().isFinishing());
    }

    /** Taps the top bar's "more" icon (its first icon); returns the menu it opens. */
    private static Dialog openMoreMenu(BaseLiveRoomView view) {
        ((ViewGroup) view.findViewById(R.id.end_position_top_bar)).getChildAt(0).performClick();
        return shown(MoreFunctionDialog.class::isInstance);
    }

    @Test
    public void theMoreMenuShowsItsLabelsAsItOpens() throws Exception {
        open("1001");
        Dialog menu = openMoreMenu(roomView(follow().get()));
        // the posted tasks due now, not the next room poll
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : new String[]{"clear_screen", "change_language", "share", "cancel"}) {
            // Each label is looked up through LanguageManager, so the check follows whatever
            // language is current.
            assertTrue(key, shows(menu.getWindow().getDecorView(), LanguageManager.getInstance().getI18nString(key)));
        }
    }

    @Test
    public void theLanguagePickerNamesEachLanguageInItselfAndItsRowPicksItAndItsOwnTextsFollow() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        Dialog menu = openMoreMenu(view);
        ((View) menu.findViewById(R.id.multi_language_tv).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the picker's rows are tagged with their language's index
        View picker = shown(d -> d.getWindow().getDecorView().findViewWithTag("1") != null).getWindow().getDecorView();
        // The expected name for each index 0 to 3, in this order.
        String[] names = {"简体中文", "English", "日本語", "繁體中文"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) picker.findViewWithTag(String.valueOf(i))).getText().toString());
        }
        // The language is process-wide, so finally puts back ZH_HANS, which the other tests'
        // expected texts rely on.
        try {
            picker.findViewWithTag("1").performClick();
            assertEquals(LanguageManager.LANGUAGE.EN, LanguageManager.getInstance().getCurrentLanguage());
            ((View) openMoreMenu(view).findViewById(R.id.multi_language_tv).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (String key : new String[]{"change_language", "cancel"}) {
                assertTrue(key, shows(picker, LanguageManager.getInstance().getI18nString(key)));
            }
        } finally {
            LanguageManager.getInstance().setCurLanguage(LanguageManager.LANGUAGE.ZH_HANS);
        }
    }

    @Test
    public void theQuitTimeShiftLabelShowsOnlyOnTheTimeShiftCard() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        await(() -> view.getRoomServer().getPlayerModel().isIsPlaying());
        // The label is read from the model, so the check does not depend on the language.
        String quit = view.getRoomServer().getPlayerModel().getQuitTimeShiftText();
        assertFalse(shows(view, quit));

        // the player stand-in plays a 1280x720 picture; the time-shift card is for portrait videos
        view.getRoomServer().getPlayerModel().setPortraitVideo(true);
        // Enters time shift at position 0 with no product.
        view.getRoomServer().getMenuDataManager().joinTimeShiftWithProduct(0, null, null);
        await(() -> shows(view.findViewById(R.id.quit_timeshift_btn), quit));
    }

    /** The first pixel of the picture a shown image view draws (0 for none). */
    private static int picture(View image) {
        // Returns 0 when the view is absent, not drawing a bitmap, hidden or not laid out. A
        // loaded picture here has a fully opaque first pixel, so 0 never equals SAMPLE_PICTURE and
        // the waits keep going.
        Drawable drawn = image == null ? null : ((ImageView) image).getDrawable();
        if (!(drawn instanceof BitmapDrawable) || !image.isShown() || image.getWidth() == 0) return 0;
        Bitmap bitmap = ((BitmapDrawable) drawn).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    private static final int SAMPLE_PICTURE = 0xFF3090E0; // the sample room's image

    @Test
    public void theSampleRoomShowsItsLikeButtonGoodsAndAdPictures() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        // The like button, goods card and ad each load their picture from the server, so each one
        // is waited for.
        await(() -> picture(view.findViewById(R.id.tvu_portrait_thumb_framelayout).findViewById(R.id.thumb_btn)) == SAMPLE_PICTURE);
        await(() -> picture(view.findViewById(R.id.floating_shopping_card).findViewById(R.id.good_image)) == SAMPLE_PICTURE);
        await(() -> picture(find(view.findViewById(R.id.portrait_page_ads), RoundImageView.class)) == SAMPLE_PICTURE);
    }

    @Test
    public void theImageTextLivePageShowsTheItemsPictures() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        await(() -> view.findViewById(R.id.interact_tool_menu_fl).isShown());
        view.findViewById(R.id.interact_tool_menu_fl).performClick();
        View page = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof InteractToolDialog).findFirst().get().getWindow().getDecorView();
        RecyclerView items = page.findViewById(R.id.image_text_recycler_view);
        await(() -> items.getAdapter().getItemCount() > 0);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        await(() -> picture(page.findViewById(R.id.tvu_image_text_item_image)) == SAMPLE_PICTURE);
    }

    @Test
    public void theBottomBarEntriesShowTheRoomsIconOrTheirDefault() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        await(() -> picture(view.findViewById(R.id.image_text_menu_iv)) == SAMPLE_PICTURE);
        // Entries with no room icon keep their default mipmap, which is compared by the first
        // pixel of the decoded resource.
        assertEquals(BitmapFactory.decodeResource(view.getResources(), R.mipmap.tvu_imagelink_icon).getPixel(0, 0),
                picture(view.findViewById(R.id.image_embedded_link_iv)));
        assertEquals(BitmapFactory.decodeResource(view.getResources(), R.mipmap.tvu_shopcard_icon).getPixel(0, 0),
                picture(view.findViewById(R.id.shopping_card_menu_iv)));
    }

    @Test
    public void theSampleRoomTakesCommentsImageCommentsAndLikes() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        View bar = view.findViewById(R.id.comment_send_btn_view);
        await(() -> bar.isShown() && bar.getWidth() > 0);
        // The binding is attached to the bar's first child to reach its hint and image button.
        TvuViewSendCommentBtnBinding comment = DataBindingUtil.bind(((ViewGroup) bar).getChildAt(0));
        assertTrue(comment.bottomText.getHint().length() > 0);
        assertTrue(comment.sendImageBtn.isShown());
        View like = view.findViewById(R.id.thumb_framelayout);
        assertTrue(like.isShown());
        like.performClick();
        // The total count shown after one click on like.
        assertEquals("13", ((TextView) view.findViewById(R.id.tvu_thumb_total_count_textview)).getText().toString());
    }

    @Test
    public void theLandscapeRoomShowsTheTitleAndMenuTabs() throws Exception {
        // Joins directly with the portrait flag false, so the room opens as LandRoomView without
        // going through LiveStreamingActivity.
        TVULiveRoom.joinLiveRoom(RuntimeEnvironment.getApplication(),
                new JoinRoomConfig(1001, "sample-room-token", TVULiveRoom.TVURoomAuthMode.CUSTOM, false));
        ActivityController<LiveRoomContainerActivity> room = follow();
        BaseLiveRoomView view = roomView(room.get());
        assertTrue(view instanceof LandRoomView);
        await(() -> view.getRoomServer().getPlayerModel().isIsPlaying());
        await(() -> shows(view, "Sample live"));
        assertTrue(shows(view, LanguageManager.getLanguageString("图文|Image-text|画像とテキスト|圖文")));
    }

    @Test
    public void aRoomJoinedWithoutAnAuthModeOpensAsAPublicRoom() throws Exception {
        // A null auth mode must come out as PUBLIC on the room server.
        TVULiveRoom.joinLiveRoom(RuntimeEnvironment.getApplication(), new JoinRoomConfig(1001, "sample-room-token", null, false));
        BaseLiveRoomView view = roomView(follow().get());
        assertSame(TVULiveRoom.TVURoomAuthMode.PUBLIC, view.getRoomServer().getRoomAuthMode());
        await(() -> view.getRoomServer().getPlayerModel().isIsPlaying());
    }

    @Test
    public void aBadActivityIdShowsTheErrorPage() throws Exception {
        // The server has no room 999, so follow returns once the error page is there.
        open("999");
        ActivityController<LiveRoomContainerActivity> room = follow();
        TextView error = roomView(room.get()).findViewById(R.id.network_error);
        assertNotNull(error);
        assertTrue(error.isShown());
    }

    @Test
    public void leavingTheRoomOrItsExitButtonClosesIt() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        // The finish is posted, so the looper is idled first; pause, stop and destroy then
        // complete its lifecycle.
        TVULiveRoom.leaveLiveRoom(RuntimeEnvironment.getApplication());
        DartSide.idle();
        assertTrue(room.get().isFinishing());
        room.pause().stop().destroy();

        // A second of looper time lets the join throttle pass before the room is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open("1001");
        ActivityController<LiveRoomContainerActivity> again = follow();
        again.get().findViewById(R.id.exit_btn).performClick();
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void aMissingActivityIdFinishesOpenedAndFailsTheJoin() throws Exception {
        Activity opener = open(null);
        // The opener still reports the room as opened even with no id.
        assertTrue(shadowOf(opener).getResultIntent().getBooleanExtra("EXTRA_IS_OPENED_LIVE", false));
        // The delayed join fails on the missing id when its 300 ms come, and Robolectric rethrows
        // the NumberFormatException out of idleFor.
        assertThrows(NumberFormatException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)));
        assertTrue(DartSide.startedIntents().isEmpty());
    }

    @Test
    public void leavingWithOverlayPermissionFloatsThePlayerAndItsTapTakesItBackIntoTheRoom() throws Exception {
        // Overlays are allowed, so leaving the room floats the player instead of closing it.
        ShadowSettings.setCanDrawOverlays(true);
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        await(() -> roomView(room.get()).getRoomServer().getPlayerModel().isIsPlaying());
        PlayerView player = roomView(room.get()).getRoomServer().getPlayerView();
        pressBack(room);
        assertTrue(FloatManager.sIsFloating);
        // Asks over the method channel, as the Dart side would, whether the app still counts as in
        // the room.
        assertEquals("success true", dart.call("isInLiveRoom", null));
        assertTrue(dart.events.toString(), dart.events.contains(DartSide.CHANNEL + "/liveStreamingState {IsFloatingWindowVisible=true}"));
        ViewGroup.LayoutParams window = player.getRootView().getLayoutParams();
        // The floating window must be taller than it is wide.
        assertTrue(window.width + "x" + window.height, window.width < window.height);

        ((View) player.getParent()).performClick();
        // The same PlayerView instance moves back into the room and is not rebuilt.
        assertSame(player, roomView(follow().get()).getRoomServer().getPlayerView());
        assertFalse(FloatManager.sIsFloating);
        // its 16:9 picture fits the room's 16:9 player again, not the window's shape
        await(() -> player.getTextureView().getWidth() == player.getWidth() && player.getWidth() > window.width);
    }

    @Test
    public void openingAnotherRoomWhileOneFloatsAsksFirst() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        await(() -> roomView(room.get()).getRoomServer().getPlayerModel().isIsPlaying());
        pressBack(room);
        assertTrue(FloatManager.sIsFloating);

        // A second room, 1002, opened while 1001 floats. Only the id and token are given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
                .putExtra("ACTIVITY_ID", "1002").putExtra("TOKEN", "sample-room-token");
        Activity opener = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
        await(() -> shown(AlertDialog.class::isInstance) != null);
        Dialog dialog = shown(AlertDialog.class::isInstance);
        assertTrue(shows(dialog.getWindow().getDecorView(), opener.getString(R.string.join_new_live_room_message)));
        // The opener waits on the dialog and does not finish.
        assertFalse(opener.isFinishing());
    }

    @Test
    public void theLiveRoomShowsItsViewerCountWithItsUnit() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        await(() -> shows(view, "12.3k"));
    }

    /** Serves that room file in place of the sample room. */
    private void serve(String roomFile) throws Exception {
        // The old server is stopped first. The settings are then pointed at the new server, since
        // its URLs may differ.
        server.stop();
        server = LiveRoomServer.start(roomFile);
        CustomSettings.Holder.mSettings.setServerUrl(server.url());
        CustomSettings.Holder.mSettings.setPushUrl(server.wsUrl());
    }

    /** The server of the coming-live room 1002 in place of the sample room's. */
    private void comingRoom() throws Exception {
        serve("stubs/liveroom/coming-room.json");
    }

    private static TextView bookButton(View room) {
        return room.findViewById(R.id.book_textview);
    }

    @Test
    public void theComingRoomCountsDownToItsLiveTimeAndOffersBookingToAViewerWhoNeverBooked() throws Exception {
        comingRoom();
        open("1002", "mei-jwt");
        BaseLiveRoomView view = roomView(follow().get());
        await(() -> bookButton(view).isShown());
        // The looper moves forward so the countdown's timers have run and set its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Whole days from now until the fixed instant, which is in epoch seconds and so is taken
        // times 1000 into milliseconds. The division by 86,400,000 ms a day truncates, so 10.5
        // days left gives 10, and the text must contain "10 ".
        long days = (1906502400L * 1000 - System.currentTimeMillis()) / 86_400_000;
        TextView countDown = view.findViewById(R.id.countdown_textview);
        assertTrue(countDown.getText().toString(), countDown.isShown() && countDown.getText().toString().contains(days + " "));
        assertEquals(LanguageManager.getInstance().getI18nString("reservation_now"), bookButton(view).getText().toString());
        assertTrue(bookButton(view).isEnabled());
    }

    @Test
    public void aRegisteredViewerBooksAndIsStillBookedWhenTheRoomOpensAgain() throws Exception {
        comingRoom();
        open("1002", "mei-jwt");
        ActivityController<LiveRoomContainerActivity> room = follow();
        await(() -> bookButton(roomView(room.get())).isShown());
        bookButton(roomView(room.get())).performClick();
        String booked = LanguageManager.getInstance().getI18nString("reservationed");
        await(() -> booked.contentEquals(bookButton(roomView(room.get())).getText()));
        // Drains whatever the booking started, so the next follow sees only the new join, as it
        // requires exactly one intent.
        DartSide.startedIntents();
        pressBack(room);
        // what the app remembers goes: the booking comes back from the server
        PrefUtil.clearCache(RuntimeEnvironment.getApplication());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open("1002", "mei-jwt");
        BaseLiveRoomView again = roomView(follow().get());
        await(() -> bookButton(again).isShown() && booked.contentEquals(bookButton(again).getText()));
        assertFalse(bookButton(again).isEnabled());
    }

    @Test
    public void anEndedRoomShowsItsEndPrompt() throws Exception {
        comingRoom();
        open("1002", "coming-room-token");
        BaseLiveRoomView view = roomView(follow().get());
        // The server reports status 4 from now on, and four seconds of looper time let the room's
        // poll pick it up.
        server.setStatus(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        await(() -> shows(view, LanguageManager.getLanguageString(
                "直播已结束，感谢观看|The live has ended, thanks for watching|ライブは終了しました|直播已結束，感謝觀看")));
    }

    @Test
    public void aRoomWithAWatermarkLaysTheViewersNameOverIt() throws Exception {
        comingRoom();
        open("1002", "mei-jwt");
        BaseLiveRoomView view = roomView(follow().get());
        // The watermark is taken to be the room view's last child: a plain View with a background.
        await(() -> view.getChildAt(view.getChildCount() - 1).getClass() == View.class
                && view.getChildAt(view.getChildCount() - 1).getBackground() != null);
    }

    @Test
    public void aReplayOpenedAgainGoesOnWhereTheViewerLeftItWithATip() throws Exception {
        // Status 3 is set before opening, so the room opens as a replay.
        server.setStatus(3);
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        await(() -> roomView(room.get()).getRoomServer().getPlayerModel().isIsPlaying());
        // the viewer drags the replay (10 minutes) to 5 % and leaves
        SeekBar bar = roomView(room.get()).findViewById(R.id.progress_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // max/20 is 5 %. Of a 10-minute replay that is 30 s, the "00:30" the tip must show when
        // the room is opened again.
        bar.setProgress(bar.getMax() / 20);
        drag.onStopTrackingTouch(bar);
        pressBack(room);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open("1001");
        BaseLiveRoomView again = roomView(follow().get());
        String tip = String.format(LanguageManager.getInstance().getI18nString("vod_auto_seek_tip"), "00:30");
        await(() -> shows(again, tip));
        // Both sides are mm:ss strings, so comparing them as strings orders them as times.
        assertTrue(again.getRoomServer().getPlayerModel().getCurrentTime().compareTo("00:30") >= 0);
    }

    /** The shop's "看讲解" on its explained product. */
    private static void seeExplain(View room) throws InterruptedException {
        room.findViewById(R.id.shop_card_entrance_btn).performClick();
        View shop = shown(MenuMultiPageDialog.class::isInstance).getWindow().getDecorView();
        await(() -> shows(shop, LanguageManager.getInstance().getI18nString("card_see_explain")));
        // The time-shift button on the shop card starts the product's explanation.
        shop.findViewById(R.id.time_shift_btn_layout).performClick();
    }

    @Test
    public void seeExplainPlaysThePortraitLiveBackWithTheProductAndBackToLiveEndsIt() throws Exception {
        serve("stubs/liveroom/portrait-room.json");
        open("1003", "portrait-room-token");
        BaseLiveRoomView view = roomView(follow().get());
        FusionPlayerModel player = view.getRoomServer().getPlayerModel();
        // The portrait room file's video must be reported as portrait before "see explain", since
        // the time-shift card needs it.
        await(() -> player.isIsPlaying() && player.isPortraitVideo());
        seeExplain(view);
        await(() -> player.isInLiveTimeShift() && player.isIsPlaying() && shows(view.findViewById(R.id.timeshift_floating_card_view), "Sample mug"));
        assertTrue(view.getRoomServer().getPlayerView().getPlayer().getBinding().getPlayUIModel().isSeekBarVisible());

        view.findViewById(R.id.quit_timeshift_btn).performClick();
        await(() -> !player.isInLiveTimeShift() && player.isIsPlaying() && !view.findViewById(R.id.timeshift_card_layout).isShown());
    }

    @Test
    public void inALandscapeRoomTheControlBarsButtonLeavesTheTimeShiftOfSeeExplain() throws Exception {
        open("1001");
        BaseLiveRoomView view = roomView(follow().get());
        FusionPlayerModel player = view.getRoomServer().getPlayerModel();
        // The sample room's video is not portrait, so the control bar's stop button is used
        // instead of the card.
        await(() -> player.isIsPlaying() && !player.isPortraitVideo());
        seeExplain(view);
        View stop = view.findViewById(R.id.stop_time_shift_btn);
        await(() -> player.isInLiveTimeShift() && shows(stop, LanguageManager.getInstance().getI18nString("quit_time_shift")));

        stop.performClick();
        await(() -> !player.isInLiveTimeShift() && player.isIsPlaying() && !stop.isShown());
    }

    /** The question at this adapter position, scrolled into the list's view. */
    private static View question(RecyclerView questions, int position) throws InterruptedException {
        questions.scrollToPosition(position);
        // Scrolling lays out the rows later, so this waits until a holder is bound at that
        // position.
        await(() -> questions.findViewHolderForAdapterPosition(position) != null);
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFingersTapSendsTheAnswersOfAQuestionnaireLongerThanTheScreen() throws Exception {
        open("1001");
        ActivityController<LiveRoomContainerActivity> room = follow();
        // Template for a question without options: whether it is required, its type and its text.
        String input = "{\"IsRequire\":%d,\"QuestionType\":\"%s\",\"Question\":\"%s\"}";
        // Publishes a six-question questionnaire through the server. This test treats positions 1
        // to 6 as those questions in publish order: 1 radio, 2 checkbox, 3 blank filling, 6
        // nickname.
        server.publish("Questionnaires", "{\"QuestionnaireId\":88,\"Title\":\"Shopping habits\",\"TriggerTime\":\"live_page_in\","
                + "\"Questions\":[{\"Question\":\"Colour?\",\"QuestionType\":\"SELECT_RADIO\",\"IsRequire\":1,"
                + "\"Options\":[{\"OptionId\":11,\"OptionName\":\"Red\"},{\"OptionId\":12,\"OptionName\":\"Green\"}]},"
                + "{\"Question\":\"Buy?\",\"QuestionType\":\"SELECT_CHECKBOX\",\"IsRequire\":1,"
                + "\"Options\":[{\"OptionId\":21,\"OptionName\":\"Mugs\"},{\"OptionId\":22,\"OptionName\":\"Plates\"}]},"
                + String.format(input, 1, "BLANK_FILLING", "More?") + "," + String.format(input, 0, "PERSONAL_INFO_PHONE_NUMBER", "Phone")
                + "," + String.format(input, 0, "PERSONAL_INFO_EMAIL", "Email") + "," + String.format(input, 1, "PERSONAL_INFO_NICKNAME", "Nickname") + "]}");
        await(() -> {
            // Each round moves the clock 100 ms, so the published data is picked up and the dialog
            // opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown(QuestionnaireDetailDialog.class::isInstance) != null;
        });
        Dialog dialog = shown(QuestionnaireDetailDialog.class::isInstance);
        RecyclerView questions = dialog.findViewById(R.id.recycler_view);
        // the first answer asks for the nickname
        tap(((ViewGroup) question(questions, 1).findViewById(R.id.selection_ll)).getChildAt(0));
        joinWithNickname(room, "Ann");

        // After joining, the first choice is tapped again, since the first tap only led to the
        // nickname prompt.
        tap(((ViewGroup) question(questions, 1).findViewById(R.id.selection_ll)).getChildAt(0));
        tap(((ViewGroup) question(questions, 2).findViewById(R.id.selection_ll)).getChildAt(1));
        ((TextView) question(questions, 3).findViewById(R.id.answer_edit)).setText("Cups");
        ((TextView) question(questions, 6).findViewById(R.id.answer_edit)).setText("Ann");
        tap(dialog.findViewById(R.id.confirm_btn));
        // The answered tip appears only after the server has accepted the answers.
        await(() -> dialog.findViewById(R.id.questionnaire_answered_tip_tv) != null);
    }
}
