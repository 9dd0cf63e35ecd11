/*
 * Runs three checks: which supported apps are installed and whether notification access is
 * granted, a raw P2P send, and upload tasks for an image and a video. Each transfer test registers
 * a simulated device under a new id, initialises the P2PWorkManager singleton and connects through
 * connect, which signs in a user first if needed and pumps the main looper until the connect
 * callback answers. Test files are written with a fixed byte pattern, so the device's received
 * bytes can be compared with the file's bytes. Each transfer test ends by calling destroy on the
 * manager before the next test reuses it.
 */
package com.tuya.smart.transferpeertopeer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.VendorScenesExample;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.p2p.standin.SimulatedP2PDevice;
import com.tuya.smart.p2p.standin.StandInP2P;
import com.tuya.smart.rnplugin.tyrctblemanager.message.AppPackage;
import com.tuya.smart.rnplugin.tyrctblemanager.message.NotifyUtils;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p.DBManager;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p.P2PTaskInfo;
import com.tuya.smart.transferpeertopeer.callback.P2PCallback;
import com.tuya.smart.transferpeertopeer.callback.P2PConnectCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the notification helpers, the P2P transfer and the React Native upload task:
 * a phone with a few apps, a simulated device within P2P reach, and a JS side that prints its events.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PTransferExample {

    @Test
    public void supportedAppsAndNotificationAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // Every package and feature is set on this shadowed package manager, which the
        // notification helpers query through the same application.
        ShadowPackageManager phone = shadowOf(app.getPackageManager());
        phone.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // Installs three packages so the helper has installed apps to find; any of these it
        // supports come back as type codes.
        for (String name : new String[]{"com.android.mms", "com.whatsapp", "jp.naver.line.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            phone.installPackage(info);
        }
        StringBuilder apps = new StringBuilder();
        for (Integer type : NotifyUtils.getLocalSupportAppList(app)) {
            // Maps each type code back to its package name, printing entries in the form
            // "name(type)".
            apps.append(AppPackage.Companion.getAppPackage(type)).append('(').append(type).append(") ");
        }
        System.out.println("supported apps: " + apps.toString().trim());
        System.out.println("notification access granted: " + NotifyUtils.isNotificationGranted(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The settings page is started for result, so it is read below with
        // getNextStartedActivityForResult and not with getNextStartedActivity.
        boolean opened = NotifyUtils.openNotificationSettingPage(activity, 7);
        System.out.println("settings page opened: " + opened + " -> "
                + shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The user switches on access for the app's listener in that settings page.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, app.getPackageName() + ".NotifyListener").flattenToString());
        // Checks again after the listener component has been written into the secure setting, to
        // show the answer follows that setting.
        System.out.println("notification access granted: " + NotifyUtils.isNotificationGranted(app));
    }

    @Test
    public void sendFileToSimulatedDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SimulatedP2PDevice device = new SimulatedP2PDevice("p2p-demo-1");
        // The device has to be registered before connect, because the connection is made by its
        // id.
        StandInP2P.get().addDevice(device);
        P2PWorkManager.INSTANCE.initSDK("demo-uid");
        System.out.println("connect: " + connect(device.getDevId()));

        // Writes 100,000 bytes of the fixed pattern into the app's files directory.
        File file = writeFile(new File(app.getFilesDir(), "clip.bin"), 100_000);
        // The callback is set before dispatchData, so the progress and finish calls from the send
        // reach it.
        P2PWorkManager.INSTANCE.setP2PCallBack(new P2PCallback() {
            @Override
            public void onProgress(int progress) {
                System.out.println("progress " + progress + "%");
            }

            @Override
            public void onFinish() {
                System.out.println("finished");
            }

            @Override
            public void cancel() {
                System.out.println("cancelled");
            }

            @Override
            public void onError(Exception e) {
                System.out.println("error: " + e);
            }
        });
        P2PWorkManager.INSTANCE.setUploadStatus(true);
        P2PWorkManager.INSTANCE.dispatchData(P2PChannelConst.VIDEO_CHANNEL, file);
        // Takes the bytes the device collected on the video channel; equality with File2byte shows
        // the whole file arrived unchanged.
        byte[] got = device.takeReceived(P2PChannelConst.VIDEO_CHANNEL);
        System.out.println("device received " + got.length + " of " + file.length() + " bytes, same as the file: "
                + Arrays.equals(got, UtilKt.File2byte(file)));
        P2PWorkManager.INSTANCE.destroy();
    }

    @Test
    public void uploadImageAndVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext react = new ReactApplicationContext(app);
        // Every event the upload tasks emit to JS is routed to this lambda, which prints its name
        // and payload.
        react.setJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> System.out.println("JS event " + name + ": " + data));
        // Initialises the upload history store before any task runs, so both uploads are recorded
        // and can be listed at the end.
        DBManager.init(react);
        SimulatedP2PDevice device = new SimulatedP2PDevice("p2p-demo-2");
        StandInP2P.get().addDevice(device);
        P2PWorkManager.INSTANCE.initSDK("demo-uid");
        System.out.println("connect: " + connect(device.getDevId()));

        File image = writeImage(new File(app.getFilesDir(), "garden.png"));
        ImageOldBean imageBean = new ImageOldBean();
        imageBean.image = "garden.png";
        imageBean.title = "花园";
        imageBean.fileSize = image.length();
        P2PTaskInfo imageTask = new P2PTaskInfo(react, P2PChannelConst.IMAGE_CHANNEL, device.getDevId(),
                "batch-1", 1, image, imageBean);
        // The task's full bean list holds only this image.
        imageTask.listAllBeans = Collections.singletonList(imageBean);
        imageTask.startUpload();
        System.out.println("device got the image: "
                + Arrays.equals(device.takeReceived(P2PChannelConst.IMAGE_CHANNEL), UtilKt.File2byte(image)));

        File video = writeFile(new File(app.getFilesDir(), "party.mp4"), 300_000);
        VideoBean videoBean = new VideoBean();
        videoBean.setFileId("v-1");
        videoBean.setName("派对");
        videoBean.setVideoUrl("file://" + video.getPath());
        videoBean.setSize(video.length());
        videoBean.setDuration(12_000);
        videoBean.setVideoWidth(1280);
        videoBean.setVideoHeight(720);
        videoBean.getVideoThumb().setVideoThumbUriToPath(app.getFilesDir() + "/party_thumb.jpg");
        videoBean.getVideoThumb().setImageUrl("file://" + app.getFilesDir() + "/party_thumb.jpg");
        new P2PTaskInfo(react, P2PChannelConst.VIDEO_CHANNEL, device.getDevId(), "batch-2", 1, video, videoBean)
                .startUpload();
        System.out.println("device got the video: "
                + Arrays.equals(device.takeReceived(P2PChannelConst.VIDEO_CHANNEL), UtilKt.File2byte(video)));

        // Reads back what the two uploads stored: one row per upload, with its size, dimensions,
        // duration, device and paths.
        for (DBManager.HistoryInfo h : DBManager.getInstance().getUploadHistoryList()) {
            System.out.println("history #" + h.id + " " + h.type + " \"" + h.title + "\" " + h.size + " bytes "
                    + h.width + "x" + h.height + " " + h.duration + " ms, device " + h.deviceId
                    + "\n    path " + h.path + "\n    thumb " + h.thumbPath);
        }
        P2PWorkManager.INSTANCE.destroy();
    }

    /**
     * Counts the accounts signed up so far, so each new sign-up gets a different number.
     */
    private static int accounts;

    /**
     * Connects P2PWorkManager to a device, running the main thread until the answer arrives. The cloud
     * hands session configs to a signed-in user: the app's user (a new account) signs in first.
     */
    public static String connect(String devId) throws InterruptedException {
        // Signs up only when no one is signed in. With ++accounts, the first number is "137" plus
        // "00000001", giving "13700000001", and the second ends in 2.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) VendorScenesExample.signUp(String.format("137%08d", ++accounts));
        // A one-element array lets the anonymous callback write the answer while the loop below
        // reads it.
        final String[] result = {null};
        P2PWorkManager.INSTANCE.setP2PConnectCallBack(new P2PConnectCallBack() {
            @Override
            public void success() {
                result[0] = "connected";
            }

            @Override
            public void failure(String msg) {
                result[0] = "failed: " + msg;
            }
        });
        P2PWorkManager.INSTANCE.connectDevice(devId);
        // Waits at most 5,000 ms, idling the main looper every 10 ms so callbacks posted to it can
        // run. The method returns null if neither callback arrives in time.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    /**
     * Creates a file of exactly size bytes whose content can be predicted.
     */
    public static File writeFile(File file, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i is the low 8 bits of i*31 + i/251. For i = 300 that is 9301, stored as 85.
            // The i/251 term keeps the pattern from repeating every 256 bytes.
            bytes[i] = (byte) (i * 31 + i / 251);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    public static File writeImage(File file) throws IOException {
        // A 640 by 480 bitmap filled with one green, compressed to PNG, where the quality argument
        // is ignored because the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 70));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
