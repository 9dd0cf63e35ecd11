/*
 * Tests peer-to-peer file transfer through P2PWorkManager.INSTANCE. setUp registers a device with
 * StandInP2P, starts the SDK with a user id, writes a 100 000 byte file and installs a callback
 * that logs progress, finish, cancel and error into calls; tearDown destroys the manager. Sending
 * follows P2PTransferExample.connect, and the upload status set before dispatchData decides
 * whether the file is sent or the transfer is cancelled.
 */
package com.tuya.smart.transferpeertopeer;

import android.os.Looper;

import com.tuya.smart.VendorScenesExample;
import com.tuya.smart.p2p.standin.SimulatedP2PDevice;
import com.tuya.smart.p2p.standin.StandInP2P;
import com.tuya.smart.transferpeertopeer.callback.P2PCallback;
import com.tuya.smart.transferpeertopeer.callback.P2PConnectCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class P2PWorkManagerTest {

    /**
     * Every callback event in order, as text, compared whole in each test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The device keeps what reaches it per channel; takeReceived gives those bytes back.
     */
    private final SimulatedP2PDevice device = new SimulatedP2PDevice("dev-test");
    private File file;

    @Before
    public void setUp() throws Exception {
        StandInP2P.get().addDevice(device);
        P2PWorkManager.INSTANCE.initSDK("uid-test");
        // A 100 000 byte file in the app's files directory.
        file = P2PTransferExample.writeFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "f.bin"), 100_000);
        P2PWorkManager.INSTANCE.setP2PCallBack(new P2PCallback() {
            @Override
            public void onProgress(int progress) {
                calls.add(String.valueOf(progress));
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }

            @Override
            public void onError(Exception e) {
                calls.add("error " + e.getMessage());
            }
        });
    }

    @After
    public void tearDown() {
        // The manager is a shared singleton, so destroying it keeps one test's connection and
        // callbacks out of the next.
        P2PWorkManager.INSTANCE.destroy();
    }

    @Test
    public void theDeviceReceivesTheFileFrameByFrame() throws Exception {
        // connect gives "connected" on success and text starting with "failed" otherwise.
        assertEquals("connected", P2PTransferExample.connect(device.getDevId()));
        // True lets dispatchData send; false makes it report cancel instead.
        P2PWorkManager.INSTANCE.setUploadStatus(true);
        // Progress is whole percent: 32768*100/100000 is 32, then 65 and 98, and the last 1 696
        // bytes reach 100 before finish; the events are already in calls when dispatchData
        // returns.
        P2PWorkManager.INSTANCE.dispatchData(P2PChannelConst.IMAGE_CHANNEL, file);
        // 32 KiB frames of a 100 000 byte file.
        assertEquals(Arrays.asList("32", "65", "98", "100", "finish"), calls);
        // The bytes on the image channel equal the file's bytes in order.
        assertArrayEquals(UtilKt.File2byte(file), device.takeReceived(P2PChannelConst.IMAGE_CHANNEL));
    }

    @Test
    public void aCancelledTransferSendsNothing() throws Exception {
        P2PTransferExample.connect(device.getDevId());
        P2PWorkManager.INSTANCE.setUploadStatus(false);
        P2PWorkManager.INSTANCE.dispatchData(P2PChannelConst.IMAGE_CHANNEL, file);
        // With upload status false only cancel is reported, and the channel receives no bytes.
        assertEquals(Arrays.asList("cancel"), calls);
        assertEquals(0, device.takeReceived(P2PChannelConst.IMAGE_CHANNEL).length);
    }

    @Test
    public void theCloudHandsNoSessionToASignedOutUser() throws Exception {
        // Signed out, the cloud hands out no session, so connectDevice fails with
        // p2p.session.init.
        VendorScenesExample.signOut();
        P2PWorkManager.INSTANCE.setP2PConnectCallBack(new P2PConnectCallBack() {
            @Override
            public void success() {
                calls.add("connected");
            }

            @Override
            public void failure(String msg) {
                calls.add("failed " + msg);
            }
        });
        P2PWorkManager.INSTANCE.connectDevice(device.getDevId());
        // The connect result arrives through the main looper, which is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed p2p.session.init"), calls);
    }

    @Test
    public void withoutALinkNothingConnectsOrSends() throws Exception {
        // An unknown device id fails to connect, and dispatchData then reports the error "it is
        // not connect" instead of sending.
        assertTrue(P2PTransferExample.connect("no-such-device").startsWith("failed"));
        P2PWorkManager.INSTANCE.dispatchData(P2PChannelConst.IMAGE_CHANNEL, file);
        assertEquals(Arrays.asList("error it is not connect"), calls);
    }
}
