/*
 * Wraps each server method in a one-line call made of the method name, a JSON body built by body
 * or JSONUtil, and a parser that turns the raw answer into the callback's type. post and call do
 * the transport. The parsers map the whole answer to a response class, hand back the raw text, or
 * take the Result object or its Data list. The token, viewer and task award fields are read when a
 * call is made, so setLiveUser and the task award setters affect only the calls made after them.
 * Every outcome reaches the callback through one main-thread handler, and a null callback gets
 * nothing.
 */
package com.bytedance.live.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.sdk.player.logic.ServerTimeClock;
import com.bytedance.live.sdk.player.logic.link.vo.LinkSelfStatus;
import com.bytedance.live.sdk.player.model.CommentReportModel;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.AwardWinners;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;
import com.bytedance.live.sdk.player.model.vo.request.CheckInRequest;
import com.bytedance.live.sdk.player.model.vo.request.LinkUserMediaUpdateRequest;
import com.bytedance.live.sdk.player.model.vo.request.SendGiftRequest;
import com.bytedance.live.sdk.player.model.vo.request.TaskAwardOpenRequest;
import com.bytedance.live.sdk.player.model.vo.response.AwardLotteryResultResponse;
import com.bytedance.live.sdk.player.model.vo.response.AwardWinnersResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;
import com.bytedance.live.sdk.player.model.vo.response.CheckInResponse;
import com.bytedance.live.sdk.player.model.vo.response.GetRtcTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.ImageUploadCheckResponse;
import com.bytedance.live.sdk.player.model.vo.response.LinkLayoutResponse;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;
import com.bytedance.live.sdk.player.model.vo.response.RegisterResponse;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.StsTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.SuccessResultResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardOpenResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardRecordResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardWatchTimeResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookLiveResponse;
import com.bytedance.live.sdk.player.model.vo.response.UserBookStatusResponse;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;
import com.bytedance.live.sdk.player.model.vo.server.UpdateLinkUserEnterStatusResult;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The room's calls to the live-room server and the viewer's state they carry. Each call is
 * POST {serverUrl}/api/{method} with a JSON body and the viewer's token in X-Live-Token; the answer
 * {"ResponseMetadata":{"ServerTime","Error":{"Code","Message"}},"Result":{..}} reaches the callback
 * on the main thread: onFailed(code, message) when Error is present, else onSuccess with the
 * parsed answer. The server URL is CustomSettings' serverUrl; without one every call fails.
 */
public class ServiceApi {
    /**
     * onSuccess gets the parsed answer. onFailed gets either the server's code and message, or
     * ERROR_NETWORK with a text.
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String msg);
    }

    /** A call that never reached an answer (no server, network error, unreadable body). */
    public static final int ERROR_NETWORK = -1;

    /**
     * Every body goes out as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Every call is enqueued on this client.
     */
    private final OkHttpClient client;
    /**
     * All callbacks are posted through this handler on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String serverUrl;
    /**
     * Kept for getActivityId; the calls below take their own activityId argument.
     */
    private final long activityId;
    private final EventBus eventBus;
    /**
     * Starts as the constructor's token and is replaced by setLiveUser; each call reads it at the
     * moment it is sent.
     */
    private String token;
    /**
     * Null until setLiveUser, so until then the viewer getters return 0 or null.
     */
    private LiveUser liveUser;
    /**
     * Taken from the viewer in setLiveUser; setNickname can then change it on its own.
     */
    private String nickname;
    /**
     * Both task award fields go into getRoomData as TaskAwardId and TaskAwardWatchedTime; they are
     * null and 0 until set.
     */
    private String taskAwardItemId;
    private int taskAwardWatchedTime;

    public ServiceApi(OkHttpClient client, String serverUrl, long activityId, String token, EventBus eventBus) {
        this.client = client;
        this.serverUrl = serverUrl;
        this.activityId = activityId;
        this.token = token;
        this.eventBus = eventBus;
    }

    // ---- the viewer's state ----

    public long getActivityId() {
        return activityId;
    }

    public String getToken() {
        return token;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The logged-in viewer; its token signs every later call.
     */
    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
        this.nickname = liveUser.getNickname();
        // Replaces the token, so calls sent after this carry the viewer's own token.
        this.token = liveUser.getToken();
    }

    public long getUserId() {
        return liveUser == null ? 0 : liveUser.getUserId();
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return liveUser == null ? null : liveUser.getAvatarUrl();
    }

    public String getExternalUserId() {
        return liveUser == null ? null : liveUser.getExternalUserId();
    }

    /**
     * Least time between two comments, in ms (0: no limit).
     */
    public long getCommentInterval() {
        return 0;
    }

    public boolean isCommentEnabled() {
        return true;
    }

    /**
     * The running task award and the seconds watched for it go with every room poll.
     */
    public void setTaskAwardItemId(String taskAwardItemId) {
        this.taskAwardItemId = taskAwardItemId;
    }

    public void setTaskAwardWatchedTime(int taskAwardWatchedTime) {
        this.taskAwardWatchedTime = taskAwardWatchedTime;
    }

    // ---- room and viewer ----

    public void login(long activityId, String token, int authMode, ResultCallback<LiveAuthResponse> callback) {
        // The token given here goes in the body; the header still carries the token held in the
        // field.
        post("login", body("ActivityId", activityId, "Token", token, "AuthMode", authMode),
                parse(LiveAuthResponse.class), callback);
    }

    public void getRoomData(long activityId, String token, boolean isNeedPullStream, boolean preview,
                            ResultCallback<String> callback) {
        // The raw answer comes back untouched, with Result unparsed. The task award fields go in
        // as they stand at the time of this call.
        post("getRoomData", body("ActivityId", activityId, "Token", token, "NeedPullStream", isNeedPullStream,
                "Preview", preview, "TaskAwardId", taskAwardItemId, "TaskAwardWatchedTime", taskAwardWatchedTime),
                raw -> raw, callback);
    }

    public void innerRegister(long activityId, String nickname, String token, ResultCallback<RegisterResponse> callback) {
        post("innerRegister", body("ActivityId", activityId, "Nickname", nickname, "Token", token),
                parse(RegisterResponse.class), callback);
    }

    public void changeJWTToken(long activityId, String token, int authMode, ResultCallback<LiveAuthResponse> callback) {
        post("changeJWTToken", body("ActivityId", activityId, "Token", token, "AuthMode", authMode),
                parse(LiveAuthResponse.class), callback);
    }

    /**
     * Binds the push channel's device to this viewer.
     */
    public void postDidUpdate(long deviceId) {
        // The device id goes as a string. With no callback, both the answer and any failure are
        // dropped.
        post("postDidUpdate", body("DeviceId", String.valueOf(deviceId)), raw -> raw, null);
    }

    public void getUserBookStatus(long activityId, ResultCallback<UserBookStatusResponse> callback) {
        post("getUserBookStatus", body("ActivityId", activityId), parse(UserBookStatusResponse.class), callback);
    }

    public void userBookActivity(long activityId, int type, ResultCallback<UserBookLiveResponse> callback) {
        post("userBookActivity", body("ActivityId", activityId, "Type", type), parse(UserBookLiveResponse.class), callback);
    }

    public void getPosterInfo(ResultCallback<PosterInfoResult> callback) {
        // Only the Result object is parsed; result gives null text when the answer has no Result.
        post("getPosterInfo", "{}", raw -> JSONUtil.parse(result(raw), PosterInfoResult.class), callback);
    }

    // ---- comments, likes, private chat ----

    /**
     * Comments after afterMsgId (0: the latest), with the gifts sent meanwhile; the raw answer.
     */
    public void getComments(long afterMsgId, int count, ResultCallback<String> callback) {
        post("getComments", body("AfterMsgId", afterMsgId, "Count", count), raw -> raw, callback);
    }

    public void getOldComments(long beforeMsgId, int count, ResultCallback<String> callback) {
        post("getOldComments", body("BeforeMsgId", beforeMsgId, "Count", count), raw -> raw, callback);
    }

    /**
     * The most liked comments, most liked first; the raw answer.
     */
    public void getHotComments(int count, ResultCallback<String> callback) {
        post("getHotComments", body("Count", count), raw -> raw, callback);
    }

    public void sendComment(SendCommentModel comment, ResultCallback<SendCommentResponse> callback) {
        post("sendComment", body("Content", comment.getOriginContent(), "ContentType", comment.getContentType(),
                "LocalId", comment.getLocalId(), "MD5", comment.getMD5()), parse(SendCommentResponse.class), callback);
    }

    public void checkImageUpload(String md5, ResultCallback<ImageUploadCheckResponse> callback) {
        post("checkImageUpload", body("MD5", md5), parse(ImageUploadCheckResponse.class), callback);
    }

    public void getStsToken(int expireSeconds, ResultCallback<StsTokenResponse> callback) {
        // The lifetime asked for the token, in seconds, goes in the body as ExpireSeconds.
        post("getStsToken", body("ExpireSeconds", expireSeconds), parse(StsTokenResponse.class), callback);
    }

    public void likeComment(long msgId, int like, ResultCallback<String> callback) {
        post("likeComment", body("MsgId", msgId, "Like", like), raw -> raw, callback);
    }

    public void sendReport(CommentReportModel report, Context context, ResultCallback<String> callback) {
        // The report object itself, serialized whole, becomes the body.
        post("sendReport", JSONUtil.toJson(report), raw -> raw, callback);
    }

    public void sendThumbCount(int count, ResultCallback<String> callback) {
        post("sendThumbCount", body("Count", count), raw -> raw, callback);
    }

    public void sendPrivateMsg(String content, ResultCallback<StatusResponse> callback) {
        post("sendPrivateMsg", body("Content", content), parse(StatusResponse.class), callback);
    }

    /**
     * The viewer's private messages after afterMsgId and before beforeMsgId (0: no bound), oldest first.
     */
    public void getPrivateMsgs(long afterMsgId, long beforeMsgId, int count, ResultCallback<List<PrivateChatMsg>> callback) {
        // The list is read from Data inside Result, in the order the server sends it.
        post("getPrivateMsgs", body("AfterMsgId", afterMsgId, "BeforeMsgId", beforeMsgId, "Count", count),
                raw -> data(raw, PrivateChatMsg.class), callback);
    }

    // ---- gifts ----

    public void getGiftConfig(ResultCallback<GiftRewardResult> callback) {
        post("getGiftConfig", "{}", parse(GiftRewardResult.class), callback);
    }

    public void getGiftPoint(ResultCallback<GiftRewardPoint> callback) {
        post("getGiftPoint", "{}", parse(GiftRewardPoint.class), callback);
    }

    /**
     * The whole answer goes to onSuccess, an Error in it included.
     */
    public void sendGift(SendGiftRequest request, ResultCallback<GiftRewardResult> callback) {
        // The true flag below is what lets an Error through to the parser. Transport and parse
        // failures still end in onFailed.
        call("sendGift", body("GiftId", request.giftId, "GiftCount", request.giftCount),
                parse(GiftRewardResult.class), callback, true);
    }

    // ---- interactive tools ----

    /**
     * Every image-text item of the room with its tool, as this viewer sees it.
     */
    public void getImageTextList(ResultCallback<List<ImageTextData>> callback) {
        post("getImageTextList", "{}", raw -> data(raw, ImageTextData.class), callback);
    }

    public void getCheckInMessage(String checkInId, ResultCallback<CheckInMessageResponse> callback) {
        post("getCheckInMessage", body("CheckInId", checkInId), parse(CheckInMessageResponse.class), callback);
    }

    public void postCheckIn(CheckInRequest request, ResultCallback<CheckInResponse> callback) {
        post("postCheckIn", JSONUtil.toJson(request), parse(CheckInResponse.class), callback);
    }

    public void getVoteDetail(String voteId, ResultCallback<VoteDetailResponse> callback) {
        post("getVoteDetail", body("VoteId", voteId), parse(VoteDetailResponse.class), callback);
    }

    public void submitVote(String voteId, List<String> userChose, ResultCallback<VoteDetailResponse> callback) {
        // The chosen options go in the body as the list given.
        post("submitVote", body("VoteId", voteId, "UserChose", userChose), parse(VoteDetailResponse.class), callback);
    }

    public void getQuizAnswerDetail(long quizId, ResultCallback<QuizAnswerResponse> callback) {
        post("getQuizAnswerDetail", body("QuizId", quizId), parse(QuizAnswerResponse.class), callback);
    }

    public void submitQuiz(long quizId, List<String> options, ResultCallback<QuizAnswerResponse> callback) {
        post("submitQuiz", body("QuizId", quizId, "Options", options), parse(QuizAnswerResponse.class), callback);
    }

    /**
     * answers: one entry per question, the chosen option ids or the text typed.
     */
    public void submitQuestionnaire(long questionnaireId, List<Object> answers, ResultCallback<StatusResponse> callback) {
        // Each answer is serialized as it is, so a list of ids and a typed string can sit side by
        // side.
        post("submitQuestionnaire", body("QuestionnaireId", questionnaireId, "Answers", answers),
                parse(StatusResponse.class), callback);
    }

    public void joinAward(long activityId, long awardId, String barragePwd, ResultCallback<AwardLotteryResultResponse> callback) {
        // barragePwd goes in the body next to the two ids.
        post("joinAward", body("ActivityId", activityId, "AwardId", awardId, "BarragePwd", barragePwd),
                parse(AwardLotteryResultResponse.class), callback);
    }

    public void checkAwardResultV1(long activityId, long awardId, ResultCallback<AwardResultInfo> callback) {
        // Only Result is parsed into AwardResultInfo.
        post("checkAwardResultV1", body("ActivityId", activityId, "AwardId", awardId),
                raw -> JSONUtil.parse(result(raw), AwardResultInfo.class), callback);
    }

    /**
     * The winners' names.
     */
    public void getAwardWinners(long activityId, long awardId, ResultCallback<List<String>> callback) {
        post("getAwardWinners", body("ActivityId", activityId, "AwardId", awardId), raw -> {
            List<String> names = new ArrayList<>();
            // Reads the winner list from Result and keeps only the names, in list order; a parsed
            // object without a list gives an empty list rather than a failure.
            AwardWinners winners = JSONUtil.parse(result(raw), AwardWinners.class);
            if (winners != null && winners.getWinnerList() != null) {
                for (AwardWinners.WinnerList winner : winners.getWinnerList()) {
                    names.add(winner.getName());
                }
            }
            return names;
        }, callback);
    }

    public void getAwardWinnersV2(long activityId, long awardId, int awardResult, ResultCallback<AwardWinnersResponse> callback) {
        // awardResult is passed through as AwardResult.
        post("getAwardWinnersV2", body("ActivityId", activityId, "AwardId", awardId, "AwardResult", awardResult),
                parse(AwardWinnersResponse.class), callback);
    }

    public void updateAwardWinnerMsg(long activityId, long awardId, String phone, String address, ResultCallback<Boolean> callback) {
        // Success is just the absence of an Error: onSuccess always gets true, and Result is not
        // read.
        post("updateAwardWinnerMsg", body("ActivityId", activityId, "AwardId", awardId, "Phone", phone,
                "Address", address), raw -> true, callback);
    }

    public void updateAwardWinnerMsg(long activityId, long awardId, String phone, String address, String name,
                                     ResultCallback<Boolean> callback) {
        // Same as the overload above, with the receiver's name added.
        post("updateAwardWinnerMsg", body("ActivityId", activityId, "AwardId", awardId, "Phone", phone,
                "Address", address, "Name", name), raw -> true, callback);
    }

    public void updateTaskAwardWinnerMsg(String taskAwardId, String taskAwardItemId, String name, String phone,
                                         String address, ResultCallback<Boolean> callback) {
        // Here the name goes as ReceiverName.
        post("updateTaskAwardWinnerMsg", body("TaskAwardId", taskAwardId, "TaskAwardItemId", taskAwardItemId,
                "ReceiverName", name, "Phone", phone, "Address", address), raw -> true, callback);
    }

    public void getTaskAwardWatchTime(String taskAwardId, ResultCallback<TaskAwardWatchTimeResponse> callback) {
        post("getTaskAwardWatchTime", body("TaskAwardId", taskAwardId), parse(TaskAwardWatchTimeResponse.class), callback);
    }

    public void getTaskAwardRecord(String taskAwardId, ResultCallback<TaskAwardRecordResponse> callback) {
        post("getTaskAwardRecord", body("TaskAwardId", taskAwardId), parse(TaskAwardRecordResponse.class), callback);
    }

    public void getTaskAwardJoinResult(String taskAwardId, ResultCallback<TaskAwardJoinResponse> callback) {
        post("getTaskAwardJoinResult", body("TaskAwardId", taskAwardId), parse(TaskAwardJoinResponse.class), callback);
    }

    public void openTaskAward(TaskAwardOpenRequest request, ResultCallback<TaskAwardOpenResponse> callback) {
        // The request object is serialized whole.
        post("openTaskAward", JSONUtil.toJson(request), parse(TaskAwardOpenResponse.class), callback);
    }

    // ---- co-host link ----

    public void getLinkLayout(ResultCallback<LinkLayoutResponse> callback) {
        // These calls send an empty JSON object; the viewer is known only from the header token.
        post("getLinkLayout", "{}", parse(LinkLayoutResponse.class), callback);
    }

    public void updateUserMediaStatus(LinkUserMediaUpdateRequest request, ResultCallback<SuccessResultResponse> callback) {
        post("updateUserMediaStatus", JSONUtil.toJson(request), parse(SuccessResultResponse.class), callback);
    }

    public void updateUserLinkHeart(ResultCallback<SuccessResultResponse> callback) {
        post("updateUserLinkHeart", "{}", parse(SuccessResultResponse.class), callback);
    }

    public void getRtcToken(ResultCallback<GetRtcTokenResponse> callback) {
        post("getRtcToken", "{}", parse(GetRtcTokenResponse.class), callback);
    }

    // ---- transport ----

    private static String body(Object... keysAndValues) {
        // The map keeps the pairs in the order they were passed. For example, body("AfterMsgId",
        // 5, "Count", 20) puts AfterMsgId before Count.
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments come as key and value pairs: even indexes hold keys, each followed by its
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return JSONUtil.toJson(map);
    }

    private static <T> Function<String, T> parse(Class<T> clazz) {
        // The whole answer, metadata included, is mapped to the class.
        return raw -> JSONUtil.parse(raw, clazz);
    }

    private static String result(String raw) {
        // Returns Result as JSON text, or null when the answer has none.
        JsonElement result = JsonParser.parseString(raw).getAsJsonObject().get("Result");
        return result == null ? null : result.toString();
    }

    private static <T> List<T> data(String raw, Class<T> clazz) {
        // A missing Result or Data throws here, and call turns that into onFailed with
        // ERROR_NETWORK.
        return JSONUtil.toList(JsonParser.parseString(result(raw)).getAsJsonObject().get("Data").toString(), clazz);
    }

    private <T> void post(String method, String json, Function<String, T> parser, ResultCallback<T> callback) {
        // The usual path, where an Error in the answer becomes onFailed.
        call(method, json, parser, callback, false);
    }

    private <T> void call(String method, String json, Function<String, T> parser, ResultCallback<T> callback,
                          boolean errorToSuccess) {
        // With no server the call fails at once, posted to the main thread, without building a
        // request.
        if (serverUrl == null) {
            deliverFailure(callback, ERROR_NETWORK, "no server url");
            return;
        }
        Request.Builder request = new Request.Builder().url(serverUrl + "/api/" + method)
                .post(RequestBody.create(json, JSON));
        // Calls made before any token exists are sent without the header.
        if (token != null) {
            request.header("X-Live-Token", token);
        }
        // Marks the send time for the server clock; it is paired with recordServerHttpEnd below
        // when the answer carries ServerTime.
        ServerTimeClock.Instance.serverTimeClock.recordServerHttpStart();
        // enqueue runs the request off the calling thread, and its callbacks arrive on a network
        // thread; this is why results are handed to mainHandler.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and I/O failures carry the exception's text under ERROR_NETWORK.
                deliverFailure(callback, ERROR_NETWORK, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read as text once and reused for the metadata and for parsing.
                    String raw = response.body().string();
                    JsonObject meta = JsonParser.parseString(raw).getAsJsonObject().getAsJsonObject("ResponseMetadata");
                    // The server time is recorded before the error check, so failed answers still
                    // feed the clock.
                    if (meta != null && meta.has("ServerTime")) {
                        ServerTimeClock.Instance.serverTimeClock.recordServerHttpEnd(meta.get("ServerTime").getAsLong());
                    }
                    JsonObject error = meta == null ? null : meta.getAsJsonObject("Error");
                    // For example, an Error with Code "4001" and a Message gives onFailed(4001,
                    // that message). A code that is not a number throws and ends as ERROR_NETWORK.
                    if (error != null && !errorToSuccess) {
                        deliverFailure(callback, Integer.parseInt(error.get("Code").getAsString()),
                                error.get("Message").getAsString());
                        return;
                    }
                    // Parsing runs on the network thread and only the result is posted, so a
                    // parser that throws ends in the catch below instead of in onSuccess.
                    T value = parser.apply(raw);
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(value));
                    }
                } catch (RuntimeException | IOException e) {
                    deliverFailure(callback, ERROR_NETWORK, String.valueOf(e));
                }
            }
        });
    }

    private void deliverFailure(ResultCallback<?> callback, int code, String msg) {
        // A null callback drops the failure without notice.
        if (callback != null) {
            mainHandler.post(() -> callback.onFailed(code, msg));
        }
    }

    /**
     * The viewer asks the host for a co-host link.
     */
    public void applyLink(ResultCallback<String> callback) {
        // The raw answer is returned as is.
        post("applyLink", "{}", raw -> raw, callback);
    }

    /**
     * enter: the accepted viewer enters the link (the answer gives the looper's intervals); otherwise
     * the viewer leaves it, or withdraws the application.
     */
    public void updateLinkUserEnterStatus(boolean enter, ResultCallback<UpdateLinkUserEnterStatusResult> callback) {
        // enter goes in the body as Enter; only Result is parsed.
        post("updateLinkUserEnterStatus", body("Enter", enter),
                raw -> JSONUtil.parse(result(raw), UpdateLinkUserEnterStatusResult.class), callback);
    }

    public void getSelfLinkStatus(ResultCallback<LinkSelfStatus> callback) {
        // Only Result is parsed into the status.
        post("getSelfLinkStatus", "{}", raw -> JSONUtil.parse(result(raw), LinkSelfStatus.class), callback);
    }
}
