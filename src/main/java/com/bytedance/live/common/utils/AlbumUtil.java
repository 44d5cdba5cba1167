/*
 * Lets callers pick an image or video from the gallery, or take a photo with the camera, and get a
 * file path back through CallBack. A factory method builds a request that becomes the static
 * sInstance. start() tags it with a fresh requestId and launches a transparent UtilsTransActivity
 * whose AlbumActivityImpl delegate fires the system intent. The delegate resolves or copies the
 * returned content and reports through sInstance, which drops results whose requestId doesn't
 * match. The callback is cleared after one delivery, so the null report from onDestroy only
 * matters when nothing else was reported.
 */
package com.bytedance.live.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.File;
import java.util.UUID;

public class AlbumUtil {

    private static final String TAG = "AlbumUtil";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;

    private static int MAX_TEMP_IMG_COUNT = 3;
    /**
     * Cycles the temp copy names: indexes 0, 1 and 2 give suffixes 0, 1 and 2, and index 3 gives
     * suffix 0 again, overwriting the first copy.
     */
    private static int curTempAlbumIdx = 0;

    public static String getSystemVersion() {
        return "Android Version: " + Build.VERSION.RELEASE + ", API Level: " + Build.VERSION.SDK_INT;
    }


    public interface CallBack {
        /**
         * @param selectedPath 选择的文件路径
         * @param resultCode   RESULT_SUCCESS 成功
         *                     RESULT_FAIL 失败(选择失败/权限被拒绝)
         */
        void onResult(String selectedPath, int resultCode, String errorMessage);
    }

    /**
     * Set by start() and compared with the id the delegate read from its intent.
     */
    String requestId;
    private CallBack callBack;

    /**
     * Values match the TYPE_ constants that AlbumActivityImpl.onCreated dispatches on.
     */
    private int goType;//1,拍照；2,选择；4,视频

    private Uri dstUri;
    private Uri cropUri;
    /**
     * When true, the camera writes into cropUri and the crop screen then writes its result into
     * dstUri.
     */
    private boolean needCrop;//拍照后是否裁剪

    /**
     * Every constructor call replaces this, so a newer request takes over from any pending one.
     * The older request's results then fail the requestId check.
     */
    private static AlbumUtil sInstance;

    private AlbumUtil() {
        sInstance = this;
        cropUri = UriUtils.file2Uri(StorageUtil.getFile("byte_live_crop.jpg"));
    }

    /**
     * 选择相册-返回文件路径
     */
    public static AlbumUtil selectFromAlbum(CallBack callBack) {
        AlbumUtil albumUtil = new AlbumUtil();
        albumUtil.callBack = callBack;
        albumUtil.goType = 2;
        return albumUtil;
    }

    /**
     * 带权限相册选择
     *
     * @param callBack 权限被拒绝时 onResult(null, RESULT_FAIL, "Permission denied")
     */
    public static void selectFromAlbumWithPermission(CallBack callBack) {
        // From Android 13 (API 33) the album opens without asking for READ_EXTERNAL_STORAGE; on
        // older versions it opens only after that permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE").callback(new PermissionUtils.SimpleCallback() {

                @Override
                public void onGranted() {
                    selectFromAlbum(callBack).start();
                }

                @Override
                public void onDenied() {
                    callBack.onResult(null, RESULT_FAIL, "Permission denied");
                }
            }).request();
        } else {
            selectFromAlbum(callBack).start();
        }
    }

    /**
     * The camera writes into dstPath, and with cropping off that is the path reported on success.
     */
    public static AlbumUtil captureImg(File dstPath, CallBack callBack) {
        AlbumUtil albumUtil = new AlbumUtil();
        albumUtil.callBack = callBack;
        albumUtil.dstUri = UriUtils.file2Uri(dstPath);
        albumUtil.goType = 1;
        return albumUtil;
    }

    public static AlbumUtil selectVideo(CallBack callBack) {
        AlbumUtil albumUtil = new AlbumUtil();
        albumUtil.callBack = callBack;
        albumUtil.goType = 4;
        return albumUtil;
    }

    private AlbumUtil crop() {
        needCrop = true;
        return this;
    }

    public void start() {
        // A new id on each call means results from an earlier start() of this object are ignored.
        requestId = UUID.randomUUID().toString();
        AlbumActivityImpl.start(goType, requestId);
    }


    /**
     * 返回图片 uri 对应的文件路径.
     *
     * @param imgUri 图片 uri
     * @return 对应的文件路径，无法获取时为 null
     */
    private static String getFilePathFromUri(Uri imgUri) {
        if (imgUri == null) {
            return null;
        }
        Context context = AppContextUtil.getAppContext();
        // Grants this package read access to the uri before UriUtils tries to turn it into a File.
        context.grantUriPermission(context.getPackageName(), imgUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = UriUtils.uri2File(imgUri);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Reports at most once per callback: a missing callback or a foreign requestId returns early,
     * and an unresolvable uri (including null) gives RESULT_FAIL with an empty message.
     */
    private void invokeCallBack(Uri uri, String requestId) {
        if (callBack == null) {
            return;
        }
        if (!StringUtils.equals(this.requestId, requestId)) {
            return;
        }
        String path = getFilePathFromUri(uri);
        if (path == null) {
            callBack.onResult(null, RESULT_FAIL, "");
        } else {
            callBack.onResult(path, RESULT_SUCCESS, "");
        }
        // Clearing the callback makes later calls no-ops, such as the one from onDestroy. A second
        // start() on the same object then finishes at once in onCreated.
        callBack = null;
    }

    static final class AlbumActivityImpl extends UtilsTransActivity.TransActivityDelegate {

        private static final long serialVersionUID = 4955208290654324950L;

        private static final String REQUEST_ID = "REQUEST_ID";
        private static final String TYPE = "TYPE";
        private static final int TYPE_CAPTURE_IMG = 1;
        private static final int TYPE_ALBUM = 2;
        private static final int TYPE_CROP = 3;
        private static final int TYPE_SELECT_VIDEO = 4;

        String requestId;

        private String getTempImgPath() {
            // The result has the form <external files dir>/albumImage/temp_album_img_<n>, where n
            // = curTempAlbumIdx % 3; index 4 gives temp_album_img_1.
            String saveFilePath = AppContextUtil.getAppContext().getExternalFilesDir(null).getAbsolutePath()
                    + File.separator + "albumImage"
                    + File.separator + "temp_album_img_" + curTempAlbumIdx % MAX_TEMP_IMG_COUNT;
            curTempAlbumIdx++;
            return saveFilePath;
        }

        private void invokeCallBack(Uri uri) {
            // Routes through whichever request is current, which filters by this delegate's
            // requestId.
            if (sInstance != null) {
                sInstance.invokeCallBack(uri, requestId);
            }
        }

        public static void start(int type, String requestId) {
            // The extras carry the type and id to onCreated, which reads them back from the
            // activity's intent.
            UtilsTransActivity.start(intent -> {
                intent.putExtra(TYPE, type);
                intent.putExtra(REQUEST_ID, requestId);
            }, new AlbumActivityImpl());
        }

        private boolean validImagePath(String imagePath) {
            return ImageUtils.getImageType(imagePath) != null;
        }

        @Override
        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
            // The window cannot be touched directly but is told of touches outside it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // some initially check
            if (sInstance == null || sInstance.callBack == null) {
                activity.finish();
                return;
            }
            requestId = activity.getIntent().getStringExtra(REQUEST_ID);
            // A missing type extra reads as -1, which reaches the final else and finishes.
            int type = activity.getIntent().getIntExtra(TYPE, -1);
            if (type == TYPE_CAPTURE_IMG) {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no camera app the activity finishes, and onDestroy then reports
                // RESULT_FAIL.
                if (captureIntent.resolveActivity(activity.getPackageManager()) == null) {
                    activity.finish();
                    return;
                }
                // The camera writes into cropUri when a crop follows, otherwise straight into the
                // caller's destination.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, sInstance.needCrop ? sInstance.cropUri : sInstance.dstUri);
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(captureIntent, TYPE_CAPTURE_IMG);
            } else if (type == TYPE_ALBUM) {
                Intent albumIntent;
                // On Android 13 and later this uses the system photo picker action instead of
                // ACTION_PICK.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    albumIntent = new Intent("android.provider.action.PICK_IMAGES", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else {
                    albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                //兼容其它应用的相册
                Intent albumIntent2 = new Intent(Intent.ACTION_GET_CONTENT);
                albumIntent2.setType("image/*");
                // If the primary intent has no handler, GET_CONTENT is used when some app handles
                // it; with neither available the intent becomes null and the activity finishes.
                if (albumIntent.resolveActivity(activity.getPackageManager()) == null){
                    if (albumIntent2.resolveActivity(activity.getPackageManager()) != null){
                        albumIntent = albumIntent2;
                    }else{
                        albumIntent = null;
                    }
                }
                if (albumIntent == null) {
                    activity.finish();
                    return;
                }

                // setFlags replaces any flags already on the intent rather than adding to them.
                albumIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                albumIntent.putExtra(MediaStore.EXTRA_OUTPUT, sInstance.dstUri);
                activity.startActivityForResult(albumIntent, TYPE_ALBUM);
            } else if (type == TYPE_SELECT_VIDEO) {
                // Unlike the image case, a video pick has no fallback intent.
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                if (albumIntent.resolveActivity(activity.getPackageManager()) == null) {
                    activity.finish();
                    return;
                }
                activity.startActivityForResult(albumIntent, TYPE_SELECT_VIDEO);
            } else {
                activity.finish();
            }
        }

        @Override
        public boolean dispatchTouchEvent(UtilsTransActivity activity, MotionEvent ev) {
            // finish on any touch
            activity.finish();
            return true;
        }

        @Override
        public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
            // Cancelling or failing in the launched app only finishes the activity, and onDestroy
            // then reports RESULT_FAIL.
            if (resultCode != Activity.RESULT_OK) {
                activity.finish();
                return;
            }
            Uri resultUri = null;
            if (requestCode == TYPE_CAPTURE_IMG) {
                // Returns without finishing, so this same activity stays alive to receive the
                // TYPE_CROP result.
                if (sInstance.needCrop) {
                    handleCropImage(activity, sInstance.cropUri, sInstance.dstUri);
                    return;
                } else {
                    resultUri = sInstance.dstUri;
                    invokeCallBack(resultUri);
                }
            } else if (requestCode == TYPE_ALBUM) {
                Log.d(TAG, getSystemVersion());
                Uri uri = data.getData();
                String path = getFilePathFromUri(uri);
                if (path == null) {
                    invokeCallBack(null);
                    activity.finish();
                    return;
                }
                // If the resolved file is already a readable image, the original uri is reported
                // and nothing is copied.
                if (validImagePath(path)) {
                    //已经是可访问到的区域，直接返回即可
                    Log.d(TAG, "albumImg valid:" + path);
                    invokeCallBack(data.getData());
                    activity.finish();
                    return;
                }
                //开始拷贝文件到固定路径中
                try {
                    // Otherwise the content is streamed into a rotating temp file, and that copy's
                    // uri is reported only if it validates as an image.
                    String saveFilePath = getTempImgPath();
                    if (FileIOUtils.writeFileFromIS(saveFilePath, activity.getContentResolver().openInputStream(uri))) {
                        if (validImagePath(saveFilePath)) {
                            Log.d(TAG, "albumImg writeFileFromIS success:" + saveFilePath);
                            invokeCallBack(UriUtils.file2Uri(new File(saveFilePath)));
                        } else {
                            Log.d(TAG, "albumImg writeFileFromIS success,valid fail:" + saveFilePath);
                            invokeCallBack(null);
                        }
                    } else {
                        Log.d(TAG, "albumImg writeFileFromIS fail:" + path);
                        invokeCallBack(null);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "albumImg openInputStream fail:" + e.getMessage());
                    invokeCallBack(null);
                }

            } else if (requestCode == TYPE_CROP) {
                resultUri = sInstance.dstUri;
                invokeCallBack(resultUri);
            } else if (requestCode == TYPE_SELECT_VIDEO) {
                resultUri = data.getData();
                invokeCallBack(resultUri);
            }

            // Finishes after reporting; the null report from onDestroy that follows is ignored
            // because invokeCallBack cleared the callback.
            activity.finish();

        }


        @Override
        public void onDestroy(UtilsTransActivity activity) {
            // Reports RESULT_FAIL when nothing was delivered yet, so each request gets exactly one
            // answer if its id still matches.
            invokeCallBack(null);
            super.onDestroy(activity);

        }

        /**
         * Asks a crop app to read imgUri and write the cropped JPEG to tempUri, with read and
         * write access granted for both.
         */
        public void handleCropImage(final Activity activity, Uri imgUri, Uri tempUri) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            //添加读权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            //添加写权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.setDataAndType(imgUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            //黑边
            intent.putExtra("scaleUpIfNeeded", true);
            //输出是X方向的比例
            intent.putExtra("aspectX", 1);
            //输出是Y方向的比例
            intent.putExtra("aspectY", 1);
            // Together with aspectX and aspectY of 1, this asks for a square 400 by 400 pixel
            // result.
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            intent.putExtra("noFaceDetection", true);
            //输出图片的格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // With return-data false the crop result is read from the output uri, which is why the
            // TYPE_CROP branch reports dstUri.
            intent.putExtra("return-data", false);
            intent.putExtra("output", tempUri);
            activity.startActivityForResult(intent, TYPE_CROP);
        }
    }
}
