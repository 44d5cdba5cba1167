package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.announcement.AnnouncementDialog;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;

/**
 * The room's announcements: the newest one for the floating entry, and the announcement dialog.
 */
public class AnnouncementManager {
    private final TVULiveRoomServer server;
    private AnnouncementContext newestAnnouncement;
    private Consumer<AnnouncementContext> announcementUpdateListener;

    public AnnouncementManager(TVULiveRoomServer server) {
        this.server = server;
    }

    public void onNewAnnouncement(AnnouncementContext announcementContext) {
        newestAnnouncement = announcementContext;
        notifyUpdate();
    }

    public void onAnnouncementDeleted(AnnouncementContext announcementContext) {
        if (newestAnnouncement == announcementContext) {
            newestAnnouncement = null;
            notifyUpdate();
        }
    }

    public void setAnnouncementUpdateListener(Consumer<AnnouncementContext> announcementUpdateListener) {
        this.announcementUpdateListener = announcementUpdateListener;
    }

    private void notifyUpdate() {
        if (announcementUpdateListener != null) {
            announcementUpdateListener.accept(newestAnnouncement);
        }
    }

    public void showAnnouncementDialog(AnnouncementContext announcementContext) {
        new AnnouncementDialog(server.getContext(), announcementContext).show();
    }

    public void destroy() {
        announcementUpdateListener = null;
    }
}
