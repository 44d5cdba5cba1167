/*
 * Shows a live-start countdown next to a "book" button and runs the whole booking flow. A click
 * rebuilds the booking model and, after login if needed, sends the booking request. On success it
 * caches the booked state and asks for calendar permissions to add a calendar event; a result
 * toast follows. The booked state is also cached in preferences as comma-joined
 * "activityId_userId" keys, and the server's status is fetched on attach and on USER_REGISTERED.
 * Button texts come from the Properties delivered by onLanguageChanged; until that first call the
 * button text is not updated. Countdown setters are forwarded to the inner CountDownTextView.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.utils.CalendarUtils;
import com.bytedance.live.common.utils.PermissionUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ActivityBookListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.ActivityBookingModel;
import com.bytedance.live.sdk.player.model.vo.response.UserBookLiveResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookStatusResponse;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountDownBookView extends LinearLayout implements LanguageManager.LanguageManagerListener {

    private RoundTextView bookTextView;
     private CountDownTextView countDownTextView;
    private Context context;
    /**
     * Read from the room server once in init; every request and cache key of this view uses it.
     */
    private long activityId;

    private EventBus mEventBus;
    private TVULiveRoomServer server;
    private UserManager userManager;
    private ServiceApi serviceApi;
    private ActivityBookingModel activityBookingModel;
    /**
     * Null until the first onLanguageChanged; updateBookTextView and the toast-text getters do
     * nothing or return null while it is null.
     */
    private Properties mProperties;
    private LanguageManager.LANGUAGE mCurrentLanguage;
    private String bookMsg;

    /**
     * Stored here and passed on to the countdown text, which uses it to choose its heading label.
     */
    private boolean reservationEnable;

    public CountDownBookView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * ActivityBookListener is asked first; when it reports the click as handled, it may call
     * setActivityBooked later, which caches the state. Otherwise a calendar event is written from
     * the booking model's start and end times, and the success flag is reported back through
     * invokeCalendarResult.
     */
    private void addCalendarEvent() {
        if (ActivityBookListener.invokeBookingButtonClicked(getContext(),
                activityBookingModel, new ActivityBookListener.ActivityBookStateCallBack() {
                    @Override
                    public void setActivityBooked() {
                        setBookTextViewStatus();
                    }
                })) {
            // the booking listener handled the click itself
            return;
        }

        Context context;
        ActivityBookingModel activityBookingModel;
        boolean result;
        if (CalendarUtils.addCalendarEvent(this.context,this.activityBookingModel.getActivityName(),
                this.activityBookingModel.getStartTimeMillis(), this.activityBookingModel.getEndTimeMillis(), 0)) {
            context = getContext();
            activityBookingModel = this.activityBookingModel;
            result = true;
        } else {
            context = getContext();
            activityBookingModel = this.activityBookingModel;
            result = false;
        }
        ActivityBookListener.invokeCalendarResult(context, activityBookingModel, result);
    }

    /**
     * @return 返回配置的预订失败提示语，按当前语言选取
     */
    private String getBookFailText() {
        if (mProperties == null) {
            return null;
        }

        String text = null;
        String bookFailText = CustomSettings.Holder.mSettings.getBookFailText();
        if (bookFailText != null) {
            String[] texts = bookFailText.split("\\|");
            int languageIndex = CustomSettings.Holder.mSettings
                    .getCurLanguageIdx(mCurrentLanguage.value);
            if (languageIndex < texts.length) {
                text = texts[languageIndex];
            }
        }
        if (text == null) {
            text = mProperties.getProperty("reservation_fail");
        }

        return text;
    }

    /**
     * @return 返回配置的预订成功提示语，按当前语言选取
     */
    private String getBookSuccessText() {
        if (mProperties == null) {
            return null;
        }

        String text = null;
        String bookSuccessText = CustomSettings.Holder.mSettings.getBookSuccessText();
        if (bookSuccessText != null) {
            String[] texts = bookSuccessText.split("\\|");
            int languageIndex = CustomSettings.Holder.mSettings
                    .getCurLanguageIdx(mCurrentLanguage.value);
            if (languageIndex < texts.length) {
                text = texts[languageIndex];
            }
        }
        if (text == null) {
            text = mProperties.getProperty("reservation_success");
        }

        return text;
    }

    /**
     * Asks the server whether this user has booked; a reserved result also goes into the local
     * cache. The button is made visible through post() whether the query succeeds or fails.
     */
    private void getUserBookStatus() {
        serviceApi.getUserBookStatus(activityId, new ServiceApi
                .ResultCallback<UserBookStatusResponse>() {
            @Override
            public void onSuccess(UserBookStatusResponse response) {
                updateBookTextView(response.getResult().isReserved());
                if (response.getResult().isReserved()) {
                    saveActivityBookStatus();
                }
                post(() -> {
                    bookTextView.setVisibility(VISIBLE);
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                post(() -> {
                    bookTextView.setVisibility(VISIBLE);
                });
            }
        });
    }

    /**
     * Needs the room server to exist when the view is constructed, since activity id, user manager
     * and service API are all read from it here.
     */
    private void init() {
        server = TVULiveRoomServer.Holder.getServer();
        activityId = server.getActivityId();
        userManager = server.getUserManager();
        serviceApi = server.getServiceApi();
        LayoutInflater.from(context).inflate(R.layout.tvu_view_countdown_book, this, true);
        countDownTextView = findViewById(R.id.countdown_textview);
        bookTextView = findViewById(R.id.book_textview);
        bookTextView.setBackGroundColor(Color.WHITE);
        bookTextView.setRadius(SizeUtils.dp2px(12));
        bookTextView.setTextColor(Color.parseColor("#3370FF"));
        // In CUSTOM auth mode the button is hidden; it becomes visible again once
        // getUserBookStatus completes.
        if (server.getRoomAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
            bookTextView.setVisibility(GONE);
        } else {
            updateBookTextView(isActivityBooked());
        }
        bookTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every click so the booking model reflects the current user and player
                // model.
                initActivityBookModel();
                if (userManager.isRegistered()) {
                    userBookActivity();
                } else {
                    // Users who are not registered go through login first, and booking runs in the
                    // login callback once the login succeeds.
                    userManager.doJobAfterLogin(b -> {
                        if (b) {
                            userBookActivity();
                        }
                    });
                }
            }
        });
    }

    /**
     * The event is assumed to last 30 minutes: end = start + 30 * 60 * 1000 = 1,800,000 ms. An
     * empty nickname or external id becomes "" so the model never gets null for them.
     */
    private void initActivityBookModel() {
        FusionPlayerModel playerModel = server.getPlayerModel();
        String externalUserId = userManager.getLiveUser().getExternalUserId();
        if (StringUtils.isEmpty(externalUserId)) {
            externalUserId = "";
        }
        String name = userManager.getLiveUser().getNickname();
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        activityBookingModel = new ActivityBookingModel(playerModel.getName(),
                activityId, playerModel.getStartTime()
                , playerModel.getStartTime() + 30 * 60 * 1000,
                name, externalUserId,
                userManager.getLiveUser().getUserId());
    }

    /**
     * Key format matches saveActivityBookStatus: activity 42 with a custom-logged-in user "u1"
     * gives "42_u1"; any other user gives "42_0".
     */
    private boolean isActivityBooked() {
        String[] activityIds = loadBookedActivities();
        if (activityIds == null) {
            return false;
        }
        String bookedActivityId = userManager.isCustomLogined()
                ? activityId + "_" + userManager.getLiveUser().getUserId() : activityId + "_0";
        return Arrays.asList(activityIds).contains(bookedActivityId);
    }

    /**
     * 加载缓存的预约id
     */
    private String[] loadBookedActivities() {
        String bookedActivities = PrefUtil.getCacheValue(context, "key_booked_activities");
        if (bookedActivities != null) {
            return bookedActivities.split(",");
        }
        return null;
    }

    /**
     * 保存预约状态到缓存里
     */
    private void saveActivityBookStatus() {
        String[] activityIds = loadBookedActivities();
        String bookedActivityId;
        if (userManager.isCustomLogined()) {
            bookedActivityId = activityId + "_" + userManager.getLiveUser().getUserId();
        } else {
            bookedActivityId = activityId + "_0";
        }
        //没有缓存
        if (activityIds == null) {
            saveBookedActivities(new String[] {bookedActivityId});
        } else {
            List<String> list = new ArrayList<>();
            for (String activityId1 : activityIds) {
                list.add(activityId1);
            }
            if (list.contains(bookedActivityId)) {
                return;
            }
            list.add(bookedActivityId);
            saveBookedActivities(list.toArray(new String[0]));
        }
    }

    /**
     * 把预约id保存入缓存
     */
    private void saveBookedActivities(String[] bookActivities) {
        if (bookActivities == null) {
            return;
        }
        String ID = "";
        for (int i = 0; i < bookActivities.length; i++) {
            String bookActivity = bookActivities[i];
            ID = ID + bookActivity;
            if (i != bookActivities.length - 1) {
                ID = ID +",";
            }
        }
        PrefUtil.setCacheValue(context, "key_booked_activities", ID);
    }

    /**
     * Called when the booking listener completes a booking. The state is always cached, but the
     * button is switched to booked only when the user cannot custom-login.
     */
    private void setBookTextViewStatus() {
        saveActivityBookStatus();
        if (!userManager.canCustomLogin()) {
            updateBookTextView(true);
        }
    }

    /**
     * Disables the button once booked so it cannot be booked again from this view. The colours and
     * the "reservationed" or "reservation_now" text switch with the state.
     */
    private void updateBookTextView(boolean bookedStatus) {
        if (mProperties == null) {
            return;
        }
        bookTextView.setEnabled(!bookedStatus);
        int clicked = Color.parseColor("#CCFFFFFF");
        if(bookedStatus) {
            bookTextView.setBackGroundColor(Color.TRANSPARENT);
            bookTextView.setBorderColor(1, clicked);
            bookTextView.setText(mProperties.getProperty("reservationed"));
            bookTextView.setTextColor(clicked);
        } else {
            bookTextView.setBackGroundColor(Color.WHITE);
            bookTextView.setBorderColor(0, clicked);
            bookTextView.setText(mProperties.getProperty("reservation_now"));
            bookTextView.setTextColor(Color.parseColor("#3370FF"));
        }
    }

    /**
     * A booking counts as successful only when the result is valid. It then updates the button,
     * caches the state, and starts the calendar permission flow. A toast is shown only when its
     * text resolves, which requires language properties.
     */
    private void userBookActivity() {
        serviceApi.userBookActivity(activityId,1, new ServiceApi
                .ResultCallback<UserBookLiveResponse>() {
            @Override
            public void onSuccess(UserBookLiveResponse response) {
                if (response.getResult().isValidity()) {
                    updateBookTextView(response.getResult().isValidity());
                    saveActivityBookStatus();
                    AddCalendarEvent();
                    bookTextView.setEnabled(!response.getResult().isValidity());
                    bookMsg = getBookSuccessText();
                } else {
                    bookMsg = getBookFailText();
                }
                if (bookMsg != null) {
                    ToastUtil.displayToast(bookMsg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                bookMsg = getBookFailText();
                if (bookMsg != null) {
                    ToastUtil.displayToast(bookMsg);
                }
            }
        });
    }
    /**
     * Needs both calendar permissions; if they are denied, the failure is reported through
     * invokeCalendarResult with the current booking model instead of adding an event.
     */
    public void AddCalendarEvent() {
        PermissionUtils.permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                addCalendarEvent();
            }

            @Override
            public void onDenied() {
                ActivityBookListener.invokeCalendarResult(getContext(),
                        activityBookingModel, false);
            }
        }).request();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens only when init obtained a server; detaching undoes both
        // registrations.
        if (server != null) {
            mEventBus = server.getEventBus();
            if (mEventBus != null) {
                mEventBus.register(this);
            }
            server.getLanguageManager().addListener(this);
            // A viewer registered before the view was attached missed USER_REGISTERED.
            if (userManager.isRegistered()) {
                getUserBookStatus();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mEventBus is set only if attach registered, so only a registered bus is unregistered.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (server != null) {
            server.getLanguageManager().removeListener(this);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language,
                                  int languageCode, Properties properties) {
        // Language and properties are set together, so the text getters can rely on
        // mCurrentLanguage once mProperties is non-null.
        mCurrentLanguage = language;
        mProperties = properties;
        updateBookTextView(isActivityBooked());
    }

    /**
     * Runs on the main thread; only USER_REGISTERED triggers work, refreshing the booked state
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper messageCode) {
        switch (messageCode.mCode) {
            case USER_REGISTERED:
                getUserBookStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Forwards the deadline to the countdown text, which ignores a deadline equal to its current
     * one.
     */
    public void setDeadLineTime(long deadlineMillis) {
        countDownTextView.setDeadLineTime(deadlineMillis);
    }

    public void setReservationEnable(boolean reservationEnable) {
        this.reservationEnable = reservationEnable;
        countDownTextView.setReservationEnable(reservationEnable);
    }

    public void setUnits(String units) {
        countDownTextView.setUnits(units);
    }

    /**
     * Cancels the countdown timer; the text keeps showing its last value.
     */
    public void stopCountTime(){
        countDownTextView.stopCountTime();
    }
}
