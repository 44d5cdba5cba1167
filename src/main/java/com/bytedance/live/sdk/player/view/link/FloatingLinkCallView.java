/*
 * Floating button that lets an audience member request a link call. Its visibility follows two
 * inputs: the server-side enable flag and the link state reported by the audience link manager.
 * The view stays hidden while the flag is off or the state is LINKED. When the flag turns on while
 * the view is hidden, it slides in from the right and then plays a frame animation for a bounded
 * time. The status label cycles dots after "requesting" while ringing and shows a request prompt
 * when unlinked. A click either asks for camera and microphone permission and starts a link, or
 * shows the requesting dialog.
 */
package com.bytedance.live.sdk.player.view.link;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bytedance.live.common.utils.PermissionUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.linking.LinkingRequestingDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingFrameLayout;

import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class FloatingLinkCallView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {
    TVULiveRoomServer roomServer;
    LanguageManager languageManager;
    ServiceApi serviceApi;
    UserManager userManager;
    IAudienceLinkManager audienceLinkManager;
    ImageView linkImageView;
    RoundTextView statusTV;
    /**
     * Localized strings for the label and toast; seeded from the current language in initData and
     * replaced on each language change.
     */
    Properties properties;
    ObjectAnimator slideInAnim;
    int slideDistance;
    TimerTask timerTask;
    Timer timer;
    /**
     * The pending dot-animation step, kept so clearThreeDotAnim can remove it from the text view's
     * queue.
     */
    Runnable runnable;

    public FloatingLinkCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initData needs no child views: it only reads the server managers and builds the slide
        // animator, so it can run before inflation.
        initData();
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_link_call, this);
        setOnClickListener(v -> onClick(v));
        this.setVisibility(View.GONE);
        linkImageView = findViewById(R.id.link_call_image_view);
        statusTV = findViewById(R.id.link_call_status_text);
        statusTV.setGradientColorPair(Pair.create(Color.parseColor("#8BFFAC"), Color.parseColor("#41DDFF")));
    }

    Animator.AnimatorListener slideInAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Puts the view back at its laid-out position before the icon animation starts.
            setTranslationX(0);
            startAnimDrawAble();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Visibility is refreshed through post, so it runs on a later main-loop pass rather
            // than inside the animator's start callback.
            FloatingLinkCallView.this.post(() -> updateSelfVisible());
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled slide still recomputes visibility and clears the offset, so the view is
            // not left invisible or shifted.
            updateSelfVisible();
            setTranslationX(0);
        }
    };

    private void initData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        languageManager = roomServer.getLanguageManager();
        serviceApi = roomServer.getServiceApi();
        userManager = roomServer.getUserManager();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        audienceLinkManager.addListener(listener);
        properties = roomServer.getLanguageManager().getCurProperties();
        // 80 dp converted to pixels; the slide-in animates translationX from this distance to 0
        // over 500 ms.
        slideDistance = SizeUtils.dp2px(80);
        slideInAnim = ObjectAnimator.ofFloat(this, "translationX", slideDistance, 0);
        slideInAnim.setDuration(500);
        slideInAnim.addListener(slideInAnimListener);
    }

    private void clearThreeDotAnim(TextView tv) {
        tv.removeCallbacks(runnable);
        runnable = null;
    }

    private void setThreeDotAnim(final TextView tv, final String text) {
        clearThreeDotAnim(tv);
        final StringBuilder stringBuilder = new StringBuilder();
        runnable = () -> {
            int showDotCount = 0;
            // The view tag carries the dot count between steps. Null becomes 0, then 0 to 1 to 2
            // to 3, and 3 wraps to 0, so the text gains one more dot each second up to three.
            // Clearing does not reset the tag, so a restart continues the cycle.
            Integer tvTag = (Integer) tv.getTag();
            if (tvTag != null && tvTag < 3) {
                showDotCount = tvTag + 1;
            }
            tv.setTag(showDotCount);
            stringBuilder.setLength(0);
            stringBuilder.append(text);
            for (int i = 0; i < showDotCount; i++) {
                stringBuilder.append(".");
            }
            tv.setText(stringBuilder.toString());
            // Reposts through the runnable field, so clearing the field and removing callbacks
            // ends the loop.
            tv.postDelayed(runnable, 1000);
        };
        runnable.run();
    }

    private boolean canVisible() {
        // Hidden while the server flag is off, and while already linked.
        if (!serverAudienceLinkEnable) {
            return false;
        }
        return audienceLinkManager.getCurAudienceLinkState() != AudienceLinkState.LINKED;
    }

    private void updateSelfVisible() {
        this.setVisibility(canVisible() ? View.VISIBLE : View.GONE);
        // Stops the frame animation and its timer whenever the view ends up hidden, then reports
        // the final visibility to the base class.
        if (getVisibility() == View.GONE) {
            stopAnimDrawAble();
        }
        updateLogicVisible(getVisibility() == View.VISIBLE);
    }

    private void startAnimDrawAble() {
        stopAnimDrawAble();
        // A fresh drawable is loaded each time, so the frame animation restarts from its first
        // frame.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tvu_link_call_anim, null);
        linkImageView.setImageDrawable(drawable);
        if (drawable != null) {
            ((AnimationDrawable) drawable).start();

            //非主动停止动画
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own thread, so the stop is posted back to the view.
                    FloatingLinkCallView.this.post(() -> stopAnimDrawAble());
                }
            };
            // The first run comes 2850 ms after start. stopAnimDrawAble cancels this timer when it
            // runs, so the 3000 ms period matters only if that posted stop is delayed.
            timer.schedule(timerTask, 2850, 3000);
        }
    }

    private void stopAnimDrawAble() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Drawable anim = linkImageView.getDrawable();
        if (anim instanceof AnimationDrawable) {
            ((AnimationDrawable) anim).stop();
        }
        // Restores the static link icon once the animation is stopped.
        linkImageView.setImageResource(R.drawable.tvu_audience_link47);
    }

    private void updateStatusTV() {
        // LINKING and LINKED have no case, so the dots are cleared and the last text stays.
        AudienceLinkState audienceLinkState = audienceLinkManager.getCurAudienceLinkState();
        clearThreeDotAnim(statusTV);
        switch (audienceLinkState) {
            case RINGING:
                setThreeDotAnim(statusTV, properties.getProperty("requesting"));
                break;
            case UNKNOWN:
            case UNLINKED:
                statusTV.setText(properties.getProperty("request_link"));
                break;
        }
    }

    boolean serverAudienceLinkEnable = false;
    IAudienceLinkEventListener listener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState preState, AudienceLinkState curState) {
            super.onAudienceLinkStateChanged(preState, curState);
            updateSelfVisible();
            updateStatusTV();
        }

        @Override
        public void onServerAudienceLinkEnableChanged(boolean audienceLinkEnable) {
            super.onServerAudienceLinkEnableChanged(audienceLinkEnable);
            serverAudienceLinkEnable = audienceLinkEnable;
            // When enabled, a hidden view slides in. When disabled, visibility is just recomputed,
            // which hides the view.
            if (serverAudienceLinkEnable) {
                checkVisibleState();
            } else {
                updateSelfVisible();
            }
            updateStatusTV();
        }
    };

    private void checkVisibleState() {
        boolean curVisible = getVisibility() == View.VISIBLE;
        // Only a change from not visible to showable animates; every other case recomputes
        // visibility directly.
        if (!curVisible && canVisible()) {
            playAnim();
        } else {
            updateSelfVisible();
        }
    }

    private void playAnim() {
        // INVISIBLE keeps the view in layout but undrawn until the update posted from
        // onAnimationStart shows it.
        setVisibility(INVISIBLE);
        setTranslationX(slideDistance);
        slideInAnim.start();
    }

    private void onClick(View v) {
        // Clicks do nothing while the server flag is off, and LINKED matches no case, so it does
        // nothing either.
        if (!serverAudienceLinkEnable) {
            return;
        }
        AudienceLinkState state = audienceLinkManager.getCurAudienceLinkState();
        switch (state) {
            case UNKNOWN:
            case UNLINKED:
                checkAndShowLinkDialog();
                break;
            case RINGING:
            case LINKING:
                new LinkingRequestingDialog(v.getContext()).show();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        languageManager.addListener(this);
        // Removed before adding because initData already registered the listener, so reattaching
        // does not add it a second time.
        audienceLinkManager.removeListener(listener);
        audienceLinkManager.addListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        languageManager.removeListener(this);
        // Detach drops both listeners and stops the dot loop, the frame animation and its timer.
        audienceLinkManager.removeListener(listener);
        clearThreeDotAnim(statusTV);
        stopAnimDrawAble();
    }

    private void checkAndShowLinkDialog() {

        // Both camera and audio permissions are requested. A link is attempted only when they are
        // granted, and denial shows a localized tip.
        PermissionUtils.permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        audienceLinkManager.attemptStartLink();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.displayToast(properties.getProperty("open_audio_video_permission_tip"));
                    }
                }).request();
    }


    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        // Keeps the new strings for later labels, then redraws the status text in the new
        // language.
        this.properties = properties;
        updateStatusTV();
    }
}
