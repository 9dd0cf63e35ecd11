/*
 * Byte helpers that read a whole file into memory, serialise an object with Java serialisation,
 * encode longs and ints big-endian and strip zero bytes from an array.
 */
package com.tuya.smart.transferpeertopeer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/**
 * Reads the file in 1024-byte chunks; returns null when the file is missing or a read fails.
 */
fun File2byte(tradeFile: File?): ByteArray? {
    var buffer: ByteArray? = null
    try {
        FileInputStream(tradeFile).use { fis ->
            val bos = ByteArrayOutputStream()
            val b = ByteArray(1024)

            var n = 0
            while (fis.read(b).also { n = it } != -1) {
                bos.write(b, 0, n)
            }

            fis.close()
            bos.close()
            buffer = bos.toByteArray()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return buffer
}

/**
 * Uses Java serialisation, so an object that is not Serializable throws NotSerializableException,
 * which is an IOException.
 */
@Throws(IOException::class)
fun objectToBytes(obj: Any): ByteArray {
    ByteArrayOutputStream().use { byteArrayOutputStream ->
        ObjectOutputStream(byteArrayOutputStream).use { objectOutputStream ->
            objectOutputStream.writeObject(obj)
            objectOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        }
    }
}


/**
 * Big-endian: byte i holds the value shifted right by 56 - 8i, so 0x0102L gives 0,0,0,0,0,0,1,2.
 */
fun long2ByteArray(num: Long): ByteArray {
    val byteArray = ByteArray(8)
    for (i in 0..7) {
        byteArray[i] = ((num shr (64 - (i + 1) * 8)) and 0xffL).toByte()
    }
    return byteArray
}

/**
 * Moves the non-zero bytes to the front of the same array, in place. The write position never
 * passes the read index, so each byte is read before it can be overwritten. Example: 1,0,2 returns
 * 1,2 and leaves the input as 1,2,2.
 */
fun replaceZero(bytes: ByteArray): ByteArray? {
    val buffer = ByteBuffer.wrap(bytes)
    for (i in bytes.indices) { if (0x00.toByte() != bytes[i]) { buffer.put(bytes[i]) } }
    val newBytes = ByteArray(buffer.position())
    // 从头读取已写入的非零字节
    buffer.flip()
    buffer.get(newBytes, 0, newBytes.size)
    return newBytes
}

/**
 * Big-endian, most significant byte first: 258 gives 0,0,1,2.
 */
fun intToByteArray(i: Int): ByteArray? {
    val b = ByteArray(4)
    b[0] = (i shr 24 and 0xFF).toByte()
    b[1] = (i shr 16 and 0xFF).toByte()
    b[2] = (i shr 8 and 0xFF).toByte()
    b[3] = (i and 0xFF).toByte()
    return b
}
