/*
 * Sends an image as a chat comment. After login and album selection, a preview dialog is shown,
 * and uploadAndSendImage then posts a placeholder comment marked uploading, resolves a remote
 * image URI and sends the comment with it. The URI comes either from a server lookup by the file's
 * MD5 or from an ImageX upload that uses a cached STS token, which is fetched again once it
 * expires. Each outcome is reported to the comment data observer under the placeholder's localId
 * as success, rejected or failed, so the placeholder can be updated.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.AlbumUtil;
import com.bytedance.live.common.utils.ConvertUtils;
import com.bytedance.live.common.utils.FileUtils;
import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.SendImagePreviewDialog;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.SendCommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.StsToken;
import com.bytedance.live.sdk.player.model.vo.generate.UriResult;
import com.bytedance.live.sdk.player.model.vo.response.ImageUploadCheckResponse;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.bytedance.live.sdk.player.model.vo.response.StsTokenResponse;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.util.ClickUtil;
import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploader;
import com.ss.bduploader.BDImageXUploaderListener;
import com.ss.bduploader.BDUploadLog;
import com.ss.bduploader.BDUploadUtil;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class SendImageCommentManager extends BaseServerManager {
    String TAG = getClass().getSimpleName();
    /**
     * Token lifetime requested from the server: 60 * 60 * 2 = 7200 seconds.
     */
    final int DefaultExpireSeconds = 60 * 60 * 2;
    /**
     * 8 * 1024 * 1024 = 8388608 bytes; larger files are refused before the dialog opens.
     */
    final long MAX_IMAGE_SIZE = (long) (8 * 1024 * 1024);

    /**
     * Reused for every upload until its local deadline passes; checkTokenUseful decides this.
     */
    StsToken cacheToken;


    public SendImageCommentManager(TVULiveRoomServer server) {
        super(server);
        BDUploadLog.turnOn(1, 1);
        BDUploadUtil.setEnableNativeLog(true);
        commentDataManager = server.getCommentDataManager();
    }

    public void destroy() {

    }

    /**
     * Turns the server-side validity span into a deadline on the elapsedRealtime clock, so changes
     * to the device's wall clock don't affect expiry. For example, current time 10:00:00 and
     * expiry 12:00:00 give 7200000 minus 300000 ms, so the deadline is now plus 115 minutes.
     */
    private void cacheToken(StsToken token) {
        long expireMills = SystemClock.elapsedRealtime()
                + calculateExpireMills(token.getCurrentTime(), token.getExpiredTime());
        token.setLocalExpireTimeStamp(expireMills);
        cacheToken = token;
    }

    // 提前5mins过期
    private long calculateExpireMills(String now, String expire) {
        // The "T" separator is replaced by a space to fit the parse pattern. Any parse failure
        // returns 0, which sets the deadline to now, so the next check treats the token as expired
        // and fetches a new one. A span shorter than five minutes goes negative with the same
        // effect.
        try {
            Date nowTime = TimeUtils.string2Date(now.split("//+")[0].replace("T", " "),
                    "yyyy-MM-dd HH:mm:ss");
            Date expireDate = TimeUtils.string2Date(expire.split("//+")[0].replace("T", " "),
                    "yyyy-MM-dd HH:mm:ss");
            long expireMills = expireDate.getTime();
            long nowMills = nowTime.getTime();
            return expireMills - nowMills - 5 * 60 * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A token is usable only if one is cached and its deadline is still ahead.
     */
    private boolean checkTokenUseful() {
        if (cacheToken == null) {
            return false;
        }
        return SystemClock.elapsedRealtime() < cacheToken.getLocalExpireTimeStamp();
    }

    public void startSelectImage() {
        // Nothing happens when image sending is turned off.
        if (!commentDataManager.checkSendImageEnable()) {
            return;
        }

        // Album selection starts only after a successful login, and the dialog opens only when
        // selection reports errorCode 0.
        userManager.doJobAfterLogin((status) -> {
            if (status) {
                AlbumUtil.selectFromAlbumWithPermission((imagePath, errorCode, msg) -> {
                    if (errorCode == 0) {
                        showSendImageDialog(imagePath);
                    }
                });
            }
        });

    }

    private void showSendImageDialog(String path) {
        // The size is checked before the type, so an oversized GIF gets the size message.
        final boolean overSize = new File(path).length() > MAX_IMAGE_SIZE;
        if (overSize) {
            ToastUtil.displayToast(
                    languageManager.getCurProperties().getProperty(
                            "please_select_an_image_with_a_size_less_than_8m"));
            return;
        }
        if (ImageUtils.ImageType.TYPE_GIF == ImageUtils.getImageType(path)) {
            ToastUtil.displayToast(
                    languageManager.getCurProperties().getProperty(
                            "tvu_limit_gif_type_tip"));
            return;
        }

        // No dialog is shown when no server instance exists.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return;
        }
        SendImagePreviewDialog sendImageDialog = new SendImagePreviewDialog(context, this, path);
        sendImageDialog.show();
    }

    public void uploadAndSendImage(String path) {
        // Sends are throttled by the service's comment interval, and a send that comes too soon
        // only shows the frequency tip.
        if (ClickUtil.isFastDoubleClick(TAG + ":uploadAndSendImage", serviceApi.getCommentInterval())) {
            SendCommentEditText.showFrequencyTip(languageManager);
            return;
        }
        // This localId links the placeholder to every later status report.
        String localId = UUID.randomUUID().toString();
        String md5 = ConvertUtils.bytes2HexString(FileUtils.getFileMD5(path));
        SendCommentModel model = new SendCommentModel();
        model.setLocalId(localId);
        model.setMD5(md5);
        model.setContentType(SingleCommentModel.CONTENT_TYPE_IMAGE);
        // The placeholder is posted before any network call, so the image shows at once with the
        // uploading status.
        sendFakeImageComment(path, model);
        checkUploaded(path, model, (imageURI) -> {
            // uri 为null的时候，就是创建token、上传图片，上传结束。那么认为本次已经上传失败。
            if (StringUtils.isEmpty(imageURI)) {
                sendImageUploadResult(localId, SingleCommentModel.UPLOAD_STATUS_FAIL);
                return;
            }
            model.setOriginContent(imageURI);
            serviceApi.sendComment(model, new ServiceApi.ResultCallback<SendCommentResponse>() {
                @Override
                public void onSuccess(SendCommentResponse response) {
                    SendCommentResult result = response.getResult();
                    // Status 1 registers the returned message id with commentLooper.addDeleteMsgId
                    // and reports success with that id; status 4 reports the image as rejected;
                    // any other status, or a failed request, reports failure.
                    if (result.getStatus() == 1) {
                        //已保留
                        long msgId = ServerUtil.castStr2Long(result.getH5MsgId());
                        commentLooper.addDeleteMsgId(msgId);
                        sendImageUploadResult(localId, SingleCommentModel.UPLOAD_STATUS_SUCCESS, msgId);
                        ToastUtil.displayToast(languageManager.getCurProperties().getProperty(
                                "send_image_success"));
                    } else if (result.getStatus() == 4) {
                        //合规判定不通过
                        sendImageUploadResult(localId, SingleCommentModel.UPLOAD_STATUS_BAD);
                    } else {
                        sendImageUploadResult(localId, SingleCommentModel.UPLOAD_STATUS_FAIL);
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    sendImageUploadResult(localId, SingleCommentModel.UPLOAD_STATUS_FAIL);
                }
            });
        });
    }

    /**
     * When the server already knows an image with this MD5, its URI is reused and no upload
     * happens. An empty URI or a failed lookup both fall back to uploading.
     */
    private void checkUploaded(String imagePath, SendCommentModel model,
                               Consumer<String> uriResultConsumer) {
        serviceApi.checkImageUpload(model.getMD5(), new ServiceApi.ResultCallback<ImageUploadCheckResponse>() {
            @Override
            public void onSuccess(ImageUploadCheckResponse response) {
                UriResult result = response.getResult();
                // uri 存在
                if (!StringUtils.isEmpty(result.getUri())) {
                    uriResultConsumer.accept(result.getUri());
                } else {
                    // 走上传流程
                    getUploadToken(imagePath, uriResultConsumer);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // 当接口失败的时候，也走上传流程
                getUploadToken(imagePath, uriResultConsumer);
            }
        });
    }

    /**
     * A still-valid cached token is used directly. Otherwise a new token is fetched and cached
     * before uploading, so imageXUpload always finds cacheToken set on this path. A failed fetch
     * passes null, which ends as a failed upload.
     */
    private void getUploadToken(String imagePath, Consumer<String> uriResultConsumer) {
        if (checkTokenUseful()) {
            imageXUpload(imagePath, uriResultConsumer);
        } else {
            serviceApi.getStsToken(DefaultExpireSeconds, new ServiceApi.ResultCallback<StsTokenResponse>() {
                @Override
                public void onSuccess(StsTokenResponse response) {
                    StsToken result = response.getResult();
                    cacheToken(result);
                    imageXUpload(imagePath, uriResultConsumer);
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    uriResultConsumer.accept(null);
                }
            });
        }
    }

    /**
     * The placeholder carries the current user's nickname, avatar and id, and points at the local
     * file through a "file:" prefix. It is posted on the service event bus as a polled comment.
     */
    private void sendFakeImageComment(String imagePath, SendCommentModel sendCommentModel) {
        SingleCommentModel model = new SingleCommentModel();
        model.setNickname(serviceApi.getNickName());
        model.setAvatarUrl(serviceApi.getAvatarUrl());
        model.setExternalUserId(serviceApi.getExternalUserId());
        model.setContent("file:" + imagePath);
        model.setLocalUploadStatus(SingleCommentModel.UPLOAD_STATUS_UPLOADING);
        model.setLocalId(sendCommentModel.getLocalId());
        model.setContentType(sendCommentModel.getContentType());

        serviceApi.getEventBus().post(new MessageWrapper(
                MessageWrapper.Code.POLLING_COMMENT, model.generateFakeMsg()));

    }

    /**
     * Reports without a message id, passing 0.
     */
    private void sendImageUploadResult(String localId, int uploadStatus) {
        sendImageUploadResult(localId, uploadStatus, 0);
    }

    private void sendImageUploadResult(String localId, int uploadStatus, long msgId) {
        commentDataManager.getCommentDataObserver()
                .onImageUploadStatusChanged(localId, uploadStatus, msgId);
    }

    private void imageXUpload(String path, Consumer<String> uriResult) {
        BDImageXUploader uploader;
        try {
            // If the uploader can't be created, null is passed on, which marks the send as failed.
            uploader = new BDImageXUploader();
        } catch (Exception e) {
            Log.d(TAG, "imageXUpload: " + e.getMessage());
            uriResult.accept(null);
            e.printStackTrace();
            return;
        }
        uploader.setListener(new BDImageXUploaderListener() {
            @Override
            public void onLog(int level, int errorCode, String msg) {

            }

            @Override
            public int imageXUploadCheckNetState(int netType, int netState) {
                return 1;
            }

            @Override
            public void onNotify(int type, long taskState, BDImageXInfo imageXInfo) {
                // 6: upload success; 2, 3: upload error / stopped
                if (type == 6) {
                    // Any other notification type returns before close, so the uploader stays open
                    // until success, error or stop. On those, the result is delivered first and
                    // the uploader is closed after.
                    uriResult.accept(imageXInfo.mImageTosKey);
                    Log.d(TAG, "onNotify: success: " + path);
                } else if (type == 2 || type == 3) {
                    Log.d(TAG, "onNotify: error" + ":" + imageXInfo.mErrorCode);
                    uriResult.accept(null);
                } else {
                    return;
                }
                uploader.close();
            }
        });
        uploader.setFilePath(1, new String[]{path});
        // Credentials come from cacheToken, which getUploadToken has made current before calling
        // here.
        uploader.setTopAccessKey(cacheToken.getAccessKeyId());
        uploader.setTopSecretKey(cacheToken.getSecretAccessKey());
        uploader.setTopSessionToken(cacheToken.getSessionToken());
        uploader.setServiceID(cacheToken.getServiceId());
        uploader.start();
    }
}
