// Stand-in for the BGA QRCode library's ZXing scanner view. It opens the back camera and, while spotting, decodes the
// luminance of each preview frame (upright QR codes of versions 1-6, checked by their error correction); a code read
// goes to the delegate once, and no camera is reported as a camera error. The scan frame is only drawn.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView implements Camera.PreviewCallback {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRect;
    private Camera camera;
    private boolean spotting;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Opens the back camera and starts its preview; without one the delegate hears of a camera error. */
    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /** Decodes the frames from now on, until a code is read, and shows the scan frame. */
    public void startSpotAndShowRect() {
        spotting = true;
        showRect = true;
        invalidate();
    }

    public void stopCamera() {
        spotting = false;
        showRect = false;
        invalidate();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame (NV21: its first width x height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = Decoder.decode(data, size.width, size.height);
        if (result != null && mDelegate != null) {
            spotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }

    /** A QR code reader for a clean upright symbol on a light ground, versions 1 to 6. */
    private static final class Decoder {
        // Per version 1-6, per level L, M, Q, H: EC codewords per block, then (block count, data codewords) pairs.
        private static final int[][][] BLOCKS = {
                {{7, 1, 19}, {10, 1, 16}, {13, 1, 13}, {17, 1, 9}},
                {{10, 1, 34}, {16, 1, 28}, {22, 1, 22}, {28, 1, 16}},
                {{15, 1, 55}, {26, 1, 44}, {18, 2, 17}, {22, 2, 13}},
                {{20, 1, 80}, {18, 2, 32}, {26, 2, 24}, {16, 4, 9}},
                {{26, 1, 108}, {24, 2, 43}, {18, 2, 15, 2, 16}, {22, 2, 11, 2, 12}},
                {{18, 2, 68}, {16, 4, 27}, {24, 4, 19}, {28, 4, 15}}};
        private static final String ALNUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        private static final int[] EXP = new int[512], LOG = new int[256];

        static {
            for (int i = 0, x = 1; i < 255; i++, x = (x << 1) ^ ((x & 0x80) != 0 ? 0x11D : 0)) {
                EXP[i] = EXP[i + 255] = x;
                LOG[x] = i;
            }
        }

        private final byte[] lum;
        private final int width;
        private int left, top, size;
        private float module;

        private Decoder(byte[] lum, int width) {
            this.lum = lum;
            this.width = width;
        }

        static String decode(byte[] lum, int width, int height) {
            if (lum.length < width * height) return null;
            Decoder d = new Decoder(lum, width);
            try {
                return d.locate(height) ? d.read() : null;
            } catch (RuntimeException e) {
                return null;  // modules past the frame or data past its end: not a code
            }
        }

        private boolean dark(int x, int y) {
            return (lum[y * width + x] & 0xFF) < 128;
        }

        /** The symbol is the box of dark pixels; its top-left finder's top edge is 7 modules wide. */
        private boolean locate(int height) {
            int l = width, t = height, r = -1, b = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (dark(x, y)) {
                        l = Math.min(l, x);
                        r = Math.max(r, x);
                        t = Math.min(t, y);
                        b = Math.max(b, y);
                    }
                }
            }
            if (r < 0) return false;
            int run = 0;
            while (l + run <= r && dark(l + run, t)) run++;
            left = l;
            top = t;
            module = run / 7f;
            size = Math.round((r - l + 1) / module);
            return module >= 1 && size >= 21 && size <= 41 && size % 4 == 1 && Math.abs(b - t - (r - l)) <= module;
        }

        private boolean bit(int row, int col) {
            return dark((int) (left + (col + 0.5f) * module), (int) (top + (row + 0.5f) * module));
        }

        private String read() {
            int version = (size - 17) / 4, n = size;
            int format = -1;
            for (int copy = 0; copy < 2 && format < 0; copy++) {
                int bits = 0;
                for (int i = 0; i < 15; i++) {
                    boolean b = copy == 0
                            ? (i < 6 ? bit(8, i) : i < 8 ? bit(8, i + 1) : i == 8 ? bit(7, 8) : bit(14 - i, 8))
                            : (i < 7 ? bit(n - 1 - i, 8) : bit(8, n - 15 + i));
                    bits = (bits << 1) | (b ? 1 : 0);
                }
                for (int data = 0; data < 32; data++) {
                    int code = data << 10;
                    for (int i = 14; i >= 10; i--) if ((code >> i & 1) != 0) code ^= 0x537 << (i - 10);
                    if (Integer.bitCount(bits ^ (((data << 10) | code) ^ 0x5412)) <= 3) format = data;
                }
            }
            if (format < 0) return null;
            int[] table = BLOCKS[version - 1][new int[]{1, 0, 3, 2}[format >> 3]];
            int mask = format & 7;
            ByteArrayOutputStream codewords = new ByteArrayOutputStream();
            int acc = 0, count = 0;
            boolean up = true;
            for (int col = n - 1; col > 0; col -= 2) {
                if (col == 6) col--;
                for (int k = 0; k < n; k++) {
                    int row = up ? n - 1 - k : k;
                    for (int c = col; c > col - 2; c--) {
                        if (isFunction(row, c, version)) continue;
                        acc = (acc << 1) | (bit(row, c) ^ masked(mask, row, c) ? 1 : 0);
                        if (++count % 8 == 0) codewords.write(acc & 0xFF);
                    }
                }
                up = !up;
            }
            return parse(blocks(codewords.toByteArray(), table), version);
        }

        private boolean isFunction(int r, int c, int version) {
            int n = size, a = n - 7;
            return (r < 9 && (c < 9 || c >= n - 8)) || (r >= n - 8 && c < 9) || r == 6 || c == 6
                    || (version >= 2 && Math.abs(r - a) <= 2 && Math.abs(c - a) <= 2);
        }

        private static boolean masked(int mask, int i, int j) {
            switch (mask) {
                case 0: return (i + j) % 2 == 0;
                case 1: return i % 2 == 0;
                case 2: return j % 3 == 0;
                case 3: return (i + j) % 3 == 0;
                case 4: return (i / 2 + j / 3) % 2 == 0;
                case 5: return (i * j) % 2 + (i * j) % 3 == 0;
                case 6: return ((i * j) % 2 + (i * j) % 3) % 2 == 0;
                default: return ((i + j) % 2 + (i * j) % 3) % 2 == 0;
            }
        }

        /** The data codewords, de-interleaved, or null when a block fails its error-correction check. */
        private static byte[] blocks(byte[] cw, int[] table) {
            int ec = table[0], blockCount = 0;
            for (int i = 1; i < table.length; i += 2) blockCount += table[i];
            int[] dataLen = new int[blockCount];
            for (int i = 1, b = 0; i < table.length; i += 2) for (int j = 0; j < table[i]; j++) dataLen[b++] = table[i + 1];
            int[][] block = new int[blockCount][];
            for (int b = 0; b < blockCount; b++) block[b] = new int[dataLen[b] + ec];
            int k = 0, max = dataLen[blockCount - 1];
            for (int i = 0; i < max; i++) for (int b = 0; b < blockCount; b++) if (i < dataLen[b]) block[b][i] = cw[k++] & 0xFF;
            for (int i = 0; i < ec; i++) for (int b = 0; b < blockCount; b++) block[b][dataLen[b] + i] = cw[k++] & 0xFF;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int b = 0; b < blockCount; b++) {
                for (int j = 0; j < ec; j++) {
                    int s = 0;
                    for (int v : block[b]) s = (s == 0 ? 0 : EXP[LOG[s] + j]) ^ v;
                    if (s != 0) return null;
                }
                for (int i = 0; i < dataLen[b]; i++) data.write(block[b][i]);
            }
            return data.toByteArray();
        }

        /** Numeric, alphanumeric and byte segments (UTF-8); any other mode is not read. */
        private static String parse(byte[] data, int version) {
            if (data == null) return null;
            int[] pos = {0};
            StringBuilder out = new StringBuilder();
            while (data.length * 8 - pos[0] >= 4) {
                int mode = take(data, pos, 4);
                if (mode == 0) break;
                if (mode == 1) {
                    for (int left = take(data, pos, 10); left > 0; left -= 3) {
                        int digits = Math.min(left, 3);
                        String s = String.valueOf(take(data, pos, digits * 3 + 1));
                        while (s.length() < digits) s = "0" + s;
                        out.append(s);
                    }
                } else if (mode == 2) {
                    for (int left = take(data, pos, 9); left > 0; left -= 2) {
                        if (left == 1) {
                            out.append(ALNUM.charAt(take(data, pos, 6)));
                        } else {
                            int v = take(data, pos, 11);
                            out.append(ALNUM.charAt(v / 45)).append(ALNUM.charAt(v % 45));
                        }
                    }
                } else if (mode == 4) {
                    byte[] bytes = new byte[take(data, pos, 8)];
                    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) take(data, pos, 8);
                    out.append(new String(bytes, StandardCharsets.UTF_8));
                } else {
                    return null;
                }
            }
            return out.length() == 0 ? null : out.toString();
        }

        private static int take(byte[] data, int[] pos, int bits) {
            int v = 0;
            for (int i = 0; i < bits; i++, pos[0]++) {
                if (pos[0] >= data.length * 8) throw new IllegalStateException("past the data");
                v = (v << 1) | (data[pos[0] >> 3] >> (7 - (pos[0] & 7)) & 1);
            }
            return v;
        }
    }
}
