/*
 * Checks UtilKt's byte helpers: numbers as big-endian bytes, replaceZero, reading a file into
 * bytes and serialising an object.
 */
package com.tuya.smart.transferpeertopeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void numbersAreWrittenBigEndian() {
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, UtilKt.long2ByteArray(0x0102030405060708L));
        // 258 is 0x0102, so the last two bytes are 1 and 2; -2 in two's complement is 0xFFFFFFFE,
        // giving three -1 bytes and then -2.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, UtilKt.intToByteArray(258));
        assertArrayEquals(new byte[]{-1, -1, -1, -2}, UtilKt.intToByteArray(-2));
    }

    @Test
    public void replaceZeroDropsZeroBytesAndCompactsItsInput() {
        byte[] input = {1, 0, 2};
        assertArrayEquals(new byte[]{1, 2}, UtilKt.replaceZero(input));
        // replaceZero moves the non-zero bytes forward inside the array it is given, leaving the
        // last byte as it was, so the input becomes {1, 2, 2}.
        assertArrayEquals(new byte[]{1, 2, 2}, input);
    }

    @Test
    public void filesAndObjectsBecomeBytes() throws Exception {
        File file = P2PTransferExample.writeFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "f.bin"), 3000);
        assertEquals(3000, UtilKt.File2byte(file).length);
        // A missing file gives null, not an exception.
        assertNull(UtilKt.File2byte(new File(file.getParentFile(), "missing.bin")));
        byte[] bytes = UtilKt.objectToBytes(Arrays.asList("a", "b"));
        // objectToBytes writes Java serialisation, so ObjectInputStream reads an equal list back.
        assertEquals(Arrays.asList("a", "b"), new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject());
    }
}
