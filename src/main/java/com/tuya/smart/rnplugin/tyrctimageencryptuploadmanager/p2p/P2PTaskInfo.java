/*
 * Runs one peer-to-peer upload of a file on the image or video channel and reports its progress
 * and result to React Native as "p2p_UploadProgress" events. startUpload puts a callback on the
 * shared P2PWorkManager singleton, marks the upload as running and then dispatches the file. When
 * an upload finishes, the callback writes a history record through P2PUploadUtil. For images it
 * also adds the bean to a static success list that every instance shares. In a batch of images,
 * index is this file's position and size is the batch length. The final image event reports the
 * collected file ids and the images not yet matched, then empties the list.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventUtil;
import com.tuya.smart.transferpeertopeer.P2PChannelConst;
import com.tuya.smart.transferpeertopeer.P2PWorkManager;
import com.tuya.smart.transferpeertopeer.callback.P2PCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2PTaskInfo {

    public static final int UPLOAD_SUCCESS = 0;
    public static final int UPLOAD_PROGRESS = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_CANCEL = 3;
    public int channel;
    public String deviceId;
    public String taskId;
    public int size;
    public int index = 0; //for bacth image loop
    public Object taskBean;
    public List<ImageOldBean> listAllBeans;
    public File file;
    /**
     * Static, so the beans that earlier batch items add stay here across task objects until a
     * final image event or clear() empties the list.
     */
    private static volatile List<ImageOldBean> listSuccessBeans = new ArrayList<>();
    private ReactApplicationContext mContext;
    private boolean isCancel = false;
    /**
     * Time of the last progress event sent. It starts at 0, so the first progress event always
     * passes the one-second throttle.
     */
    private long lastTime = 0;

    public P2PTaskInfo(ReactApplicationContext context, int channel, String deviceId, String taskId, int size, File file, Object taskBean) {
        this.mContext = context;
        this.channel = channel;
        this.deviceId = deviceId;
        this.taskId = taskId;
        this.size = size;
        this.file = file;
        this.taskBean = taskBean;
    }

    /**
     * Only sets the flag and stops the manager's upload status; any cancel event comes from the
     * callback. cancelPrepareTask sends the cancel event itself.
     */
    public void cancelRunningTask() {
        isCancel = true;
        P2PWorkManager.INSTANCE.setUploadStatus(false);
    }

    public void cancelPrepareTask() {
        isCancel = true;
        sendEvent(UPLOAD_CANCEL, 0);
    }

    public void startUpload() {
        // Replaces whatever callback the singleton held, so only the task that started last gets
        // progress and finish calls.
        P2PWorkManager.INSTANCE.setP2PCallBack(new P2PCallback() {

            @Override
            public void onProgress(int progress) {
                // Offsets by whole items so that progress counts across the batch, for example
                // index 2 with progress 40 gives 240 out of size * 100.
                sendEvent(UPLOAD_PROGRESS, index * 100 + progress);
            }

            @Override
            public void onFinish() {
                if (channel == P2PChannelConst.IMAGE_CHANNEL) {
                    ImageOldBean imageOldBean = (ImageOldBean) taskBean;
                    imageOldBean.fileId = P2PUploadUtil.saveImageFileInDb(mContext, imageOldBean, file, deviceId);
                    listSuccessBeans.add(imageOldBean);
                } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
                    VideoBean videoBean = (VideoBean) taskBean;
                    P2PUploadUtil.saveVideoFileInDb(videoBean, file, deviceId);
                }
                // Only the last item of a batch sends success; earlier items only add to the
                // success list. A single video with size 1 and index 0 sends it on its first
                // finish.
                if (size - 1 == index) {
                    sendEvent(UPLOAD_SUCCESS, 0);
                }
            }

            @Override
            public void cancel() {
                sendEvent(UPLOAD_CANCEL, 0);
            }

            @Override
            public void onError(Exception e) {
                sendEvent(UPLOAD_FAIL, 0);
            }
        });
        // The callback and the running status are set before dispatchData, so callbacks made
        // during the transfer reach this task.
        P2PWorkManager.INSTANCE.setUploadStatus(true);
        P2PWorkManager.INSTANCE.dispatchData(channel, file);
    }

    public boolean isCanceled() {
        return isCancel;
    }


    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void sendEvent(int code, int progress) {
        if (channel == P2PChannelConst.IMAGE_CHANNEL) {
            sendImageEvent(code, progress);
        } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
            sendVideoEvent(code, progress);
        }
    }

    private void sendImageEvent(int code, int progress) {
        if (code == UPLOAD_PROGRESS) {
            // Progress events are throttled to at most one per second, but success, fail and
            // cancel events always go out.
            if (System.currentTimeMillis() - lastTime < 1000) return;
            lastTime = System.currentTimeMillis();
        }
        WritableMap params = Arguments.createMap();
        params.putInt("code", code);
        params.putString("batchTaskId", taskId);
        switch (code) {
            case UPLOAD_SUCCESS:
            case UPLOAD_FAIL:
            case UPLOAD_CANCEL:
                // All three final codes send the same payload: file ids that succeeded and images
                // that did not.
                WritableMap success = Arguments.createMap();
                success.putArray("fileIds", collectSuccessImages());
                success.putArray("failedImages", collectFailedImages());
                params.putMap("success", success);
                // Cleared after reporting so that the next batch starts from an empty list.
                listSuccessBeans.clear();
                break;
            case UPLOAD_PROGRESS:
                // Converts the batch-wide count into a percent; for example 240 with size 3 gives
                // 240 / 300, which is 80.
                int totalPro = P2PUploadUtil.getProgress(progress, size * 100);
                params.putInt("progress", totalPro);
                // Returns early so that progress events skip the shared send below and carry no
                // "success" map.
                EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", params);
                return;
            default:

                break;


        }
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", params);
    }


    public void sendVideoEvent(int code, int progress) {
        if (code == UPLOAD_PROGRESS) {
            if (System.currentTimeMillis() - lastTime < 1000) return;
            lastTime = System.currentTimeMillis();
        }
        VideoBean videoBean = null;
        if (taskBean instanceof VideoBean) {
            videoBean = (VideoBean) taskBean;
        }
        WritableMap params = Arguments.createMap();
        params.putInt("code", code);
        params.putString("batchTaskId", taskId);
        switch (code) {
            case UPLOAD_SUCCESS:
                WritableMap success = Arguments.createMap();
                success.putString("fileId", String.valueOf(videoBean.getFileId()));
                success.putString("videoThumbUrl", videoBean.getVideoThumb().getImageUrl());
                success.putString("videoUrl", videoBean.getVideoUrl());
                params.putMap("success", success);
                break;
            case UPLOAD_PROGRESS:
                // Passed on unscaled as index * 100 + progress, unlike the image path, which turns
                // it into a percent.
                params.putInt("progress", progress);
                break;
            case UPLOAD_FAIL:
                WritableMap err = Arguments.createMap();
                err.putString("errorCode", videoBean.getError().errorCode);
                err.putString("errorMessage", videoBean.getError().errorMsg);
                params.putMap("error", err);

                break;
            case UPLOAD_CANCEL:

                break;
            default:

                break;


        }
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", params);

    }

    private WritableArray collectSuccessImages() {
        WritableArray fileIds = Arguments.createArray();
        for (ImageOldBean imageBean : listSuccessBeans) {
            fileIds.pushString(imageBean.fileId);
        }
        return fileIds;
    }

    /**
     * An image counts as failed when no bean in the success list has an equal image string.
     * listAllBeans must be set before a final image event.
     */
    private WritableArray collectFailedImages() {
        WritableArray failedImages = Arguments.createArray();
        for (ImageOldBean oldImage : listAllBeans) {
            boolean contains = false;
            for (ImageOldBean newImage : listSuccessBeans) {
                if (TextUtils.equals(newImage.image, oldImage.image)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                failedImages.pushString(oldImage.image);
            }
        }
        return failedImages;
    }

    /**
     * Empties the shared success list for all tasks.
     */
    public static void clear() {
        if (listSuccessBeans != null) {
            listSuccessBeans.clear();
        }
    }

}
