// Stand-in for the engine's native YUV conversions, done in Java.
package org.dalsano.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** I420 to NV12: the Y plane, then U and V interleaved (pass V as U to get NV21). */
    public static void c(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                         ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(srcY.get(row * srcStrideY + col));
            }
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < (width + 1) / 2; col++) {
                dst.put(srcU.get(row * srcStrideU + col));
                dst.put(srcV.get(row * srcStrideV + col));
            }
        }
    }
}
