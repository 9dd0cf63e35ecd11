/*
 * Robolectric tests send files through P2PTaskInfo to a device registered as "dev-up" and check
 * both the events emitted to JS and the upload history in DBManager. setUp builds a
 * ReactApplicationContext whose device event emitter is replaced to capture every event,
 * initialises DBManager with that context, clears P2PTaskInfo, then adds the device, initialises
 * P2PWorkManager and connects, in that order. tearDown destroys the work manager after every test.
 * The last test checks P2PUploadUtil.getProgress on its own.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.p2p.standin.SimulatedP2PDevice;
import com.tuya.smart.p2p.standin.StandInP2P;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;
import com.tuya.smart.transferpeertopeer.P2PChannelConst;
import com.tuya.smart.transferpeertopeer.P2PTransferExample;
import com.tuya.smart.transferpeertopeer.P2PWorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class P2PTaskInfoTest {

    /**
     * Each emitted event's data is copied into a plain map through toHashMap.
     */
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ReactApplicationContext react;

    @Before
    public void setUp() throws Exception {
        react = new ReactApplicationContext(app);
        // The lambda receives the event name and data, and only the data is kept.
        react.setJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> events.add(((WritableMap) data).toHashMap()));
        DBManager.init(react);
        P2PTaskInfo.clear();
        StandInP2P.get().addDevice(new SimulatedP2PDevice("dev-up"));
        P2PWorkManager.INSTANCE.initSDK("uid-test");
        P2PTransferExample.connect("dev-up");
    }

    @After
    public void tearDown() {
        P2PWorkManager.INSTANCE.destroy();
    }

    private ImageOldBean image(String name) {
        ImageOldBean bean = new ImageOldBean();
        // The same name goes into image and title, which is the name that failedImages reports at
        // 619.
        bean.image = name;
        bean.title = name;
        return bean;
    }

    @Test
    public void anImageAndAVideoAreSentReportedAndRecorded() throws Exception {
        ImageOldBean bean = image("a.png");
        // The count argument matches the number of beans in the batch: 1 here, 2 at 605.
        P2PTaskInfo task = new P2PTaskInfo(react, P2PChannelConst.IMAGE_CHANNEL, "dev-up", "t1", 1,
                P2PTransferExample.writeImage(new File(app.getFilesDir(), "a.png")), bean);
        task.listAllBeans = Collections.singletonList(bean);
        // The history and events are read right after startUpload, with no looper idling in
        // between.
        task.startUpload();

        VideoBean video = new VideoBean();
        video.setFileId("v9");
        video.setName("clip");
        video.getVideoThumb().setVideoThumbUriToPath("/thumbs/clip.jpg");
        // The video file is 50,000 bytes.
        new P2PTaskInfo(react, P2PChannelConst.VIDEO_CHANNEL, "dev-up", "t2", 1,
                P2PTransferExample.writeFile(new File(app.getFilesDir(), "clip.mp4"), 50_000), video).startUpload();

        List<DBManager.HistoryInfo> history = DBManager.getInstance().getUploadHistoryList();
        // History rows come in upload order: the image, then the video.
        assertEquals(Arrays.asList("image", "video"), Arrays.asList(history.get(0).type, history.get(1).type));
        // The image bean's fileId is set to its history row id, written as a string.
        assertEquals(String.valueOf(history.get(0).id), bean.fileId);
        assertEquals("file:///thumbs/clip.jpg", history.get(1).thumbPath);
        // Each task: one progress event (the rest fall in the same second), then success.
        List<Object> codes = new ArrayList<>();
        for (Map<String, Object> event : events) {
            codes.add(event.get("code"));
        }
        assertEquals(Arrays.asList(P2PTaskInfo.UPLOAD_PROGRESS, P2PTaskInfo.UPLOAD_SUCCESS,
                P2PTaskInfo.UPLOAD_PROGRESS, P2PTaskInfo.UPLOAD_SUCCESS), codes);
        // Event 1 is the image task's success, and event 3 is the video's.
        Map<?, ?> imageSuccess = (Map<?, ?>) events.get(1).get("success");
        assertEquals(Arrays.asList(bean.fileId), imageSuccess.get("fileIds"));
        assertEquals(Collections.emptyList(), imageSuccess.get("failedImages"));
        // The video success carries the bean's own fileId rather than a history id.
        assertEquals("v9", ((Map<?, ?>) events.get(3).get("success")).get("fileId"));
    }

    @Test
    public void aBatchReportsItsFailedImagesWhenItEnds() throws Exception {
        // Both tasks share the task id "batch" and a count of 2.
        ImageOldBean first = image("1.png"), second = image("2.png");
        List<ImageOldBean> all = Arrays.asList(first, second);
        P2PTaskInfo one = new P2PTaskInfo(react, P2PChannelConst.IMAGE_CHANNEL, "dev-up", "batch", 2,
                P2PTransferExample.writeImage(new File(app.getFilesDir(), "1.png")), first);
        one.listAllBeans = all;
        one.startUpload();
        P2PTaskInfo two = new P2PTaskInfo(react, P2PChannelConst.IMAGE_CHANNEL, "dev-up", "batch", 2,
                new File(app.getFilesDir(), "gone.png"), second);
        // The second task is marked as item 1 of the batch.
        two.index = 1;
        two.listAllBeans = all;
        two.startUpload();

        // The batch ends with a failure event that still lists the first image's fileId and names
        // the failed second image.
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals(P2PTaskInfo.UPLOAD_FAIL, last.get("code"));
        Map<?, ?> result = (Map<?, ?>) last.get("success");
        assertEquals(Arrays.asList(first.fileId), result.get("fileIds"));
        assertEquals(Arrays.asList("2.png"), result.get("failedImages"));
    }

    @Test
    public void progressIsAWholePercentInAnyLocale() {
        // The default locale is saved and restored in finally, so later tests keep it.
        Locale locale = Locale.getDefault();
        try {
            assertEquals(29, P2PUploadUtil.getProgress(29, 100));
            // Rounds to the nearest whole percent: 333 of 500 is 66.6, which gives 67.
            assertEquals(67, P2PUploadUtil.getProgress(333, 500));
            Locale.setDefault(Locale.GERMANY);
            // Under the German locale, where the decimal separator is a comma, 240 of 500 still
            // yields 48.
            assertEquals(48, P2PUploadUtil.getProgress(240, 500));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
