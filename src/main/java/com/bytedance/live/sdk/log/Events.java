/*
 * String constants name the analytics events the live-room code reports, and the nested Key and
 * Value classes name the property keys and status numbers that go inside an event's JSON
 * properties. Nothing here holds state or logic. The string values, not the field names, are the
 * identifiers, so changing a value changes the event or key name itself.
 */
package com.bytedance.live.sdk.log;

public class Events {

    // ================ event name ================
    // 进入直播间结果
    public static final String ENTER_ROOM_RESULT = "enter_room_result";
    // 拉流播放时长
    public static final String STREAM_WATCH_DURATION = "sdk_stream_watch_duration";

    // 直播界面加载（页面开始加载）
    public static final String PAGE_LOAD = "sdk_page_load";
    // 直播界面关闭
    public static final String PAGE_CLOSE = "sdk_page_close";

    // 网速弱弹窗
    public static final String WEAKNET_POPUP = "sdk_weaknet_popup";
    // 菜单 tab 切换
    public static final String MENUTAB_CHANGE = "sdk_menutab_change";
    // 离线直播弹窗
    public static final String OFFLINE_POPUP = "sdk_offline_popup";
    // 回放、预告片观看时长
    public static final String PLAYBACK_WATCH_DURATION = "sdk_playback_watch_duration";
    /**
     * Trailer watching has its own event name, separate from the playback event above it.
     */
    public static final String TRAILER_WATCH_DURATION = "sdk_trailer_watch_duration";

    // sdk播放器创建且就绪（初始化源，播放源加载成功）
    public static final String PLAYER_READY = "sdk_player_ready";
    // 播放器创建时开始加载
    public static final String PLAYER_PLAY = "sdk_player_play";
    // 自动播放失败或成功
    public static final String PLAYER_AUTO_PLAY = "sdk_player_auto_play";
    // 播放失败
    public static final String PLAYER_ERROR = "sdk_player_error";
    // 移动数据提醒窗
    public static final String CELLULARNET_POPUP = "sdk_cellularnet_popup";
    // 清晰度切换
    public static final String DEFINITION_CLICK = "sdk_definition_click";
    // 倍速切换
    public static final String SPEEDPLAY_CLICK = "sdk_speedplay_click";
    // 广告 banner 点击
    public static final String ADSBANNER_CLICK = "sdk_adsbanner_click";
    // sdk输入框-输入状态
    public static final String INPUT_CLICK = "sdk_input_click";
    // 语言切换
    public static final String SDK_CHANGE_LANGUAGE = "sdk_change_language";

    // 竖版播放器创建
    public static final String SDK_PLAYER_CREATE_PORTRAIT = "sdk_player_create_portrait";
    // 横版播放器创建
    public static final String SDK_PLAYER_CREATE_LANDSCAPE = "sdk_player_create_landscape";
    // 悬浮窗创建
    public static final String SDK_PLAYER_CREATE_FLOATVIEW = "sdk_player_create_floatview";
    // 悬浮窗关闭
    public static final String SDK_PLAYER_FLOATVIEW_CLOSE = "sdk_player_floatview_close";
    // 悬浮窗打开页面
    public static final String SDK_PLAYER_FLOATVIEW_OPENPAGE = "sdk_player_floatview_openpage";

    // Ws 链接建立失败/异常
    public static final String SDK_WS_CONNECTION_FAIL = "sdk_ws_connection_fail";

    // main tab tap
    public static final String ALTER_MENU_CLICK = "alter_menu_click";
    //发送评论
    public static final String SEND_MESSAGE = "send_message";
    //拉取评论
    public static final String PULL_MESSAGE = "pull_message";

    //加载图片
    public static final String LOAD_IMAGE = "load_image";

    /**
     * The link events that follow fall into groups: local microphone and camera actions, RTC room
     * join and leave, room join and leave, and apply. Most come as request/response pairs; leaving
     * the RTC room is a single event.
     */
    public static final String LINK_LOCAL_MICROPHONE = "link_local_microphone";
    public static final String LINK_LOCAL_CAMERA = "link_local_camera";
    public static final String LINK_SWITCH_CAMERA = "link_switch_camera";

    public static final String LINK_JOIN_RTC_ROOM_REQUEST = "link_join_rtc_room_request";
    public static final String LINK_JOIN_RTC_ROOM_RESPONSE = "link_join_rtc_room_response";
    public static final String LINK_LEAVE_RTC_ROOM = "link_leave_rtc_room";

    public static final String LINK_JOIN_ROOM_REQUEST = "link_join_room_request";
    public static final String LINK_JOIN_ROOM_RESPONSE = "link_join_room_response";
    public static final String LINK_LEAVE_ROOM_REQUEST = "link_leave_room_request";
    public static final String LINK_LEAVE_ROOM_RESPONSE = "link_leave_room_response";

    public static final String LINK_APPLY_REQUEST = "link_apply_request";
    public static final String LINK_APPLY_RESPONSE = "link_apply_response";

    public static final String LOTTERY = "lottery";

    /**
     * This is an inner class, not a static nested one. That still works because its members are
     * compile-time String constants, read as Events.Key.NAME without any Events instance.
     */
    public class Key {

        // ================ event param key ================
        public static final String START_TOKEN = "start_token";

        public static final String ACTIVITY_ID = "activity_id";
        public static final String DURATION = "duration";
        /**
         * This key is kept separate from DURATION, so one event can carry both numbers.
         */
        public static final String API_DURATION = "api_duration";
        public static final String COMMENT_CONTENT = "comment_content";

        // 错误码
        public static final String ERROR_CODE = "error_code";
        // 错误描述
        public static final String ERROR_MESSAGE = "error_message";
        // 服务端返回错误码
        public static final String SUB_CODE = "sub_code";
        // 服务端返回错误描述
        public static final String ERROR_MSG = "error_msg";
        public static final String HTTP_CODE = "http_code";
        // 来源
        public static final String FROM = "from";
        /**
         * This is the counterpart of FROM, so an event can carry both ends of a change.
         */
        public static final String TO = "to";
        public static final String IMAGE_URL = "image_url";

        /**
         * The event status numbers for this key's values are defined in the Value class below.
         */
        public static final String STATUS = "status";
    }

    public class Value {
        // 事件状态：1为成功，2为失败
        public static final int STATUS_SUCCESS = 1;
        /**
         * Success is 1 and failure is 2, so 0 belongs to neither status.
         */
        public static final int STATUS_FAIL = 2;
    }
}
