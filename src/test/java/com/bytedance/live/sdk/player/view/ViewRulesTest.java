/*
 * Checks several custom room views under Robolectric on a plain Activity: the wheel picker's
 * clamped selection and the item it settles on after a drag, the gift notice row's text and end
 * state after its timed animation, the comment list's pull-to-refresh header with texts set at run
 * time, and the watermark's single overlay. touch builds raw MotionEvents at chosen times and
 * heights, so a drag's speed and length are set by the test. The main looper is idled or advanced
 * so layouts and animations can finish before the checks.
 */
package com.bytedance.live.sdk.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.GiftExtraInfo;
import com.bytedance.live.sdk.player.model.vo.GiftRewardInfo;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.GiftUserInfo;
import com.bytedance.live.sdk.player.view.noticeViews.AnimData;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;
import com.bytedance.live.sdk.player.view.wheelview.adapter.ArrayWheelAdapter;
import com.bytedance.live.sdk.player.view.wheelview.view.WheelView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the room's own views hold: the wheel picker's selection, the gift tray row, the pull-to-load header, the watermark. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds one event at x 50 with the given action, time and y and a downTime of 0, dispatches
     * it to the view, then recycles it.
     */
    private static void touch(View view, int action, long time, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void wheelPickerSelectsTheItemItSettlesOn() {
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("a", "b", "c", "d", "e", "f")));
        activity.setContentView(wheel, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // One row is taken as a fifth of the wheel's laid-out height.
        float row = wheel.getHeight() / 5f;

        wheel.setCurrentItem(2);
        assertEquals(2, wheel.getCurrentItem());
        // An index past the end clamps to the last item, index 5 of six.
        wheel.setCurrentItem(40);
        assertEquals(5, wheel.getCurrentItem());

        // a slow drag up by a bit more than one row: the next item
        wheel.setCurrentItem(2);
        // Six moves 500 ms apart spread 1.3 rows over three seconds, a slow drag.
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, t, 300);
        for (int i = 1; i <= 6; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, t + i * 500, 300 - row * 1.3f * i / 6);
        }
        touch(wheel, MotionEvent.ACTION_UP, t + 3000, 300 - row * 1.3f);
        // From item 2, a drag of 1.3 rows up settles one row on: item 3.
        assertEquals(3, wheel.getCurrentItem());

        // dragged far past the first item: it settles on the first
        t += 5000;
        // Eight rows down in 300 ms from y 0 would pass well beyond item 0; the selection must
        // stop at the first item.
        touch(wheel, MotionEvent.ACTION_DOWN, t, 0);
        for (int i = 1; i <= 6; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, t + i * 50, row * 8 * i / 6);
        }
        touch(wheel, MotionEvent.ACTION_UP, t + 1000, row * 8);
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void giftTrayRowShowsTheGiftAndIsFreeBeforeItsEndIsHeard() {
        AnimNoticeView row = new AnimNoticeView(activity);
        activity.setContentView(row);
        GiftUserInfo user = new GiftUserInfo();
        user.setNickname("Ann");
        GiftRewardInfo gift = new GiftRewardInfo();
        gift.setGiftName("Rose");
        gift.setGiftCount(3);
        GiftExtraInfo extra = new GiftExtraInfo();
        extra.setUser(user);
        extra.setGiftRewardInfo(gift);
        GiftRewardMessage message = new GiftRewardMessage();
        message.setExtra(extra);
        AnimData data = new AnimData(message);
        // Times in ms: 300 in, 3000 staying, 300 out make 3600, within the 4000 ms the looper is
        // then advanced.
        data.inAnimTime = 300;
        data.stayAnimTime = 3000;
        data.outAnimTime = 300;

        List<String> heard = new ArrayList<>();
        row.addNoticeViewAnimListener(new AnimNoticeView.NoticeViewAnimListener() {
            @Override
            public void onAnimationStart(AnimData animData, AnimNoticeView animView) {
                heard.add("start");
            }

            @Override
            public void onAnimationEnd(AnimData animData, AnimNoticeView animView) {
                // Records isRunning at the moment the end is heard; the test expects it already
                // false by then.
                heard.add("end, running " + animView.isRunning.get());
            }

            @Override
            public void onAnimationState(int type, int state) {
            }
        });
        // The work is posted straight to the row's handler, so the running flag is set by hand
        // first.
        row.isRunning.set(true);
        row.handler.post(row.getAnimWork(data));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertEquals("Ann", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("Rose", ((TextView) row.findViewById(R.id.gift_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.gift_count)).getText().toString());
        assertEquals(Arrays.asList("start", "end, running false"), heard);
        // After its animation the row is hidden.
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void pullingTheCommentListDownLoadsOlderCommentsUnderTheTextsSetAtRunTime() {
        View list = LayoutInflater.from(activity).inflate(R.layout.tvu_portrait_comment_list, null);
        activity.setContentView(list);
        ViewGroup refreshView = list.findViewById(R.id.refresh_layout);
        RefreshLayout refreshLayout = (RefreshLayout) refreshView;
        CustomClassicsHeader header = list.findViewById(R.id.refresh_header);
        // The header's first child is the title whose text follows the pull state.
        TextView title = (TextView) header.getChildAt(0);
        List<String> loads = new ArrayList<>();
        refreshLayout.setOnRefreshListener(layout -> loads.add("older comments"));
        // The texts are set after inflation and must be used in place of the layout's own.
        header.setTextRelease("Release to load more");
        header.setTextRefreshing("Getting comments");
        header.setTextFinish("No more comments");
        shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        // A pull three header heights long, sent in two moves, is expected to reach the release
        // state.
        float pull = header.getHeight() * 3;
        touch(refreshView, MotionEvent.ACTION_DOWN, t, 10);
        touch(refreshView, MotionEvent.ACTION_MOVE, t + 100, 10 + pull / 2);
        touch(refreshView, MotionEvent.ACTION_MOVE, t + 200, 10 + pull);
        assertEquals("Release to load more", title.getText().toString());
        // Releasing starts one refresh: the listener fires once and the title shows the refreshing
        // text.
        touch(refreshView, MotionEvent.ACTION_UP, t + 300, 10 + pull);
        assertEquals(Arrays.asList("older comments"), loads);
        assertEquals("Getting comments", title.getText().toString());

        // finishRefresh shows the finish text; after one second the header is expected back out of
        // view, its bottom at 0.
        refreshLayout.finishRefresh();
        assertEquals("No more comments", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, header.getBottom());
    }

    @Test
    public void watermarkLiesOnceOverTheRoomWhileShown() {
        FrameLayout room = new FrameLayout(activity);
        room.addView(new View(activity));
        Watermark watermark = new Watermark.Builder("Ann").build();

        // Showing twice adds only one overlay, so the room holds its own child plus one.
        watermark.show(room);
        watermark.show(room);
        assertEquals(2, room.getChildCount());
        // The overlay is expected to draw through its background.
        assertTrue(room.getChildAt(1).getBackground() != null);

        // Hiding removes the overlay and leaves the room's own child.
        watermark.hide(room);
        assertEquals(1, room.getChildCount());
    }
}
