/*
 * Announcement entry of the floating tool container, type 4. It is visible while the announcement
 * manager reports a non-null announcement and opens the announcement dialog on click. A consumer
 * registered with the room server's AnnouncementManager passes each update to updateSelfVisible,
 * which notifies the container. Its server creation time comes from the current announcement, or 0
 * when there is none. Its label follows language changes and is published through updateTextStr.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;

import java.util.Properties;

public class FloatingAnnouncementView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    AnnouncementManager announcementManager;
    AnnouncementContext announcementContext;
    TextView textView;

    public FloatingAnnouncementView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingAnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_announcement, this);
        ImageView ivIcon = findViewById(R.id.icon_iv);
        // The icon is taken from the inflated layout and published once, so listeners can reuse
        // it.
        updateDrawable(ivIcon.getDrawable());
        // Hidden until the first non-null announcement arrives.
        setVisibility(GONE);
        findViewById(R.id.close_btn).setOnClickListener(v -> updateSelfVisible(false));
        textView = findViewById(R.id.text_tv);
        announcementManager = TVULiveRoomServer.Holder.getServer().getAnnouncementManager();
        // Field initializers run before the constructor body after super, so the consumer and
        // clickListener are non-null here.
        announcementManager.setAnnouncementUpdateListener(announcementContextConsumer);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onParentDetachedFromWindow() {
        // Removed only when the tool container goes: an entry under "more" is detached, yet the
        // "more" dialog shows its label.
        super.onParentDetachedFromWindow();
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(announcementContext);
    }

    @Override
    public int getInteractFloatViewType() {
        return 4;
    }

    private void updateByAnnouncement() {
        // A non-null announcement shows the entry; null hides it, and the logical-visibility
        // change removes it from the container's list.
        updateSelfVisible(announcementContext != null);
    }

    Consumer<AnnouncementContext> announcementContextConsumer = context -> {
        announcementContext = context;
        updateByAnnouncement();
    };

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    OnClickListener clickListener = v -> {
        // A tap with no current announcement does nothing.
        if (announcementContext == null) {
            return;
        }
        announcementManager.showAnnouncementDialog(announcementContext);
    };

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langType, Properties properties) {
        // The label is read from LanguageManager instead of the passed properties.
        String text = LanguageManager.getInstance().getI18nString("bulletin");
        textView.setText(text);
        // Listeners are notified only when the translated text differs from the stored one.
        updateTextStr(text);
    }
}
