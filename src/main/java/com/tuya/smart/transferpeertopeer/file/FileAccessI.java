package com.tuya.smart.transferpeertopeer.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file in frames of FRAME_SIZE bytes for sending; the last frame may be shorter. The length is
 * taken when the reader is made. time and extension (when the transfer started, the file type) come with
 * the caller's request; reading frames needs neither.
 */
public class FileAccessI {

    public static final int FRAME_SIZE = 32 * 1024;

    private final File file;
    private final long fileLength;

    public static class Detail {
        /** Bytes of buffer that hold file data. */
        public int length;
        public byte[] buffer;
    }

    public FileAccessI(File file, long time, String extension) {
        this.file = file;
        this.fileLength = file.length();
    }

    public long getFileLength() {
        return fileLength;
    }

    /** The frame that starts at position; an IOException if the file no longer holds it. */
    public Detail getContent(long position) throws IOException {
        int length = (int) Math.min(FRAME_SIZE, fileLength - position);
        if (position < 0 || length <= 0) {
            throw new IOException("no frame at " + position + " of " + file);
        }
        Detail detail = new Detail();
        detail.buffer = new byte[length];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(position);
            raf.readFully(detail.buffer, 0, length);
        }
        detail.length = length;
        return detail;
    }
}
