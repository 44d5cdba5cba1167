// Stand-in for the live-room backend of the viewer SDK (com.bytedance.live.sdk, not reachable here):
// an HTTPS server and a WebSocket push server on loopback that keep one room in memory (viewers,
// comments, likes, gifts, votes, quizzes, questionnaires, check-ins, lotteries, task awards, private
// chat, booking, images) and push the frames the SDK reads. The room comes from a JSON file or
// string; the start and the tests run it, and the rebuilt ServiceApi / WSConnector talk to it.
//
// PROTOCOL (ServiceApi and WSConnector follow this)
//  Call:  POST <url()>/api/<method>, body = JSON object of the arguments (keys below), header
//         X-Live-Token: <viewer token> (from login / changeJWTToken / innerRegister; body "Token" also
//         works). Answer (HTTP 200): {"ResponseMetadata":{"ServerTime":<s>,"Method":m[,"Error":{"Code":
//         "<int>","Message":".."}]},"Result":{..}}. Error present = failed: onFailed(int Code, Message);
//         sendGift alone hands the whole answer to onSuccess. ServerTime feeds
//         ServerTimeClock.recordServerHttpEnd. ResultCallback<String> calls get the raw body;
//         checkAwardResultV1 gets Result, getAwardWinners the WinnerList names, updateAwardWinnerMsg true.
//  Codes: -101 bad nickname, -102 a comment sooner than the room's CommentInterval (s) after the
//         last, 100001 unknown token, 100002 not found / bad argument, 100003 not registered, 100004 closed or not allowed, 100005 phone missing, 100006 points not enough,
//         200010 forced offline (any call of that token).
//  Methods (arguments -> Result keys):
//   login {ActivityId,Token,AuthMode} -> LiveUser{UserId,Nickname,Token,ExternalUserId,AvatarUrl,
//       Status,IsRegistered}; Token = room Token (new anonymous viewer), a CustomTokens key (that
//       user; an older token of theirs goes offline) or an earlier viewer token.
//   changeJWTToken {ActivityId,Token,AuthMode} -> LiveUser (Status false for an unknown JWT)
//   innerRegister {ActivityId,Nickname} -> {UserId,Nickname,Token,ExternalUserId}
//   postDidUpdate {DeviceId}: the WS device now pushes to this viewer
//   getRoomData {ActivityId,NeedPullStream,Preview,TaskAwardId,TaskAwardWatchedTime(s)} ->
//       ActivityResult: the room file less the keys this server keeps, plus TTL, Basic.Status,
//       Basic.Id, ThumbUpConfig.ShowThumbUpNumber (room total), Menus.Market, MessageSwitch,
//       PullStreamUrls; Menus{Menus,ProductV2,RichText,EmbeddedWebUrls}: page content by menu Index;
//       Menus.VerticalIconUrl{BandIconUrl (image-text entry),EmbeddedUrlIconUrl,ImageTextIconUrl
//       (interact tools),PrivateChatIconUrl,ProductCardIconUrl}: the bottom bar's icons (else defaults)
//   sendThumbCount {Count}; likeComment {MsgId,Like(1/0)}; sendReport {TipOffMsgID,TipOffType,
//       TipOffReason} -> {}
//   getImageTextList {} -> {Data:[ImageTextData{Id,IsDelete,CreateTime(ms),Context:[{ImageTextType,
//       <ctx key>:ctx}]}]}; ImageTextType/ctx key: 1 text,2 image (ImageTextContext), 3
//       AnnouncementContext, 4 VoteContext, 5 QuizContext, 6 QuestionnaireContext, 7 AwardContext,
//       8 TaskAward, 9 CheckInContext; contexts carry this viewer's IsChecked, UserVotedStatus,
//       UserChose, IsUserFilled, TotalCount, option counts
//   sendComment {Content,ContentType(0 text,1 image uri),LocalId,MD5} -> {Status(1),H5MsgId,Nickname}
//   getComments {AfterMsgId(0 = latest),Count} -> {Data:[CommentData],GiftRewardData:[
//       GiftRewardMessage],TopComment:CommentData|null,LastMsgId}; getOldComments {BeforeMsgId,Count}
//       -> {Data}; getHotComments {Count} -> {Data} (each with Rank); CommentData = {Common{MsgId,
//       H5MsgId,CreateTime(ms),UserId},Extra{TextContent,ContentType,TextContentExtra,User{Nickname,
//       Email,ExternalId,AvatarUrl,UserId},IsDelete,IsPresenter,IsSelfLike,LikeCount,IsSilence,
//       IsTipOff,LocalId}}; GiftRewardMessage = {Common{MsgId,CreateTime},Extra{GiftRewardInfo{GiftImage,
//       GiftName,GiftShowMode,GiftCount},User{UserId,Nickname}}}
//   checkImageUpload {MD5} -> {Uri} ("" if unknown); uploadImage (raw image bytes as body) -> {Uri}
//       (served by GET <url()>/image/<md5>); getStsToken {ExpireSeconds} -> StsToken
//   sendPrivateMsg {Content} -> {Status(1)}; getPrivateMsgs {AfterMsgId,BeforeMsgId,Count} -> {Data}
//   getGiftConfig {} -> {Gifts,UserConsumeInfo}; getGiftPoint {} -> {RewardPoint}; sendGift {GiftId,
//       GiftCount} -> {RewardPoint}
//   getCheckInMessage {CheckInId} / postCheckIn {CheckInId,PersonInfo} -> {IsChecked(1/0)}
//   getVoteDetail {VoteId} / submitVote {VoteId,UserChose:[OptionSite]} -> VoteContext
//   getQuizAnswerDetail {QuizId} / submitQuiz {QuizId,Options:[OptionSite]} -> QuizAnswerResult{QuizID,
//       QuizStatus,QuizResultType,QuizOptions,RightOptions,SubmitOptions,IsRight,QuizAnalysis} (IsRight
//       from the answer on; RightOptions, QuizAnalysis and option counts once the quiz ends);
//       Option = {OptionSite,OptionName,OptionCount,OptionPercent}
//   submitQuestionnaire {QuestionnaireId,Answers} -> {Status(1)}
//   joinAward {ActivityId,AwardId,BarragePwd} -> {Status,UndoAwardCondition{Barrage,CheckIn,
//       Questionnaire,Quiz,RightQuiz,Vote: 0 none,1 done,2 not done}}
//   checkAwardResultV1 {ActivityId,AwardId} -> AwardResultInfo{AwardResult(0 not joined,1 joined,
//       2 won),AwardItemId,AwardTel,AwardAddress,ReceiverName,AwardLotteryTicketAddr}
//   getAwardWinners / getAwardWinnersV2 {ActivityId,AwardId,AwardResult} -> {Total,WinnerList:[{Name}]}
//   updateAwardWinnerMsg {ActivityId,AwardId,Phone,Address,Name} -> {}
//   getTaskAwardWatchTime {TaskAwardId} -> {PersonalWatchTime(s)}; getTaskAwardRecord {TaskAwardId}
//       -> {TaskAwardItemRecord:[{AwardItemName,Nickname}]}; getTaskAwardJoinResult {TaskAwardId} ->
//       {TaskAwardItemResult:[..]}; openTaskAward {ActivityId,TaskAwardId,TaskAwardItemId} ->
//       TaskAwardItemResult{TaskAwardItemId,Status(1 won,2 not),AwardItemName,..,CreateTime};
//       updateTaskAwardWinnerMsg {TaskAwardId,TaskAwardItemId,ReceiverName,Phone,Address} -> {}: the
//       receiver of an item this viewer won (100004 if not), in its TaskAwardItemResult from then on
//   getUserBookStatus {ActivityId} -> {Reserved}; userBookActivity {ActivityId,Type} -> {Validity}
//   getPosterInfo {} -> the room's PosterInfo (ShareUrl: the room's link to share)
//   applyLink {} (registered viewers, while the room's AudienceLinkEnable is on; the host's acceptLink
//       accepts, refuseLink refuses); getSelfLinkStatus {} -> {IsLinkEnable,LinkStatus(0 none,1
//       applied,2 accepted,3 in link)}; updateLinkUserEnterStatus {Enter} (true, once accepted: in
//       link, camera stream off until its media status; false: out, the application dropped) ->
//       {HeartBeatInterval,LayoutGetInterval,LinkStatusQueryInterval,MediaUpdateIntervalError} (s)
//   updateUserMediaStatus {ActivityId,UserId,StreamInfos:[..]} (in link only); updateUserLinkHeart {}
//   getLinkLayout {} -> {UpdateTime,Layout(1 one user, 2 more),LayoutUsers:[{UserId,StreamType,Region{
//       LocationX,LocationY,WidthProportion,HeightProportion,ZOrder},UserInfo{UserId,Nickname,
//       LinkVersion(1),StreamInfos}}]}: the viewers in link heard from in the last 15 s, side by side
//   getRtcToken {} -> {Token}
//  WebSocket: connect to wsUrl(); every frame is text {"Method":n,"PayloadType":"json","Payload":
//   "<json>"}. Method 0 comes first: {"DeviceId":"<digits>"} (getRealDeviceId; then postDidUpdate).
//   27 {CheckInID,CheckInStatus} to all when a check-in closes; 97 {CheckInId} to the viewer who
//   checked in; 34 [SystemMessage{SendType,SendMsg:"<json>"}] to all: 1 LiveUser joined, 2 gift
//   (GiftRewardMessage), 3 AwardContext drawn, 6 custom notice; 44 [{AwardItemName,Nickname}] task
//   award won.
//  Room file: ActivityId, Token, TTL, Basic, Menus, ThumbUpConfig, TaskAwardConfig, ... (passed into
//   getRoomData; "{now}" in the file stands for the server's start in s, e.g. a product's ExplainTime),
//   PullStreamUrls (a stream URL's size=WxH query is the picture size the live player stand-in
//   reports; 1280x720 without), Host{Nickname,AvatarUrl}, CustomTokens{jwt:{Nickname,
//   ExternalUserId,AvatarUrl}}, Comments[{Text}] (said by the host), CommentInterval, Gifts, UserConsumeInfo,
//   InitialPoints, PosterInfo, AudienceLinkEnable, and the tools Announcements, Votes, Quizzes (+RightOptions,
//   QuizAnalysis), Questionnaires, Awards (AwardID, AwardNum, DeadLine min, AwardCondition "all"|"n"),
//   CheckIns, ImageTexts ({Context:[{ImageTextType,ImageTextContext}]} each). Tool deadlines count from
//   publication (Vote.Deadline s, Quiz.Deadline s, CheckIn DeadLine min + DeadlineSecond s); a tool
//   with PublishDelay (s) appears that much later. At a deadline votes close, quizzes publish their
//   answers, check-ins close (27) and lotteries draw AwardNum winners among the joined (34/3).
//   Images [base64] are served at <url()>/image/<md5>; "{url}" in the file stands for url().
//   url() is https (the app loads images over https only) with the certificate in liveroom.p12 (key and
//   self-signed certificate for 127.0.0.1, password "liveroom"); start() has this machine trust it.
//   The room's settings in Basic: IsPeopleCountEnable, VirtualPeopleCount, PeopleCountUnit ("k" or
//   ten thousands), BackgroundColor "#RRGGBB", IsCountDownEnable, IsReservationEnable (the count-down to
//   LiveTime with the book button), CountDownTimeUnits ("_"-joined labels), IsPreviewPromptEnable,
//   PreviewPrompt, EndPrompt, IsPlayPageWatermarkEnable (the viewer's name over the room), WatermarkImageUrl.
package liveroom;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one room in maps and lists guarded by this object's lock, answers calls through serve()
 * and api(), and sends push frames through Push. Before each API call, tick() opens every tool
 * whose PublishDelay has passed and ends every tool past its deadline; a one-second timer also
 * runs it, so deadlines fire even when no client calls. One counter hands out the ids of viewers,
 * messages and tools, so they never collide and rise in the order they were made. Tokens and keys
 * handed out are random strings that only this server recognises.
 */
public class LiveRoomServer {

    private static final Gson G = new Gson();
    /** kind -> {id key, context key, ImageTextType}. */
    private static final Map<String, String[]> KINDS = new LinkedHashMap<>();
    static {
        KINDS.put("ImageTexts", new String[]{null, null, "0"});
        KINDS.put("Announcements", new String[]{"AnnouncementId", "AnnouncementContext", "3"});
        KINDS.put("Votes", new String[]{"VoteId", "VoteContext", "4"});
        KINDS.put("Quizzes", new String[]{"QuizID", "QuizContext", "5"});
        KINDS.put("Questionnaires", new String[]{"QuestionnaireId", "QuestionnaireContext", "6"});
        KINDS.put("Awards", new String[]{"AwardID", "AwardContext", "7"});
        KINDS.put("CheckIns", new String[]{"CheckInId", "CheckInContext", "9"});
    }
    private static final Set<String> KEPT = new HashSet<>(Arrays.asList("ActivityId", "Token",
            "CustomTokens", "Host", "Comments", "Gifts", "UserConsumeInfo", "InitialPoints", "PosterInfo",
            "PullStreamUrls", "Images"));

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Viewer {
        long id;
        String nick = "", ext = "", avatar = "";
        boolean registered, booked;
        int link;
        long points, said;
        final Map<String, Long> watch = new HashMap<>();
    }

    static class Msg {
        long id, time, peer;
        Viewer by;
        String text = "", localId = "";
        int type;
        JsonObject gift;
        final Set<Long> likes = new HashSet<>(), tips = new HashSet<>();
    }

    static class Tool {
        String kind;
        long itemId, sent, at, dur;
        boolean ended;
        JsonObject c;
        final Map<Long, JsonElement> answers = new LinkedHashMap<>();
        final Set<Long> joined = new LinkedHashSet<>();
        final Map<Long, JsonObject> won = new LinkedHashMap<>();
    }

    private final JsonObject room;
    private final long activityId;
    private int status;
    private long thumbs, topMsg, layoutTime;
    private final AtomicLong ids = new AtomicLong(1000), devices = new AtomicLong(7000000000L);
    private final Map<String, Viewer> tokens = new HashMap<>();
    private final Map<Long, Viewer> viewers = new LinkedHashMap<>();
    private final Set<String> offline = new HashSet<>();
    private final List<Msg> msgs = new ArrayList<>(), privs = new ArrayList<>();
    private final List<Tool> tools = new ArrayList<>(), pending = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, WebSocket> socks = new ConcurrentHashMap<>();
    private final Map<String, Long> owners = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, JsonObject>> taskResults = new HashMap<>();
    private final List<JsonObject> taskRecords = new ArrayList<>();
    private final Map<Long, JsonObject> links = new LinkedHashMap<>();
    private final HttpServer http;
    private final Push push;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "liveroom-timer");
        t.setDaemon(true);
        return t;
    });

    /** Starts a room described by a JSON string or by the path of a JSON file. */
    public static LiveRoomServer start(String roomDescription) throws IOException {
        String json = roomDescription.trim().startsWith("{") ? roomDescription
                : Files.readString(Path.of(roomDescription));
        return new LiveRoomServer(json.replace("{now}", String.valueOf(now())));
    }

    public static void main(String[] args) throws IOException {
        LiveRoomServer s = start(args.length > 0 ? args[0] : "{}");
        System.out.println(s.url() + " " + s.wsUrl());
    }

    /**
     * This server's TLS context. The host's part: the machine (this JVM, the app's device) trusts the
     * certificate, as a test device with it installed would: OkHttp reads the trust store, Glide's
     * HttpURLConnection the default socket factory.
     */
    private static SSLContext tls() throws IOException {
        Path file = Path.of("stubs/liveroom/liveroom.p12");
        char[] password = "liveroom".toCharArray();
        try (InputStream in = Files.newInputStream(file)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, password);
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            // A self-signed certificate needs these JVM-wide settings; a public backend's
            // certificate chains to the system roots and needs none. Once set, a client that
            // builds its context from the default trust store reads this file in place of the
            // platform's roots. The default factory also changes every later HttpsURLConnection in
            // the process, not only those that reach this server.
            System.setProperty("javax.net.ssl.trustStore", file.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "liveroom");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private LiveRoomServer(String json) throws IOException {
        // Port 0 lets the OS pick a free port on loopback, unlike a public backend's fixed host.
        // Clients must therefore take the address from url() and wsUrl() after start(), and two
        // servers in one process never clash.
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        room = JsonParser.parseString(json.replace("{url}", url())).getAsJsonObject();
        for (JsonElement e : arr(room, "Images")) {
            byte[] image = Base64.getDecoder().decode(e.getAsString());
            images.put(md5(image), image);
        }
        activityId = room.has("ActivityId") ? n(room, "ActivityId") : 1;
        status = (int) n(obj(room, "Basic"), "Status");
        thumbs = n(obj(room, "ThumbUpConfig"), "ShowThumbUpNumber");
        for (JsonElement e : arr(room, "Comments")) {
            say(null, s(e.getAsJsonObject(), "Text"), 0, "");
        }
        for (String kind : KINDS.keySet()) {
            for (JsonElement e : arr(room, kind)) {
                add(kind, e.getAsJsonObject().deepCopy());
            }
            room.remove(kind);
        }
        tick();
        http.createContext("/", this::serve);
        // a thread per exchange: one connection that sends no request holds up no other
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "liveroom-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        push = new Push();
        push.start();
        try {
            push.up.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        tick();
        timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    public String url() {
        return "https://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + push.getPort() + "/";
    }

    public void stop() {
        timer.shutdownNow();
        http.stop(0);
        try {
            push.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- host side (what the presenter's console would do) ----

    /** Publishes a tool now (kind as in the room file, e.g. "CheckIns"). */
    public synchronized void publish(String kind, String json) {
        add(kind, JsonParser.parseString(json).getAsJsonObject());
        tick();
    }

    /** Closes a tool before its deadline: a check-in closes, a lottery draws, a quiz publishes. */
    public synchronized void end(String kind, String id) {
        end(tool(kind, id));
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized void forceOffline(long userId) {
        tokens.forEach((t, v) -> {
            if (v.id == userId) offline.add(t);
        });
    }

    /** The host says something in the comments; returns its MsgId. */
    public synchronized long hostComment(String text) {
        return say(null, text, 0, "").id;
    }

    /** Pins a comment (0 unpins). */
    public synchronized void pin(long msgId) {
        topMsg = msgId;
    }

    public synchronized void replyPrivate(long userId, String text) {
        Msg m = msg(null, text, 0, "");
        m.peer = userId;
        privs.add(m);
    }

    public synchronized void customNotice(String json) {
        notice(6, JsonParser.parseString(json));
    }

    /** Accepts a viewer's link application. */
    public synchronized void acceptLink(long userId) {
        Viewer v = viewers.get(userId);
        if (v != null && v.link == 1) v.link = 2;
    }

    /** Refuses a viewer's link application. */
    public synchronized void refuseLink(long userId) {
        Viewer v = viewers.get(userId);
        if (v != null && v.link == 1) v.link = 0;
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/image/") && images.containsKey(path.substring(7))) {
            out = images.get(path.substring(7));
            type = "image/*";
        } else if (path.startsWith("/api/")) {
            String token = ex.getRequestHeaders().getFirst("X-Live-Token");
            JsonObject meta;
            JsonElement result = null;
            synchronized (this) {
                tick(); // a tool past its deadline ends before the call that comes at it
                meta = o("ServerTime", now(), "Method", path.substring(5));
                try {
                    result = api(path.substring(5), in, token);
                    if (result == null) result = new JsonObject();
                } catch (Fail f) {
                    meta.add("Error", o("Code", String.valueOf(f.code), "Message", f.getMessage()));
                } catch (RuntimeException e) {
                    meta.add("Error", o("Code", "100002", "Message", String.valueOf(e)));
                }
            }
            JsonObject env = o("ResponseMetadata", meta);
            if (result != null) env.add("Result", result);
            out = G.toJson(env).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private final class Push extends WebSocketServer {
        final CountDownLatch up = new CountDownLatch(1);

        Push() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            up.countDown();
        }

        @Override
        public void onOpen(WebSocket ws, ClientHandshake handshake) {
            String id = String.valueOf(devices.incrementAndGet());
            ws.setAttachment(id);
            socks.put(id, ws);
            ws.send(frame(0, o("DeviceId", id)));
        }

        @Override
        public void onClose(WebSocket ws, int code, String reason, boolean remote) {
            String id = ws.getAttachment();
            if (id != null) {
                socks.remove(id);
                owners.remove(id);
            }
        }

        @Override
        public void onMessage(WebSocket ws, String message) {
        }

        @Override
        public void onError(WebSocket ws, Exception e) {
            if (ws == null) up.countDown();
        }
    }

    private static String frame(int method, JsonElement payload) {
        return G.toJson(o("Method", method, "PayloadType", "json", "Payload", G.toJson(payload)));
    }

    /** Sends a frame to every socket, or to the sockets bound to one viewer. */
    private void push(int method, JsonElement payload, Viewer to) {
        String f = frame(method, payload);
        socks.forEach((id, ws) -> {
            if ((to == null || Long.valueOf(to.id).equals(owners.get(id))) && ws.isOpen()) ws.send(f);
        });
    }

    private void notice(int sendType, JsonElement msg) {
        JsonArray list = new JsonArray();
        list.add(o("SendType", sendType, "SendMsg", G.toJson(msg)));
        push(34, list, null);
    }

    // ---- the calls ----

    private JsonElement api(String m, byte[] in, String token) {
        if (m.equals("uploadImage")) {
            viewer(token);
            String md5 = md5(in);
            images.put(md5, in);
            return o("Uri", url() + "/image/" + md5);
        }
        JsonObject b = in.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        if (m.equals("login") || m.equals("changeJWTToken")) return login(b, m.equals("login"));
        Viewer v = viewer(token != null ? token : s(b, "Token"));
        switch (m) {
            case "innerRegister": return register(v, s(b, "Nickname").trim());
            case "postDidUpdate":
                if (socks.containsKey(s(b, "DeviceId"))) owners.put(s(b, "DeviceId"), v.id);
                return null;
            case "getRoomData": return roomData(v, b);
            case "sendThumbCount":
                thumbs += Math.max(0, n(b, "Count"));
                return null;
            case "getImageTextList": return imageTexts(v);
            case "getPosterInfo": return obj(room, "PosterInfo");
            case "getUserBookStatus": return o("Reserved", v.booked);
            case "userBookActivity":
                v.booked = true;
                return o("Validity", true);
            case "sendComment": {
                reg(v);
                String text = s(b, "Content");
                if (text.isEmpty()) throw new Fail(100002, "empty comment");
                if (now() - v.said < n(room, "CommentInterval")) throw new Fail(-102, "too frequent");
                v.said = now();
                Msg c = say(v, text, (int) n(b, "ContentType"), s(b, "LocalId"));
                return o("Status", 1, "H5MsgId", String.valueOf(c.id), "Nickname", v.nick);
            }
            case "getComments": return comments(v, n(b, "AfterMsgId"), count(b));
            case "getOldComments": {
                long before = n(b, "BeforeMsgId");
                JsonArray data = new JsonArray();
                List<Msg> older = new ArrayList<>();
                for (Msg c : msgs) if (c.gift == null && (before <= 0 || c.id < before)) older.add(c);
                for (Msg c : older.subList(Math.max(0, older.size() - count(b)), older.size())) {
                    data.add(comment(c, v));
                }
                return o("Data", data);
            }
            case "getHotComments": {
                List<Msg> hot = new ArrayList<>();
                for (Msg c : msgs) if (c.gift == null && !c.likes.isEmpty()) hot.add(c);
                hot.sort((x, y) -> y.likes.size() - x.likes.size());
                JsonArray data = new JsonArray();
                for (Msg c : hot.subList(0, Math.min(hot.size(), count(b)))) {
                    JsonObject d = comment(c, v);
                    d.addProperty("Rank", data.size() + 1);
                    data.add(d);
                }
                return o("Data", data);
            }
            case "likeComment": {
                reg(v);
                Msg c = find(msgs, n(b, "MsgId"));
                if (n(b, "Like") == 1) c.likes.add(v.id);
                else c.likes.remove(v.id);
                return null;
            }
            case "sendReport":
                find(msgs, n(b, "TipOffMsgID")).tips.add(v.id);
                return null;
            case "checkImageUpload": {
                String md5 = s(b, "MD5").toLowerCase();
                return o("Uri", images.containsKey(md5) ? url() + "/image/" + md5 : "");
            }
            case "getStsToken": {
                // The keys are random strings and ServiceId is fixed. A real security token
                // service returns keys that sign uploads to object storage; these sign nothing.
                // Images reach this server through uploadImage instead. ExpireSeconds below 60,
                // including a missing value, gives one minute.
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                long ms = System.currentTimeMillis();
                return o("AccessKeyId", rnd(), "SecretAccessKey", rnd(), "SessionToken", rnd(),
                        "ServiceId", "liveroom", "CurrentTime", f.format(new Date(ms)),
                        "ExpiredTime", f.format(new Date(ms + 1000 * Math.max(60, n(b, "ExpireSeconds")))));
            }
            case "sendPrivateMsg": {
                reg(v);
                Msg p = msg(v, s(b, "Content"), 0, "");
                p.peer = v.id;
                privs.add(p);
                return o("Status", 1);
            }
            case "getPrivateMsgs": {
                long after = n(b, "AfterMsgId"), before = n(b, "BeforeMsgId");
                List<Msg> mine = new ArrayList<>();
                for (Msg p : privs) {
                    if (p.peer == v.id && p.id > after && (before <= 0 || p.id < before)) mine.add(p);
                }
                JsonArray data = new JsonArray();
                for (Msg p : mine.subList(Math.max(0, mine.size() - count(b)), mine.size())) {
                    data.add(comment(p, v));
                }
                return o("Data", data);
            }
            case "getGiftConfig":
                return o("Gifts", arr(room, "Gifts"), "UserConsumeInfo", obj(room, "UserConsumeInfo"));
            case "getGiftPoint": return o("RewardPoint", String.valueOf(v.points));
            case "sendGift": return gift(v, b);
            case "getCheckInMessage":
                return o("IsChecked", tool("CheckIns", s(b, "CheckInId")).answers.containsKey(v.id) ? 1 : 0);
            case "postCheckIn": return checkIn(v, tool("CheckIns", s(b, "CheckInId")), s(b, "PersonInfo"));
            case "getVoteDetail": return vote(tool("Votes", s(b, "VoteId")), v);
            case "submitVote": {
                reg(v);
                Tool t = tool("Votes", s(b, "VoteId"));
                answer(t, v, arr(b, "UserChose"), "Options", "Single".equals(s(t.c, "ChoiceType")));
                return vote(t, v);
            }
            case "getQuizAnswerDetail": return quiz(tool("Quizzes", s(b, "QuizId")), v);
            case "submitQuiz": {
                reg(v);
                Tool t = tool("Quizzes", s(b, "QuizId"));
                answer(t, v, arr(b, "Options"), "QuizOptions", n(t.c, "QuizTitleType") == 0);
                return quiz(t, v);
            }
            case "submitQuestionnaire": {
                reg(v);
                Tool t = tool("Questionnaires", s(b, "QuestionnaireId"));
                t.answers.put(v.id, b.has("Answers") ? b.get("Answers") : new JsonArray());
                return o("Status", 1);
            }
            case "joinAward": return joinAward(v, tool("Awards", s(b, "AwardId")), s(b, "BarragePwd"));
            case "checkAwardResultV1": {
                Tool t = tool("Awards", s(b, "AwardId"));
                if (t.won.containsKey(v.id)) return t.won.get(v.id);
                return o("AwardResult", t.joined.contains(v.id) ? 1 : 0, "AwardItemId", 0, "AwardTel", "",
                        "AwardAddress", "", "ReceiverName", "", "AwardLotteryTicketAddr", "");
            }
            case "getAwardWinners":
            case "getAwardWinnersV2": {
                Tool t = tool("Awards", s(b, "AwardId"));
                JsonArray list = new JsonArray();
                for (Long id : t.won.keySet()) list.add(o("Name", viewers.get(id).nick));
                return o("Total", list.size(), "WinnerList", list);
            }
            case "updateAwardWinnerMsg": {
                JsonObject info = tool("Awards", s(b, "AwardId")).won.get(v.id);
                if (info == null) throw new Fail(100004, "not a winner");
                if (s(b, "Phone").isEmpty()) throw new Fail(100005, "phone number needed");
                info.addProperty("AwardTel", s(b, "Phone"));
                info.addProperty("AwardAddress", s(b, "Address"));
                if (b.has("Name")) info.addProperty("ReceiverName", s(b, "Name"));
                return null;
            }
            case "getTaskAwardWatchTime":
                task(s(b, "TaskAwardId"));
                return o("PersonalWatchTime", v.watch.getOrDefault(s(b, "TaskAwardId"), 0L));
            case "getTaskAwardRecord": {
                task(s(b, "TaskAwardId"));
                JsonArray list = new JsonArray();
                taskRecords.forEach(list::add);
                return o("TaskAwardItemRecord", list);
            }
            case "getTaskAwardJoinResult": {
                task(s(b, "TaskAwardId"));
                JsonArray list = new JsonArray();
                taskResults.getOrDefault(s(b, "TaskAwardId"), Collections.emptyMap()).forEach((u, r) -> {
                    if (u == v.id) list.addAll(r.getAsJsonArray("Items"));
                });
                return o("TaskAwardItemResult", list);
            }
            case "openTaskAward": return openTaskAward(v, s(b, "TaskAwardId"), s(b, "TaskAwardItemId"));
            case "updateTaskAwardWinnerMsg": {
                JsonObject won = null;
                for (JsonElement e : taskResults.getOrDefault(s(b, "TaskAwardId"), Collections.emptyMap())
                        .getOrDefault(v.id, o("Items", new JsonArray())).getAsJsonArray("Items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (s(i, "TaskAwardItemId").equals(s(b, "TaskAwardItemId")) && n(i, "Status") == 1) won = i;
                }
                if (won == null) throw new Fail(100004, "not a winner");
                for (String k : new String[]{"ReceiverName", "Phone", "Address"}) won.addProperty(k, s(b, k));
                return null;
            }
            case "applyLink":
                reg(v);
                if (n(room, "AudienceLinkEnable") != 1) throw new Fail(100004, "links closed");
                v.link = Math.max(v.link, 1);
                return null;
            case "getSelfLinkStatus": return o("IsLinkEnable", n(room, "AudienceLinkEnable") == 1, "LinkStatus", v.link);
            case "updateLinkUserEnterStatus":
                if (n(b, "Enter") == 1) {
                    if (v.link < 2) throw new Fail(100004, "not accepted");
                    v.link = 3;
                    JsonArray camera = new JsonArray();
                    camera.add(o("StreamType", 0, "EnableAudio", false, "EnableVideo", false));
                    links.put(v.id, o("StreamInfos", camera, "Heart", now()));
                } else {
                    v.link = 0;
                    links.remove(v.id);
                }
                layoutTime = now();
                return o("HeartBeatInterval", 5, "LayoutGetInterval", 2, "LinkStatusQueryInterval", 5,
                        "MediaUpdateIntervalError", 3);
            case "updateUserMediaStatus":
                if (v.link != 3) throw new Fail(100004, "not in link");
                links.put(v.id, o("StreamInfos", arr(b, "StreamInfos"), "Heart", now()));
                layoutTime = now();
                return null;
            case "updateUserLinkHeart":
                if (links.containsKey(v.id)) links.get(v.id).addProperty("Heart", now());
                return null;
            case "getLinkLayout": {
                List<Long> live = new ArrayList<>();
                links.forEach((id, l) -> {
                    if (now() - n(l, "Heart") <= 15) live.add(id);
                });
                JsonArray users = new JsonArray();
                for (Long id : live) {
                    JsonArray si = links.get(id).getAsJsonArray("StreamInfos");
                    long type = si.size() > 0 ? n(si.get(0).getAsJsonObject(), "StreamType") : 0;
                    int i = users.size();
                    users.add(o("UserId", id, "StreamType", type, "Region", o("LocationX", (float) i / live.size(),
                            "LocationY", 0, "WidthProportion", 1f / live.size(), "HeightProportion", 1, "ZOrder", i),
                            "UserInfo", o("UserId", id, "Nickname", viewers.get(id).nick, "LinkVersion", 1,
                                    "StreamInfos", si)));
                }
                return o("UpdateTime", layoutTime, "Layout", live.size() > 1 ? 2 : 1, "LayoutUsers", users);
            }
            // The token is a fresh random string on every call. Unlike a token from a real RTC
            // service, it is not signed for any room or user, so it identifies nothing.
            case "getRtcToken": return o("Token", rnd());
            default: throw new Fail(100002, "no such method: " + m);
        }
    }

    private Viewer viewer(String token) {
        Viewer v = token == null ? null : tokens.get(token);
        if (v == null) throw new Fail(100001, "unknown token");
        if (offline.contains(token)) throw new Fail(200010, "user forced offline");
        return v;
    }

    private static void reg(Viewer v) {
        if (!v.registered) throw new Fail(100003, "not registered");
    }

    private String token(Viewer v) {
        String t = rnd();
        tokens.put(t, v);
        return t;
    }

    private JsonObject liveUser(Viewer v, String token) {
        return o("UserId", v.id, "Nickname", v.nick, "Token", token, "ExternalUserId", v.ext,
                "AvatarUrl", v.avatar, "Status", true, "IsRegistered", v.registered);
    }

    private JsonObject login(JsonObject b, boolean entry) {
        if (n(b, "ActivityId") != activityId) throw new Fail(100002, "no such activity");
        String tk = s(b, "Token");
        JsonObject custom = obj(obj(room, "CustomTokens"), tk);
        Viewer v = tokens.get(tk);
        if (v != null) {
            if (offline.contains(tk)) throw new Fail(200010, "user forced offline");
            return liveUser(v, tk);
        }
        if (custom.size() > 0) {
            for (Viewer old : viewers.values()) {
                if (old.registered && old.ext.equals(s(custom, "ExternalUserId"))) v = old;
            }
            if (v != null) {
                Viewer same = v;
                tokens.forEach((t, u) -> {
                    if (u == same) offline.add(t);
                });
            } else {
                v = newViewer();
                v.ext = s(custom, "ExternalUserId");
                v.nick = s(custom, "Nickname");
                v.avatar = s(custom, "AvatarUrl");
                v.registered = true;
            }
            notice(1, liveUser(v, ""));
        } else if (entry && tk.equals(s(room, "Token"))) {
            v = newViewer();
        } else if (entry) {
            throw new Fail(100001, "bad token");
        } else {
            return o("Status", false, "Token", "");
        }
        return liveUser(v, token(v));
    }

    private Viewer newViewer() {
        Viewer v = new Viewer();
        v.id = ids.incrementAndGet();
        v.points = n(room, "InitialPoints");
        viewers.put(v.id, v);
        return v;
    }

    private JsonObject register(Viewer v, String nick) {
        if (nick.isEmpty() || nick.length() > 30) throw new Fail(-101, "invalid nickname");
        for (Viewer o : viewers.values()) {
            if (o != v && o.registered && o.nick.equals(nick)) throw new Fail(-101, "nickname taken");
        }
        v.nick = nick;
        v.registered = true;
        notice(1, liveUser(v, ""));
        return o("UserId", v.id, "Nickname", v.nick, "Token", token(v), "ExternalUserId", v.ext);
    }

    private JsonObject roomData(Viewer v, JsonObject b) {
        if (!s(b, "TaskAwardId").isEmpty()) {
            v.watch.merge(s(b, "TaskAwardId"), n(b, "TaskAwardWatchedTime"), Math::max);
        }
        JsonObject r = new JsonObject();
        room.entrySet().forEach(e -> {
            if (!KEPT.contains(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
        });
        if (n(r, "TTL") <= 0) r.addProperty("TTL", 3);
        JsonObject basic = obj(r, "Basic");
        basic.addProperty("Status", status);
        basic.addProperty("Id", activityId);
        r.add("Basic", basic);
        JsonObject thumb = obj(r, "ThumbUpConfig");
        thumb.addProperty("ShowThumbUpNumber", thumbs);
        r.add("ThumbUpConfig", thumb);
        JsonObject menus = obj(r, "Menus");
        if (!menus.has("Market")) menus.add("Market", new JsonObject());
        r.add("Menus", menus);
        if (!r.has("MessageSwitch")) r.add("MessageSwitch", new JsonObject());
        if (n(b, "NeedPullStream") == 1) {
            r.add("PullStreamUrls", arr(room, "PullStreamUrls"));
        }
        return r;
    }

    // ---- comments and gifts ----

    private Msg msg(Viewer by, String text, int type, String localId) {
        Msg m = new Msg();
        m.id = ids.incrementAndGet();
        m.time = System.currentTimeMillis();
        m.by = by;
        m.text = text;
        m.type = type;
        m.localId = localId;
        return m;
    }

    private Msg say(Viewer by, String text, int type, String localId) {
        Msg m = msg(by, text, type, localId);
        msgs.add(m);
        return m;
    }

    private static Msg find(List<Msg> list, long id) {
        for (Msg m : list) if (m.id == id) return m;
        throw new Fail(100002, "no such message");
    }

    private static int count(JsonObject b) {
        return n(b, "Count") > 0 ? (int) n(b, "Count") : 50;
    }

    private JsonObject user(Msg m) {
        JsonObject host = obj(room, "Host");
        return m.by == null
                ? o("UserId", 0, "Nickname", s(host, "Nickname"), "AvatarUrl", s(host, "AvatarUrl"),
                        "ExternalId", "", "Email", "")
                : o("UserId", m.by.id, "Nickname", m.by.nick, "AvatarUrl", m.by.avatar, "ExternalId", m.by.ext,
                        "Email", "");
    }

    private JsonObject comment(Msg m, Viewer v) {
        JsonObject extra = o("TextContent", m.text, "ContentType", m.type, "User", user(m), "IsDelete", false,
                "IsPresenter", m.by == null, "IsSelfLike", m.likes.contains(v.id), "LikeCount", m.likes.size(),
                "IsSilence", 0, "IsTipOff", m.tips.contains(v.id) ? 1 : 0, "LocalId", m.localId);
        if (m.type == 1) extra.add("TextContentExtra", G.toJsonTree(Collections.singletonList(m.text)));
        return o("Common", o("MsgId", m.id, "H5MsgId", String.valueOf(m.id), "CreateTime", m.time,
                "UserId", m.by == null ? 0 : m.by.id), "Extra", extra);
    }

    private JsonObject giftMsg(Msg m) {
        return o("Common", o("MsgId", m.id, "CreateTime", m.time),
                "Extra", o("GiftRewardInfo", m.gift, "User", o("UserId", m.by.id, "Nickname", m.by.nick)));
    }

    private JsonObject comments(Viewer v, long after, int count) {
        JsonArray data = new JsonArray(), gifts = new JsonArray();
        List<Msg> pick = new ArrayList<>();
        for (Msg m : msgs) if (m.id > after && (after > 0 || m.gift == null)) pick.add(m);
        for (Msg m : pick.subList(Math.max(0, pick.size() - count), pick.size())) {
            if (m.gift == null) data.add(comment(m, v));
            else gifts.add(giftMsg(m));
        }
        JsonElement top = null;
        for (Msg m : msgs) if (m.id == topMsg) top = comment(m, v);
        return o("Data", data, "GiftRewardData", gifts, "TopComment", top,
                "LastMsgId", Math.max(after, ids.get()));
    }

    private JsonObject gift(Viewer v, JsonObject b) {
        reg(v);
        JsonObject g = null;
        for (JsonElement e : arr(room, "Gifts")) {
            if (n(e.getAsJsonObject(), "GiftId") == n(b, "GiftId")) g = e.getAsJsonObject();
        }
        if (g == null) throw new Fail(100002, "no such gift");
        long count = Math.max(1, n(b, "GiftCount"));
        JsonObject consume = obj(room, "UserConsumeInfo");
        long cost = n(consume, "UserConsumeType") == 1 ? 0 : n(g, "GiftPrice") * count;
        if (cost > v.points) {
            String prompt = s(consume, "PointNotEnoughPrompt");
            throw new Fail(100006, prompt.isEmpty() ? "points not enough" : prompt);
        }
        v.points -= cost;
        Msg m = msg(v, "", 0, "");
        m.gift = o("GiftImage", s(g, "GiftImage"), "GiftName", s(g, "GiftName"), "GiftShowMode",
                s(g, "GiftShowMode"), "GiftCount", count);
        msgs.add(m);
        notice(2, giftMsg(m));
        return o("RewardPoint", String.valueOf(v.points));
    }

    // ---- interactive tools ----

    private void add(String kind, JsonObject c) {
        String[] k = KINDS.get(kind);
        if (k == null) throw new Fail(100002, "no such kind: " + kind);
        Tool t = new Tool();
        t.kind = kind;
        t.c = kind.equals("ImageTexts") ? o("Context", c.has("Context") ? c.get("Context") : new JsonArray()) : c;
        t.itemId = ids.incrementAndGet();
        t.at = now() + n(c, "PublishDelay");
        t.dur = n(c, "Deadline");
        if (k[0] != null && !c.has(k[0]) && (kind.equals("Votes") || kind.equals("CheckIns"))) {
            c.addProperty(k[0], String.valueOf(t.itemId));
        } else if (k[0] != null && !c.has(k[0])) {
            c.addProperty(k[0], t.itemId);
        }
        pending.add(t);
    }

    private synchronized void tick() {
        long now = now();
        for (Tool t : new ArrayList<>(pending)) {
            if (t.at > now) continue;
            pending.remove(t);
            open(t, now);
            tools.add(t);
        }
        for (Tool t : tools) {
            long d = deadline(t);
            if (!t.ended && d > 0 && now >= d) end(t);
        }
    }

    private void open(Tool t, long now) {
        JsonObject c = t.c;
        t.sent = now;
        switch (t.kind) {
            case "Votes":
                c.addProperty("Deadline", t.dur > 0 ? now + t.dur : 0);
                c.addProperty("Status", "Export");
                break;
            case "Quizzes":
                c.addProperty("SendTime", now);
                c.addProperty("QuizStatus", 1);
                c.addProperty("ActivityID", activityId);
                break;
            case "CheckIns":
                c.addProperty("StartTime", now);
                c.addProperty("Status", "Export");
                break;
            case "Awards":
                c.addProperty("SendTime", now);
                c.addProperty("Status", 2);
                c.add("ID", c.get("AwardID"));
                break;
            case "Announcements":
                c.addProperty("SendTime", now);
                c.addProperty("PublishStatus", 1);
                break;
            case "Questionnaires":
                c.addProperty("PublishStatus", 1);
                c.addProperty("CreateTime", now * 1000);
                break;
            default:
        }
    }

    private static long deadline(Tool t) {
        JsonObject c = t.c;
        switch (t.kind) {
            case "Votes": return n(c, "Deadline");
            case "Quizzes": return n(c, "Deadline") > 0 ? t.sent + n(c, "Deadline") : 0;
            case "CheckIns": {
                long d = n(c, "DeadLine") * 60 + n(c, "DeadlineSecond");
                return d > 0 ? t.sent + d : 0;
            }
            case "Awards": return t.sent + Math.max(1, n(c, "DeadLine")) * 60;
            default: return 0;
        }
    }

    private void end(Tool t) {
        if (t.ended || t.sent == 0) return;
        t.ended = true;
        JsonObject c = t.c;
        switch (t.kind) {
            case "Votes":
                c.addProperty("Status", "Deadline");
                break;
            case "Quizzes":
                c.addProperty("QuizStatus", 2);
                break;
            case "CheckIns":
                c.addProperty("Status", "Deadline");
                push(27, o("CheckInID", s(c, "CheckInId"), "CheckInStatus", "Deadline"), null);
                break;
            case "Awards": {
                List<Long> pool = new ArrayList<>(t.joined);
                Collections.shuffle(pool);
                List<Long> items = new ArrayList<>();
                for (JsonElement e : arr(c, "AwardItemConfigs")) {
                    JsonObject i = e.getAsJsonObject();
                    for (long k = Math.max(1, n(i, "AwardItemCount")); k > 0; k--) items.add(n(i, "AwardId"));
                }
                long num = n(c, "AwardNum") > 0 ? n(c, "AwardNum") : Math.max(1, items.size());
                for (int i = 0; i < pool.size() && i < num; i++) {
                    t.won.put(pool.get(i), o("AwardResult", 2, "AwardItemId", i < items.size() ? items.get(i) : 0,
                            "AwardTel", "", "AwardAddress", "", "ReceiverName", "",
                            "AwardLotteryTicketAddr", s(c, "AwardLotteryTicketAddr")));
                }
                c.addProperty("Status", 4);
                c.addProperty("TotalCount", t.joined.size());
                notice(3, c);
                break;
            }
            default:
        }
    }

    private Tool tool(String kind, String id) {
        String key = KINDS.get(kind)[0];
        for (Tool t : tools) if (t.kind.equals(kind) && s(t.c, key).equals(id)) return t;
        throw new Fail(100002, "no such " + kind + ": " + id);
    }

    /** Records a vote or quiz answer: a list of option sites. */
    private void answer(Tool t, Viewer v, JsonArray chose, String optionsKey, boolean single) {
        if (t.ended) throw new Fail(100004, "closed");
        if (t.answers.containsKey(v.id)) throw new Fail(100004, "already answered");
        Set<String> sites = new HashSet<>();
        for (JsonElement e : arr(t.c, optionsKey)) sites.add(s(e.getAsJsonObject(), "OptionSite"));
        for (JsonElement e : chose) {
            if (!sites.contains(e.getAsString())) throw new Fail(100002, "no such option: " + e);
        }
        if (chose.size() == 0 || single && chose.size() > 1) throw new Fail(100002, "bad choice");
        t.answers.put(v.id, chose);
    }

    /** Copies the options with their counts and percentages over the answers. */
    private static JsonArray options(JsonArray opts, Map<Long, JsonElement> answers) {
        JsonArray out = new JsonArray();
        for (JsonElement e : opts) {
            JsonObject op = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement a : answers.values()) if (a.getAsJsonArray().contains(op.get("OptionSite"))) count++;
            op.addProperty("OptionCount", count);
            op.addProperty("OptionPercent", answers.isEmpty() ? 0 : Math.round(count * 1000.0 / answers.size()) / 10.0);
            out.add(op);
        }
        return out;
    }

    private JsonObject vote(Tool t, Viewer v) {
        JsonObject c = t.c.deepCopy();
        boolean voted = t.answers.containsKey(v.id);
        c.add("Options", options(arr(c, "Options"), t.answers));
        c.addProperty("TotalCount", t.answers.size());
        c.addProperty("UserVotedStatus", voted);
        c.add("UserChose", voted ? t.answers.get(v.id) : new JsonArray());
        return c;
    }

    private JsonObject quiz(Tool t, Viewer v) {
        boolean published = n(t.c, "QuizStatus") == 2;
        boolean answered = t.answers.containsKey(v.id);
        JsonArray mine = answered ? t.answers.get(v.id).getAsJsonArray() : new JsonArray();
        JsonArray right = arr(t.c, "RightOptions");
        return o("QuizID", n(t.c, "QuizID"), "QuizStatus", n(t.c, "QuizStatus"), "QuizResultType", t.ended ? 1 : 0,
                "QuizOptions", published ? options(arr(t.c, "QuizOptions"), t.answers) : arr(t.c, "QuizOptions"),
                "RightOptions", published ? right : new JsonArray(), "SubmitOptions", mine,
                "IsRight", answered && isRight(t, v),
                "QuizAnalysis", published ? s(t.c, "QuizAnalysis") : "");
    }

    /** The tool's context as this viewer sees it in the image-text list. */
    private JsonObject view(Tool t, Viewer v) {
        switch (t.kind) {
            case "Votes": return vote(t, v);
            case "Quizzes": {
                JsonObject c = t.c.deepCopy();
                c.remove("RightOptions");
                c.remove("QuizAnalysis");
                return c;
            }
            case "Questionnaires": {
                JsonObject c = t.c.deepCopy();
                c.addProperty("IsUserFilled", t.answers.containsKey(v.id));
                return c;
            }
            case "CheckIns": {
                JsonObject c = t.c.deepCopy();
                c.addProperty("IsChecked", t.answers.containsKey(v.id) ? 1 : 0);
                c.addProperty("CheckInCount", t.answers.size());
                return c;
            }
            case "Awards": {
                JsonObject c = t.c.deepCopy();
                c.addProperty("TotalCount", t.joined.size());
                return c;
            }
            default: return t.c;
        }
    }

    private JsonObject imageTexts(Viewer v) {
        JsonArray data = new JsonArray();
        for (Tool t : tools) {
            String[] k = KINDS.get(t.kind);
            JsonArray ctx = new JsonArray();
            if (k[1] == null) ctx = t.c.getAsJsonArray("Context");
            else ctx.add(o("ImageTextType", Integer.parseInt(k[2]), k[1], view(t, v)));
            data.add(o("Id", t.itemId, "IsDelete", false, "CreateTime", t.sent * 1000, "Context", ctx));
        }
        JsonObject task = obj(room, "TaskAwardConfig");
        if (task.size() > 0) {
            JsonArray ctx = new JsonArray();
            ctx.add(o("ImageTextType", 8, "TaskAward", task));
            data.add(o("Id", 1, "IsDelete", false, "CreateTime", n(task, "TaskAwardStartTime") * 1000, "Context", ctx));
        }
        return o("Data", data);
    }

    private JsonObject checkIn(Viewer v, Tool t, String personInfo) {
        reg(v);
        if (t.ended) throw new Fail(100004, "check-in closed");
        if (!t.answers.containsKey(v.id)) {
            t.answers.put(v.id, G.toJsonTree(personInfo));
            if (n(t.c, "IsSendComment") == 1 && !s(t.c, "CommentContent").isEmpty()) {
                say(v, s(t.c, "CommentContent"), 0, "");
            }
        }
        push(97, o("CheckInId", s(t.c, "CheckInId")), v);
        return o("IsChecked", 1);
    }

    private JsonObject joinAward(Viewer v, Tool t, String pwd) {
        reg(v);
        if (t.ended) throw new Fail(100004, "lottery closed");
        String need = s(t.c, "BarragePwd");
        if (!need.isEmpty() && need.equals(pwd) && !said(v, need)) say(v, need, 0, "");
        JsonObject cond = obj(t.c, "AwardCondition");
        JsonObject undo = o("Barrage", need.isEmpty() ? 0 : said(v, need) ? 1 : 2,
                "CheckIn", cond(s(cond, "CheckIn"), "CheckIns", v, false),
                "Questionnaire", cond(s(cond, "Questionnaire"), "Questionnaires", v, false),
                "Quiz", cond(s(cond, "Quiz"), "Quizzes", v, false),
                "RightQuiz", cond(s(cond, "RightQuiz"), "Quizzes", v, true),
                "Vote", cond(s(cond, "Vote"), "Votes", v, false));
        boolean ok = true;
        for (Map.Entry<String, JsonElement> e : undo.entrySet()) ok &= e.getValue().getAsInt() != 2;
        if (ok) t.joined.add(v.id);
        return o("Status", ok, "UndoAwardCondition", undo);
    }

    private boolean said(Viewer v, String text) {
        for (Msg m : msgs) if (m.by == v && text.equals(m.text)) return true;
        return false;
    }

    /** 0 no condition, 1 done, 2 not done; need is "all" or a count of published tools of a kind. */
    private int cond(String need, String kind, Viewer v, boolean right) {
        if (need.isEmpty() || need.equals("0")) return 0;
        int total = 0, done = 0;
        for (Tool t : tools) {
            if (!t.kind.equals(kind)) continue;
            total++;
            if (t.answers.containsKey(v.id) && (!right || isRight(t, v))) done++;
        }
        return done >= (need.equals("all") ? total : Integer.parseInt(need)) ? 1 : 2;
    }

    private static boolean isRight(Tool t, Viewer v) {
        JsonArray mine = t.answers.get(v.id).getAsJsonArray(), right = arr(t.c, "RightOptions");
        if (mine.size() != right.size()) return false;
        for (JsonElement e : mine) if (!right.contains(e)) return false;
        return true;
    }

    private JsonObject task(String id) {
        JsonObject task = obj(room, "TaskAwardConfig");
        if (!s(task, "TaskAwardId").equals(id)) throw new Fail(100002, "no such task award: " + id);
        return task;
    }

    private JsonObject openTaskAward(Viewer v, String taskId, String itemId) {
        reg(v);
        JsonObject rule = null;
        for (JsonElement e : arr(task(taskId), "TaskAwardRule")) {
            if (s(e.getAsJsonObject(), "TaskAwardItemId").equals(itemId)) rule = e.getAsJsonObject();
        }
        if (rule == null) throw new Fail(100002, "no such rule: " + itemId);
        if (v.watch.getOrDefault(taskId, 0L) < n(rule, "WatchTime") * 60) throw new Fail(100004, "watch longer");
        Map<Long, JsonObject> all = taskResults.computeIfAbsent(taskId, k -> new LinkedHashMap<>());
        JsonArray mine = all.computeIfAbsent(v.id, k -> o("Items", new JsonArray())).getAsJsonArray("Items");
        int won = 0;
        for (JsonObject r : all.values()) {
            for (JsonElement e : r.getAsJsonArray("Items")) {
                JsonObject i = e.getAsJsonObject();
                if (s(i, "TaskAwardItemId").equals(itemId)) {
                    if (mine.contains(i)) return i;
                    if (n(i, "Status") == 1) won++;
                }
            }
        }
        int status = won < n(rule, "AwardCount") ? 1 : 2;
        JsonObject r = o("TaskAwardItemId", itemId, "Status", status, "AwardItemName", s(rule, "AwardItemName"),
                "AwardLotteryTicketAddr", s(rule, "AwardLotteryTicketAddr"), "CreateTime", (int) now(),
                "Address", "", "Phone", "", "ReceiverName", "");
        mine.add(r);
        if (status == 1) {
            JsonObject record = o("AwardItemName", s(rule, "AwardItemName"), "Nickname", v.nick);
            taskRecords.add(record);
            JsonArray list = new JsonArray();
            list.add(record);
            push(44, list, null);
        }
        return r;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    static String s(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    static long n(JsonObject j, String k) {
        if (!j.has(k) || j.get(k).isJsonNull()) return 0;
        JsonElement e = j.get(k);
        return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (long) e.getAsDouble();
    }

    static JsonObject obj(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonObject() ? j.getAsJsonObject(k).deepCopy() : new JsonObject();
    }

    static JsonArray arr(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : new JsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String rnd() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
