package com.bytedance.live.sdk.player.logic;

import android.content.Context;

import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

/**
 * What a room manager takes from the room's server when it is made.
 */
public class BaseServerManager {
    protected final Context context;
    protected final ServiceApi serviceApi;
    protected final UserManager userManager;
    protected final LanguageManager languageManager;
    protected CommentDataManager commentDataManager;
    protected final CommentDataManager commentLooper;

    public BaseServerManager(TVULiveRoomServer server) {
        context = server.getContext();
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        languageManager = server.getLanguageManager();
        commentDataManager = server.getCommentDataManager();
        commentLooper = commentDataManager;
    }
}
